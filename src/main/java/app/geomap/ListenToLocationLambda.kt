/*
 * Waits for the map view to hand over its map object, then collects location updates from the view
 * model's provider. For each location it decides whether the point lies inside the layout data's
 * location area and passes that flag to the map. The call returns only when the location flow
 * ends. collectLatest cancels unfinished handling of an older location when a newer one arrives.
 */
package app.geomap

import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.allevan.maps.geomap.GeoMapLayoutData
import com.allevan.maps.geomap.ui.GeoMapFragment
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import location.LocationRequestOptions

internal class ListenToLocationLambda(
    private val fragment: GeoMapFragment
) {

    suspend operator fun invoke() {
        // Suspends until ResumeOnLocationReady is called. That call must come at most once,
        // because resuming a continuation twice throws.
        val googleMap = suspendCoroutine<kg.a_2> { continuation ->
            fragment.mapView.a(
                ListenToLocationLambda.ResumeOnLocationReady(
                    continuation
                )
            )
        }

        val viewModel = fragment.viewModel
        // Requests high priority with intervals of one minute and ten seconds, passed as 60000 and
        // 10000 milliseconds.
        viewModel.locationProvider
            .locationUpdates(
                viewModel.locationClientId,
                LocationRequestOptions(
                    LocationRequestOptions.Priority.HIGH,
                    TimeUnit.MINUTES.toMillis(1L),
                    TimeUnit.SECONDS.toMillis(10L)
                )
            )
            .collectLatest { newLocation ->
                // Show the own location only while it lies inside the map's area
                val enabled = newLocation?.let {
                    (fragment.data2 as GeoMapLayoutData).locationArea
                        .bounds.contains(
                            LatLng(
                                it.latitude,
                                it.longitude
                            )
                        )
                } ?: run {
                    // A null location yields false.
                    false
                }
                try {
                    googleMap.a.L0(enabled)
                } catch (e: RemoteException) {
                    // A RemoteException is rethrown wrapped in mg.d_2, which ends the collection
                    // with that exception.
                    throw mg.d_2(e)
                }
            }
    }

    /**
     * Adapts the map view's callback to the suspended coroutine by resuming it with the object
     * delivered.
     */
    class ResumeOnLocationReady(val continuation: Continuation<kg.a_2>) : kg.d_2 {
        override fun a(googleMap: kg.a_2) {
            continuation.resume(googleMap)
        }
    }
}
