/*
 * Binder stub for the geofencer callbacks descriptor that holds the task passed in by the geofence
 * registration path.
 */
package location;

public final class GeofenceStatusCallback extends GeofenceStatusStub {
    public final tasks.CompletionSource task;

    public GeofenceStatusCallback(tasks.CompletionSource task) {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
        this.task = task;
    }
}
