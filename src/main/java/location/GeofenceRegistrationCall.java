/*
 * Serves two unrelated roles through two Object fields whose types depend on the constructor used.
 * As a remote call, target holds a GeofencingRequest and argument a PendingIntent, and accept
 * registers the geofences through the service method the client supports. As an Applicable, target
 * holds an EvaluationContext and argument a variable name, and apply binds a value in a copy of
 * that context. The no-argument and cache constructors store other types, which the casts in
 * accept and apply do not expect.
 */
package location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.GeofencingRequest;

import runtime.Applicable;
import app.runtime.EvaluationContext;
import app.runtime.Value;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;

public final class GeofenceRegistrationCall implements RemoteCall, Applicable {

    public final Object target;
    public final Object argument;

    @Override
    public EvaluationContext apply(Value value) {
        EvaluationContext context = ((EvaluationContext) this.target).copy();
        String s = (String) this.argument;
        context.set(s, value);
        context.declared.put(s, true);
        return context;
    }

    @Override
    public void accept(Object client, Object completion) {
        final tasks.CompletionSource task = (tasks.CompletionSource) completion;
        final LocationClient locationClient = (LocationClient) client;
        GeofencingRequest geofencingRequest = (GeofencingRequest) target;
        PendingIntent pendingIntent = (PendingIntent) argument;


        // Dereferences the client so that a null client fails before any feature check.
        locationClient.getClass();
        // Prefers the status-callback call when the client reports it. That callback gets a null
        // value, so a successful status completes the task with null.
        if (locationClient.hasFeature(features.FeatureKeys.GEOFENCES_WITH_STATUS_CALLBACK)) {
            LocationService locationService = (LocationService) locationClient.getService();
            StatusResultCallback locationStatusStub = new StatusResultCallback(null, task);
            locationService.addGeofencesWithStatusCallback(geofencingRequest, pendingIntent, locationStatusStub);
        } else {
            LocationService locationService = (LocationService) locationClient.getService();
            GeofenceStatusCallback locationStatusStub = new GeofenceStatusCallback(task);
            locationService.addGeofences(geofencingRequest, pendingIntent, locationStatusStub);
        }
    }

    public GeofenceRegistrationCall(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    public GeofenceRegistrationCall() {
        // Fills target with a 16-slot reference array and argument with a fresh reference queue.
        target = new references.ReferenceArray<>(new Reference[16]);
        argument = new ReferenceQueue<>();
    }

    public GeofenceRegistrationCall(cache.CacheOwner cacheOwner) {
        // Keeps a synchronized map in argument and the cache owner in target.
        this.argument = Collections.synchronizedMap(new HashMap());
        this.target = cacheOwner;
    }
}
