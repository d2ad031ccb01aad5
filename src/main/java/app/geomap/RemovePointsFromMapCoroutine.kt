/*
 * Removes each given pin's markers from the view model's marker registry, using the removal call
 * that matches the pin kind, and returns the per-item results as a list.
 */
package app.geomap

import com.allevan.maps.geomap.ui.GeoMapFragment
import com.allevan.maps.geomap.ui.MapPinItem

suspend fun GeoMapFragment.removePointsFromMap(itemsToRemove: List<MapPinItem>) = itemsToRemove.map {
    with(viewModel.markerRegistry) {
        when (it) {
            is MapPinItem.FeaturePin -> removeFeatureMarkers(it)
            is MapPinItem.ClusterPin -> removeClusterMarkers(it)
        }
    }
}
