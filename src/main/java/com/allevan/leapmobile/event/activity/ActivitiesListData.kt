package com.allevan.leapmobile.event.activity

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import listdata.FragmentData

/**
 * The params of the older activities list (`Event.ActivitiesList` 1), as its recipe gives them:
 * [config] is the favourites list's configuration, [ddl] the whole list's filtering, [filters] the
 * widget collections placed between the activities, [search] the search button's route.
 */
@Serializable
data class ActivitiesListData(
    val analytics: FragmentData.Analytics,
    val config: FragmentData.FavoriteConfig? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val ddl: FilteringInfo? = null,
    val search: SearchParams? = null,
    val title: String? = null,
    val emptyHint: String? = null,
    val filters: List<WidgetCollectionData>? = null,
    val filtersSheetTitle: String? = null,
) : ComponentSerializable<ActivitiesListData> {
    override fun serializer(): KSerializer<ActivitiesListData> = ActivitiesListData.serializer()

    /** The route the search button opens. */
    @Serializable
    data class SearchParams(val searchHint: String? = null)
}
