/*
 * Bridges OnMapReadyCallback to a coroutine by resuming the continuation with the ready map;
 * resuming more than once throws.
 */
package app.geomap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeOnMapReady(val continuation: Continuation<GoogleMap>) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resume(googleMap)
    }
}
