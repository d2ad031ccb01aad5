package com.allevan.maps.locationdetail.ui

import androidx.core.text.HtmlCompat
import app.maps.LocationSource
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider
import base.BaseViewModel
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import details.DetailItem
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import localization.Localizer
import localization.lookupOrDefault

/**
 * The location detail screen's model: the maps recipe's location with the id, rebuilt whenever My
 * Locations (the screen's favourites) change.
 */
class LocationDetailViewModel(
    private val locations: LocationSource,
    private val localizer: Localizer,
    myLocations: FavoritesManager<String>,
    widgetCollections: WidgetCollectionLookup,
    widgetProvider: WidgetProvider,
) : BaseViewModel<String>(widgetCollections, widgetProvider, myLocations) {

    /** No item while the recipe holds no location with [locationId]. */
    fun getLocationDetail(locationId: String, allTags: List<DisplayableTag>): Flow<DetailItem<String>> =
        favorites.favoritesFlow.mapNotNull {
            val location = locations.findLocation(locationId) ?: return@mapNotNull null
            // The tags keep the order of allTags.
            DetailItem(
                id = location.id,
                name = localizer.lookupOrDefault(location.title),
                subtitle = null,
                description = location.description?.let {
                    HtmlCompat.fromHtml(localizer.lookupOrDefault(it), HtmlCompat.FROM_HTML_MODE_COMPACT)
                },
                photos = location.banner,
                schedules = emptyList(),
                tags = allTags.filter { it.name in location.tags },
                analyticsIdentifier = "location_${location.id}_detail_primary",
            )
        }
}
