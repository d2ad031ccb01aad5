package com.allevan.leapmobile.lorroren.lists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.resolveWidgetsByCellId
import app.serialization.ComponentSerializable
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import localization.Localizer
import app.widget3.WidgetProvider
import java.util.Locale

/**
 * Constructor is internal, so subclasses can only be declared in this module.
 */
abstract class ListViewModel<T : ComponentSerializable<T>> internal constructor(
    internal val filteringHandler: FilteringHandler,
    internal val widgetSource: WidgetProvider,
    val eventTracker: Localizer,
    val storage: FavoritesManager<*>,
    val locale: Locale
) : ViewModel() {

    /**
     * Each subclass builds its list's items (its cards, with the widget collections placed between
     * them from the same cell layout data passed to buildWidgetItems), again on each change.
     */
    abstract fun items(widgetItemsByCollection: List<WidgetCollectionCellLayoutData>?): Flow<List<T>>

    /**
     * Null until buildWidgetItems first runs; LinkedHashMap keeps the order in which cell ids were
     * resolved.
     */
    internal var widgetItemsByCollection: LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>>? =
        null

    // Resolved once and cached for later calls.
    internal fun buildWidgetItems(widgetCollections: List<WidgetCollectionCellLayoutData>): LinkedHashMap<Int, List<WidgetCollectionView.WidgetItem>> {
        // Once cached, later arguments are ignored, so a different collection list still returns
        // the first result.
        return widgetItemsByCollection ?: widgetCollections.resolveWidgetsByCellId(widgetSource)
            .also { widgetItemsByCollection = it }
    }

    /**
     * filteringInfo is optional, so a saved mode alone still decodes.
     */
    @Serializable
    data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null,
    ) : ComponentSerializable<SavedFiltering> {
        /**
         * Returns the generated serializer, letting this be saved through ComponentSerializable.
         */
        override fun serializer(): KSerializer<SavedFiltering> = SavedFiltering.serializer()
    }

    // Emits Unit each time the computed filtering predicate is shared.
    internal val filteredFlow: Flow<Unit> = filteringHandler.state
        .shareIn(viewModelScope, SharingStarted.Eagerly)
        .map { }

    /** The list goes back to its top each time the filters change. */
    val scrollToTopEvents: Flow<Unit> get() = filteredFlow
}
