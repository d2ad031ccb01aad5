/*
 * Loads overlays from the fragment's view model in the calling context, then on the main
 * dispatcher calls the map's a on each one and finally invokes the callback.
 */
package app.geomap

import com.allevan.maps.geomap.ui.GeoMapFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddMapOverlaysLambda(
    private val fragment: GeoMapFragment,
    private val callback: () -> Unit
) {

    suspend operator fun invoke() {

        val overlays = fragment.viewModel.loadOverlays()

        withContext(Dispatchers.Main) {
            with(fragment.googleMap) {
                overlays.forEach { a(it) }
            }

            callback()
        }
    }
}
