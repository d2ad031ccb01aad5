/*
 * Connects a filtering handler and a repository to a view model. It shares the handler's filtering
 * flow and exposes the repository's items as a state flow. Both are started lazily in the given
 * scope.
 */
package com.allevan.lorroren.list.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.list.initializer.ListLayoutData
import data.Repository
import dispatch.Dispatcher
import image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

class ListViewModel constructor(
    val filteringHandler: FilteringHandler,
    val dispatcher: Dispatcher,
    val layoutData: ListLayoutData,
    val imageLoader: ImageLoader,
    val repository: Repository,
    val scope: CoroutineScope
) : ViewModel() {

    /**
     * replay = 0 means a late subscriber sees only emissions made after it subscribes.
     */
    val state = filteringHandler.filteringFlow()
        .shareIn(scope, SharingStarted.Lazily, replay = 0)

    init {
        // This subscription starts the lazily shared flow at construction rather than on the first
        // UI collector.
        scope.launch {
            state.collect()
        }

        scope.launch {
            // Collects repository.items directly, not uiState, so uiState still waits for its own
            // first subscriber.
            repository.items.collect()
        }
    }

    fun getLayoutState(layout: DialogFragment) =
        filteringHandler.bind(layout, layoutData.filtering.id)

    /**
     * Holds null until the repository first emits; map { it } passes each value through unchanged.
     */
    val uiState = repository.items
        .map { it }
        .stateIn(scope, SharingStarted.Lazily, null)

    @Serializable
    data class SavedFiltering(
        val filteringInfoMap: Map<FilteringHandler.Mode, FilteringInfo> = emptyMap()
    ) : ComponentSerializable<SavedFiltering> {
        override fun serializer(): KSerializer<SavedFiltering> = SavedFiltering.serializer()
    }
}
