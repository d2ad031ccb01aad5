/*
 * Adds one feature pin's marker to the map as a suspend step and records it in featureMarkers
 * after clearing the registry for that pin; if the map returns no marker, nothing is registered.
 */
package com.allevan.maps.geomap.ui

import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope

class AddPointToMapSuspend(
    private val fragment: GeoMapFragment,
    private val markerOptions: MarkerOptions,
    private val featureItem: MapPinItem.FeaturePin
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val marker = fragment.googleMap.addMarker(markerOptions)
        val markers = fragment.viewModel.markerRegistry
        if (marker != null) {
            markers.removeFeatureMarkers(featureItem)
            markers.featureMarkers[marker] = featureItem
        }
    }
}
