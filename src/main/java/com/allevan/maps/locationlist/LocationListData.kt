package com.allevan.maps.locationlist

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import listdata.FragmentData

/**
 * The params of the older locations list (`Maps.LocationsList` 1), as its recipe gives them; the
 * filter bar shows [filteringInfo] unless [showFilters] is false.
 */
@Serializable
data class LocationListData(
    @SerialName("analytics") val screenNameAnalytics: FragmentData.Analytics,
    val favoriteConfig: FragmentData.FavoriteConfig? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val filteringInfo: FilteringInfo? = null,
    val searchParams: SearchParams? = null,
    val title: String? = null,
    val header: String? = null,
    val widgetCollections: List<WidgetCollectionData>? = null,
    val showFilters: Boolean = true,
) : ComponentSerializable<LocationListData> {
    override fun serializer(): KSerializer<LocationListData> = LocationListData.serializer()

    /** The route the search button opens. */
    @Serializable
    data class SearchParams(val query: String? = null)
}
