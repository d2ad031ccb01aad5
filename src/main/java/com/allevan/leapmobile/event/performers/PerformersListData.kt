package com.allevan.leapmobile.event.performers

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import listdata.FragmentData

/**
 * The params of the older performers list (`Event.PerformersList` 1), as its recipe gives them:
 * the search button opens [search]'s route, [widgets] are placed between the performers, and
 * [favorites] are the add/remove buttons of each row.
 */
@Serializable
data class PerformersListData(
    val analytics: FragmentData.Analytics,
    val topBar: TopBarData? = null,
    val title: String? = null,
    val filtering: FilteringInfo? = null,
    val search: SearchParams? = null,
    val isEditable: Boolean = false,
    val widgets: List<WidgetCollectionData>? = null,
    val favorites: FavoritesEditing? = null,
    val favoriteConfig: FragmentData.FavoriteConfig? = null,
) : ComponentSerializable<PerformersListData> {
    override fun serializer(): KSerializer<PerformersListData> = PerformersListData.serializer()

    /** The route the search button opens. */
    @Serializable
    data class SearchParams(val query: String? = null)
}
