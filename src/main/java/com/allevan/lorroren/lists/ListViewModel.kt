/*
 * Abstract base view model for list screens that holds a filtering handler, data source,
 * repository, state holder and locale, and leaves each subclass to turn its items into a y0_2
 * through buildSections. filteredFlow shares the handler's computed predicate flow eagerly in
 * viewModelScope and maps every emission to Unit, so collectors get a change signal without the
 * predicate itself. groupWidgetCollections builds its Int-keyed widget item map from layout data
 * on the first call and returns the stored map after that.
 */
package com.allevan.lorroren.lists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.allevan.lorroren.filtering.FilteringHandler
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.toWidgetItemsMap

import datasource.DataSource

import d70.y0_2

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

import app.serialization.ComponentSerializable

import repository.Repository

import state.StateHolder

/**
 * Base view model for lists; subclasses implement [ListViewModel.buildSections].
 */
abstract class ListViewModel<T>(
    val filteringHandler: FilteringHandler,
    val dataSource: DataSource,
    val repository: Repository,
    val stateHolder: StateHolder<*>,
    val locale: Locale,
) : ViewModel() where T : ComponentSerializable<T> {

    /**
     * Pairs a filtering mode with optional filtering info, which defaults to null when absent.
     */
    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null,
    ) : ComponentSerializable<SavedFiltering> {
        /**
         * Hands the plugin-generated serializer for this class to ComponentSerializable consumers.
         */
        override fun serializer(): KSerializer<SavedFiltering> = SavedFiltering.serializer()
    }

    abstract fun buildSections(
        items: List<T>,
    ): y0_2

    // Emits once each time the computed filtering predicate changes.
    val filteredFlow = filteringHandler
        .computedPredicateFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)
        .map { }

    /**
     * Stays null until the first groupWidgetCollections call and is never cleared inside this
     * class.
     */
    var cachedWidgetCollections: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>? = null
    fun groupWidgetCollections(widgetCollections: List<WidgetCollectionCellLayoutData>): LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>> {
        var newList = cachedWidgetCollections
        // The map is built only while the cache is null, so later calls return the first result
        // whatever list they pass, until cachedWidgetCollections is set back to null.
        if (newList == null) {
            newList = widgetCollections.toWidgetItemsMap(dataSource)
            cachedWidgetCollections = newList
        }
        return newList
    }
}
