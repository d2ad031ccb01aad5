package com.allevan.leapmobile.lorroren.list.initializer

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.empty.EmptyPage
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.filtering.filteringbar.FilteringButton
import com.allevan.leapmobile.lorroren.interests.integration.IntegratedInterestsData
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionData
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The params of a list screen feature, as its recipe gives them ([ListScreenHandler.parseParams]).
 * [itemRoute] is the route an item's tap opens, with the item's id under [itemIdParameter].
 */
@Serializable
data class ListData(
    @SerialName("analytics") val screenNameAnalytics: ScreenNameAnalytics,
    val listMode: ListMode,
    val emptyPage: EmptyPage,
    val statusBarStyle: DefaultColors.StatusBar.Style? = null,
    val topBar: TopBarData? = null,
    val subtitle: String? = null,
    val filteringInfo: FilteringInfo? = null,
    val widgetCollections: List<WidgetCollectionData>? = null,
    val favoritesEditing: FavoritesEditing? = null,
    val favoriteConfig: FavoriteConfig? = null,
    val interests: IntegratedInterestsData? = null,
    val itemRoute: String? = null,
    val itemIdParameter: String = "id",
) : ComponentSerializable<ListData> {
    override fun serializer(): KSerializer<ListData> = ListData.serializer()

    /**
     * The "my favorites" list of the screen: the filter bar's button switching to it and back
     * ([filteringButton], as the integrated interests have theirs) and the page shown when no
     * favorite is left.
     */
    @Serializable
    data class FavoriteConfig(val filteringButton: FilteringButton? = null, val emptyPage: EmptyPage? = null)
}
