/*
 * Keeps the map's pins in step with the view model's feature list. Each emitted list first has its
 * stale pins removed on the main thread. Features that have no feature pin yet are then added in
 * parallel on a short-lived four-thread pool. Once every addition has finished, each listed
 * feature is refreshed in list order.
 */
package com.allevan.maps.geomap.ui

import com.allevan.maps.geomap.data.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedHashSet
import java.util.concurrent.Executors

internal suspend fun CoroutineScope.collectMapFeatures(fragment: GeoMapFragment) {
    // collectLatest cancels a sync still running when a newer list arrives, so only the latest
    // list is fully applied.
    fragment.viewModel.mapFeatures.collectLatest { featureItems ->
        syncMapFeatures(fragment, featureItems)
    }
}

private suspend fun CoroutineScope.syncMapFeatures(
    fragment: GeoMapFragment,
    list: List<MapData.Feature>
) {
    val pinMarkerRegistry = fragment.viewModel.markerRegistry
    // Both cluster and feature pins are checked here, but only feature pins count as existing when
    // choosing what to add.
    val removeFeatures = (pinMarkerRegistry.clusterMarkers.values + pinMarkerRegistry.featureMarkers.values)
        .filterNot { list.contains(it.feature) }

    // Pins whose feature is no longer listed are taken off the map on the main thread
    withContext(Dispatchers.Main) {
        removeFeatures.forEach { item ->
            when (item) {
                is MapPinItem.FeaturePin -> fragment.viewModel.markerRegistry.removeFeatureMarkers(item)
                is MapPinItem.ClusterPin -> fragment.viewModel.markerRegistry.removeClusterMarkers(item)
            }
        }
    }

    val existingFeatures = fragment.viewModel.markerRegistry.featureMarkers.values
        .map { it.feature }
        .toSet()
    // The LinkedHashSet keeps list order and drops duplicate features. For example, the list [A,
    // B, A] with A already pinned yields {B}.
    val addFeatures = list.filterNotTo(LinkedHashSet()) { it in existingFeatures }

    // A fresh pool is created on each sync and closed in finally, even when the sync is cancelled
    // or an addition throws.
    val insertionDispatcher = Executors.newFixedThreadPool(4).asCoroutineDispatcher()

    try {
        // If one addition fails, coroutineScope cancels the others and rethrows after they stop.
        coroutineScope {
            addFeatures.map { feature ->
                launch(insertionDispatcher) { fragment.addFeature(feature) }
            }.joinAll()
        }
    } finally {
        insertionDispatcher.close()
    }

    // This refresh runs only after all additions have joined, and it covers every listed feature,
    // including those just added.
    for (feature in list) {
        fragment.refreshFeature(feature)
    }
}
