package app.geomap

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeOnMapReady(val continuation: Continuation<kg.a_2>) : kg.d_2 {
    /**
     * Hands the ready map to the coroutine that is waiting for it.
     */
    override fun a(googleMap: kg.a_2) {
        continuation.resume(googleMap)
    }
}
