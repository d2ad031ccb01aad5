/*
 * Runs as a suspend step that decides whether one cluster label may stay on the map. It projects
 * the label's screen bounds and tests them against every registered feature marker icon and every
 * other cluster label. A colliding label whose feature isn't selected is taken out of the registry
 * if it is shown; otherwise a label not yet shown is added to the map and stored in clusterMarkers
 * under its new marker.
 */
package com.allevan.maps.geomap.ui

import android.graphics.Point
import com.google.android.gms.maps.model.MarkerOptions
import com.allevan.maps.geomap.data.MapData
import kotlinx.coroutines.CoroutineScope

class AddLabelToMapSuspend(
    private val fragment: GeoMapFragment,
    private val labelItem: MapPinItem.ClusterPin,
    private val feature: MapData.Feature,
    private val markerOptions: MarkerOptions
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val registry = fragment.viewModel.markerRegistry
        val projection = fragment.googleMap.projection
        val bounds = labelItem.getScreenBounds(projection)

        // Rectangles collide only when both axis intervals overlap strictly, so edges that merely
        // touch don't count.
        val overlapsFeature = registry.featureMarkers.values.any { item ->
            val point = projection.toScreenLocation(item.position)
            // The icon is centered on its screen point: a 40×40 icon at (100, 100) spans (82, 82)
            // to (118, 118) after the 2px shrink.
            val bitmap = item.icon
            // Screen bounds of the marker bitmap, shrunk by 2px on each side
            val topLeft = Point(point.x - bitmap.width / 2 + 2, point.y - bitmap.height / 2 + 2)
            val bottomRight = Point(bitmap.width / 2 + point.x - 2, bitmap.height / 2 + point.y - 2)
            bounds.minX < bottomRight.x && topLeft.x < bounds.maxX &&
                bounds.minY < bottomRight.y && topLeft.y < bounds.maxY
        }
        // The label is subtracted from the cluster values so it isn't tested against itself; a
        // feature collision short-circuits this check.
        val overlaps = overlapsFeature || (registry.clusterMarkers.values - labelItem).any { other ->
            val otherBounds = other.getScreenBounds(projection)
            bounds.minX < otherBounds.maxX && otherBounds.minX < bounds.maxX &&
                bounds.minY < otherBounds.maxY && otherBounds.minY < bounds.maxY
        }

        val isSelected = fragment.viewModel.markerRegistry.selectedFeature.value == feature
        // A label shown at another offset (its pin since drawn at another size) is placed anew.
        val isShown = fragment.viewModel.markerRegistry.clusterMarkers.values.any { it == labelItem && it.verticalOffset == labelItem.verticalOffset }
        // A colliding label is only kept on the map for the selected feature
        if (overlaps && !isSelected) {
            if (isShown) {
                fragment.viewModel.markerRegistry.removeClusterMarkers(labelItem)
            }
        } else if (!isShown) {
            val marker = fragment.googleMap.addMarker(markerOptions)
            val labelRegistry = fragment.viewModel.markerRegistry
            if (marker != null) {
                // The registry's entry for this label, such as one left at an older offset, is
                // cleared before the new marker is stored, so it isn't registered twice.
                labelRegistry.removeClusterMarkers(labelItem)
                labelRegistry.clusterMarkers[marker] = labelItem
            }
        }
    }
}
