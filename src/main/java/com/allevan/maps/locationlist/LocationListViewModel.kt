/*
 * Supplies the location list's items as a flow that emits again when either the favorites or the
 * filtering predicate changes. Each new predicate goes through TagLocationsBuilder to get the
 * matching locations. LocationItemsBuilder then combines the latest favorites and locations with
 * the widget collections passed in. SavedFiltering is a serializable pair of a filtering mode and
 * optional filtering info.
 */
package com.allevan.maps.locationlist

import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.maps.locationlist.ui.LocationListItem
import conditionchecker.ConditionChecker
import app.locationlist.LocationItemsBuilder
import app.locationlist.TagLocationsBuilder
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as ConditionCollector
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.mapLatest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import localization.Localizer
import app.maps.LocationSource
import app.serialization.ComponentSerializable
import app.widget3.WidgetProvider
import java.util.Locale

/**
 * selectedTags serves both as the parent's favorites manager and as the source of the favorites
 * flow combined in items().
 */
class LocationListViewModel(
    internal val mapConfig: LocationSource,
    internal val preferences: Localizer,
    filteringHandler: FilteringHandler,
    widgetSource: WidgetProvider,
    private val selectedTags: FavoritesManager<String>,
    private val locationStore: ConditionChecker,
    locale: Locale
) :
    ListViewModel<LocationListItem>(
        filteringHandler,
        widgetSource,
        preferences,
        selectedTags,
        locale
    ) {

    /**
     * The filtering info defaults to null, so a saved value can hold just the mode.
     */
    @Serializable
    internal data class SavedFiltering(
        val mode: FilteringHandler.Mode,
        val filteringInfo: FilteringInfo? = null
    ) : ComponentSerializable<SavedFiltering> {
        /**
         * Returns the generated serializer so the class can be handled through the
         * ComponentSerializable interface.
         */
        override fun serializer(): KSerializer<SavedFiltering> = Companion.serializer()
    }

    /**
     * The list argument is passed straight to LocationItemsBuilder on every emission, so the same
     * widget collections are used for each rebuild.
     */
    override fun items(list: List<WidgetCollectionCellLayoutData>?): Flow<List<LocationListItem>> {
        // ConditionCollector is the kotlinx combine: it first emits after both flows have produced
        // a value, then again whenever either emits, using the other's latest value; mapLatest
        // cancels a TagLocationsBuilder run still in progress once a newer predicate arrives.
        return ConditionCollector(
            this@LocationListViewModel.selectedTags.favoritesFlow,
            // Re-evaluates the matching locations whenever the filtering predicate changes
            this@LocationListViewModel.filteringHandler.computedPredicate.mapLatest { predicate ->
                TagLocationsBuilder(this@LocationListViewModel)(predicate)
            }
        ) { favorites, locations ->
            LocationItemsBuilder(this@LocationListViewModel, list).build(favorites, locations)
        }
    }
}
