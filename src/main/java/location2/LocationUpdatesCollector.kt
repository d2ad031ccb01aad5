/*
 * Turns location client callbacks into a flow of the latest location. On collection it stores a
 * new callback in the provider's listener map under idListener, builds a request from the
 * SyncRequest's priority and intervals, and asks the client for updates on the main looper. Each
 * result batch emits its last location, or null if the batch is empty. The flow ends if
 * registration fails. When it closes, it stops updates and removes the map entry only if that
 * entry still holds this callback.
 */
package location2

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import sync.SyncRequest
import geolocation.GeolocationProvider as GoogleGeolocationProvider

/**
 * Flow that emits Location updates from the location client.
 */
class LocationUpdatesCollector(
    private val provider: GoogleGeolocationProvider,
    private val idListener: Long,
    private val request: SyncRequest,
) {
    /**
     * Each collection makes its own callback, so a second collection with the same idListener
     * overwrites the map entry from the first one.
     */
    fun collect(): Flow<Location?> = callbackFlow {
        val locationListener = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val locations = locationResult.locations
                // Only the most recent location is emitted.
                trySend(locations.lastOrNull())
            }
        }
        provider.listeners[idListener] = locationListener
        val location = provider.client
        val updateRequest = LocationRequest.Builder(
            when (request.priority) {
                SyncRequest.Priority.HIGH -> Priority.PRIORITY_HIGH_ACCURACY
                SyncRequest.Priority.MEDIUM -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
                SyncRequest.Priority.LOW -> Priority.PRIORITY_LOW_POWER
                SyncRequest.Priority.PASSIVE -> Priority.PRIORITY_PASSIVE
            },
            request.intervalMillis,
        ).apply {
            // The client delivers updates no more often than this, even when fixes arrive faster
            // than intervalMillis.
            setMinUpdateIntervalMillis(request.minUpdateIntervalMillis)
        }.build()
        val taskApiCall = location.requestLocationUpdates(updateRequest, locationListener, Looper.getMainLooper())
        // A registration that fails (no permission, services off) drops the listener and ends the
        // flow.
        taskApiCall.addOnFailureListener {
            provider.listeners.remove(idListener)
            close()
        }
        awaitClose {
            location.removeLocationUpdates(locationListener)
            // The identity check keeps a newer callback, stored under the same id by another
            // collection, registered when this one closes.
            if (provider.listeners[idListener] === locationListener) provider.listeners.remove(idListener)
        }
    }
}
