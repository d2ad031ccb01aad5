package com.allevan.leapmobile.lorroren.list.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.allevan.leapmobile.lorroren.filtering.FilterInfo
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData

import conditionchecker.ConditionChecker
import app.serialization.ComponentSerializable
import evtelix.store.MutableStateFlowStore
import app.lambdas.IKViewBuilder
import app.list.state.FavoritesModeCollector
import app.list.state.FilterStateCollector

import app.resolution.resolve
import filtering.FilteringBarData
import injection.currentScope
import kotlinx.coroutines.CoroutineScope
import localization.Localizer
import ui.filter.ShowFilterDialogAction

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

class ListViewModel(
    val filteringHandler: FilteringHandler,
    val source: IKViewBuilder,
    val layoutData: ListLayoutData,
    val config: ConditionChecker,
    val sharedSource: MutableStateFlowStore,
    val scope: CoroutineScope
) : ViewModel(scope) {
    /**
     * Declared above init so it is already assigned when init launches its collector; moving it
     * below would leave it null there. Replay is zero, so late subscribers miss past values.
     */
    val filteringInfo = filteringHandler.computedPredicate
        .shareIn(scope, SharingStarted.Lazily)

    /**
     * Collecting here starts both Lazily shared flows when the view model is built, not at the
     * first UI subscriber: the filter bar's predicate goes to the store, and the store's selected
     * lists set the filtering mode.
     */
    init {
        scope.launch { FilterStateCollector(this@ListViewModel).collect() }
        scope.launch { FavoritesModeCollector(this@ListViewModel).collect() }
    }

    /**
     * Holds null until the store's flow first emits.
     */
    val screenState = sharedSource.state
        .map { it }
        .stateIn(scope, SharingStarted.Lazily, null)

    /**
     * The filter bar of the current mode's filters: a filter with a checked option is selected, and
     * its tap opens its options in a dialog on [fragment]. No filters, no buttons.
     */
    fun filteringBarState(fragment: Fragment): FilteringBarData = filteringHandler.filteringBarData(fragment)

    @Serializable
    data class SavedFiltering(
        val filteringInfoMap: Map<FilteringHandler.Mode, FilteringInfo> = emptyMap()
    ) : ComponentSerializable<SavedFiltering> {
        override fun serializer(): KSerializer<SavedFiltering> = SavedFiltering.serializer()
    }
}

/**
 * The filter bar of the handler's current filters: a filter with a checked option is selected, and
 * its tap opens its options in a dialog on [fragment] (the older list screen's bar too).
 */
fun FilteringHandler.filteringBarData(fragment: Fragment): FilteringBarData {
    val localizer = currentScope().resolve<Localizer>()
    val filters = filteringInfo?.filters.orEmpty()
    return FilteringBarData(filters.map { (id, info) ->
        when (info) {
            is FilterInfo.CheckBox -> FilteringBarData.Filter(
                id = id,
                index = info.index,
                name = localizer.localizeOrKey(info.label),
                accessibilityLabel = localizer.localizeOrKey(info.label),
                isSelected = info.options.any { it.isActive },
                onTap = ShowFilterDialogAction(fragment, id, this),
            )
        }
    })
}
