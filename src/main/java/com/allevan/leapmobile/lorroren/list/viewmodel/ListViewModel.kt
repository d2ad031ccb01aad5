package com.allevan.leapmobile.lorroren.list.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel

import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData

import conditionchecker.ConditionChecker
import coroutinescope.QualifierKey
import filtering.FilteringBarData
import app.serialization.ComponentSerializable
import evtelix.store.MutableStateFlowStore
import app.lambdas.IKViewBuilder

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
    val scope: QualifierKey
) : ViewModel() {
    /**
     * Declared above init so it is already assigned when init launches its collector; moving it
     * below would leave it null there. Replay is zero, so late subscribers miss past values.
     */
    val filteringInfo = filteringHandler.filteringInfo()
        .shareIn(scope, SharingStarted.Lazily)

    /**
     * Collecting here starts both Lazily shared flows when the view model is built, not at the
     * first UI subscriber.
     */
    init {
        scope.launch { filteringInfo.collect() }
        scope.launch { sharedSource.stateFlow.collect() }
    }

    /**
     * Holds null until the store's flow first emits.
     */
    val screenState = sharedSource.stateFlow
        .map { it }
        .stateIn(scope, SharingStarted.Lazily, null)

    fun createFragment(layout: DialogFragment): FilteringBarData = filteringHandler.filteringBar(
        layout, layoutData.filteringScope.id
    )

    @Serializable
    data class SavedFiltering(
        val filteringInfoMap: Map<FilteringHandler.Mode, FilteringInfo> = emptyMap()
    ) : ComponentSerializable<SavedFiltering> {
        override fun serializer(): KSerializer<SavedFiltering> = SavedFiltering.serializer()
    }
}
