/*
 * Maps each live map Marker to the pin item it shows. Feature pins and cluster pins are kept in
 * separate concurrent maps. Removal drops every marker whose pin equals the given one, which means
 * every marker of that feature.
 */
package com.allevan.maps.geomap.ui

import com.google.android.gms.maps.model.Marker
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

class PinMarkerRegistry {
    val featureMarkers = ConcurrentHashMap<Marker, MapPinItem.FeaturePin>()
    val clusterMarkers = ConcurrentHashMap<Marker, MapPinItem.ClusterPin>()

    val _markersTransitionState: MutableStateFlow<MarkersTransitionState?> =
        MutableStateFlow(null)

    /** The feature whose pin was tapped (its pin is drawn at twice the size); null for none. */
    val selectedFeature = MutableStateFlow<com.allevan.maps.geomap.data.MapData.Feature?>(null)

    fun removeFeatureMarkers(itemFeaturePin: MapPinItem.FeaturePin) {
        // filterValues returns a snapshot, so entries can be removed from the live map while
        // looping over it.
        val markers = featureMarkers.filterValues {
            it == itemFeaturePin
        }

        markers.keys.forEach {
            // Each marker is taken off the map before its registry entry is dropped.
            it.remove()

            featureMarkers.remove(it)
        }
    }

    fun removeClusterMarkers(itemClusterPin: MapPinItem.ClusterPin) {
        val markers = clusterMarkers.filterValues {
            it == itemClusterPin
        }

        markers.keys.forEach {
            it.remove()

            clusterMarkers.remove(it)
        }
    }
}
