/*
 * Exposes the older locations list's layout as a FragmentData, so the shared list screen reads it
 * through the interface's property names instead of this class's own field names. The filters it
 * exposes also depend on showFilters.
 */
package com.allevan.maps.locationlist

import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import listdata.FragmentData

/** What the older locations list shows, built by [LocationListFeature.buildDialog]. */
@Serializable
data class LocationListLayoutData(
    val screenNameAnalytics: FragmentData.Analytics,
    val favoritesKeys: FragmentData.FavoriteConfig?,
    val itemLongPressAttributes: FavoritesEditing?,
    val filteringInfo: FilteringInfo?,
    override val search: Search?,
    override val redirectionHash: RedirectionHash,
    val navigationTitle: String?,
    val defaultBackgroundColorHex: String?,
    val widgetCollections: List<WidgetCollectionCellLayoutData>?,
    val showFilters: Boolean,
) : FragmentData<LocationListLayoutData> {
    /**
     * These overrides only rename fields: for example, title reads navigationTitle and itemsSource
     * reads widgetCollections.
     */
    override val analytics: FragmentData.Analytics get() = screenNameAnalytics
    override val title: String? get() = navigationTitle
    /**
     * The interface sees filters only when filteringInfo is set and showFilters is true, so layout
     * data with filters and showFilters false exposes null.
     */
    override val filtering: FilteringInfo? get() = filteringInfo?.takeIf { showFilters }
    override val favoriteConfig: FragmentData.FavoriteConfig? get() = favoritesKeys
    override val itemsSource: List<WidgetCollectionCellLayoutData>? get() = widgetCollections

    /**
     * restoreData in LocationListFragment decodes with this same serializer, so a saved string
     * comes back in the shape it was written in.
     */
    override fun serializer(): KSerializer<LocationListLayoutData> = LocationListLayoutData.serializer()
}
