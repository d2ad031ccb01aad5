package geolocation

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import app.sync.SyncTarget
import com.allevan.app.location.GeofenceBroadcastReceiver
import com.allevan.leapmobile.core.location.recipe.Region
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import location2.LocationUpdatesCollector
import location2.NoOpGeolocationProvider
import logging.Logger
import logging.error
import sync.SyncRequest
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume

/**
 * The device's location through Google Play services: the fused location client for the last
 * known location and for updates (one [LocationCallback] per listener id), and the geofencing
 * client for the regions watched, whose transitions reach [GeofenceBroadcastReceiver].
 */
class GeolocationProvider(
    private val geofencingClient: GeofencingClient,
    private val geofenceIntent: PendingIntent,
    @JvmField val client: FusedLocationProviderClient,
    private val logger: Logger,
) : SyncTarget<Location> {

    /** The location callback of each listener id that gets updates. */
    @JvmField
    val listeners = ConcurrentHashMap<Long, LocationCallback>()

    override val isReady: Boolean
        get() = listeners.isNotEmpty()

    override fun save(action: () -> Unit) {
        action()
    }

    @SuppressLint("MissingPermission")
    override fun replaceAll(regions: List<Any?>) {
        val geofences = regions.filterIsInstance<Region>().map { region ->
            Geofence.Builder()
                .setRequestId(region.id.toString())
                .setCircularRegion(region.latitude, region.longitude, region.radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
        }
        // The regions watched so far are dropped first, so only the given ones stay watched.
        geofencingClient.removeGeofences(geofenceIntent).addOnCompleteListener {
            if (geofences.isNotEmpty()) {
                val request = GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                    .addGeofences(geofences)
                    .build()
                try {
                    geofencingClient.addGeofences(request, geofenceIntent)
                        .addOnFailureListener { logger.error("Adding geofences failed: ${it.message}", it) }
                } catch (e: SecurityException) {
                    logger.error("Adding geofences failed: no location permission", e)
                }
            }
        }
    }

    override fun delete(id: Long) {
        listeners.remove(id)?.let { client.removeLocationUpdates(it) }
    }

    /** The last known location; null while none is known or the permission is missing. */
    @SuppressLint("MissingPermission")
    override suspend fun fetch(): Location? = try {
        suspendCancellableCoroutine { continuation ->
            client.lastLocation
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resume(null) }
        }
    } catch (e: SecurityException) {
        null
    }

    override fun observeById(id: Long, syncRequest: SyncRequest): Flow<Location?> =
        LocationUpdatesCollector(this, id, syncRequest).collect()

    companion object {
        /** The action [GeofenceBroadcastReceiver] takes geofence transitions under. */
        const val ACTION_GEOFENCE_EVENT = "com.allevan.app.ACTION_GEOFENCE_EVENT"

        /**
         * Google Play services' provider when they are available on the device; otherwise location
         * stays bound as a no-op, so callers never need a null check.
         */
        fun create(context: Context, logger: Logger): SyncTarget<Location> {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                logger.error("Google Play Services unavailable \u2014 location features are disabled")
                return NoOpGeolocationProvider()
            }
            val intent = Intent(context, GeofenceBroadcastReceiver::class.java).setAction(ACTION_GEOFENCE_EVENT)
            // FLAG_MUTABLE: geofencing fills in the event's extras when it fires.
            val broadcast = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            return GeolocationProvider(
                LocationServices.getGeofencingClient(context),
                broadcast,
                LocationServices.getFusedLocationProviderClient(context),
                logger,
            )
        }
    }
}
