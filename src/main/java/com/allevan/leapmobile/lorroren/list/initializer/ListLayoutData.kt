package com.allevan.leapmobile.lorroren.list.initializer

import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.empty.EmptyPage
import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.interests.integration.IntegratedInterestsData
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * What a list screen shows, built by [ListScreenHandler.buildDialog] from the recipe's [ListData]
 * and the feature's own texts and analytics.
 */
@Serializable
data class ListLayoutData(
    val statusBar: DefaultColors.StatusBar?,
    val topBar: TopBarData?,
    val layoutType: ListMode,
    val subtitle: String?,
    val title: String,
    val analytics: Analytics,
    val emptyPage: EmptyPage,
    val filtering: FilteringInfo?,
    val widgetCollectionCells: List<WidgetCollectionCellLayoutData>?,
    val favoritesEditing: FavoritesEditing?,
    val favoriteConfig: ListData.FavoriteConfig?,
    val integratedInterests: IntegratedInterestsData?,
    val searchHint: String,
    val emptyHint: String,
    val redirectionHash: RedirectionHash,
    val itemRoute: String? = null,
    val itemIdParameter: String = "id",
) : ComponentSerializable<ListLayoutData> {
    override fun serializer(): KSerializer<ListLayoutData> = ListLayoutData.serializer()

    /**
     * The feature's list provider is registered under the name its handler gives in the
     * [searchHint] place ([ListScreenHandler.getSearchHint], e.g. "ListProvider.Performers").
     */
    val providerQualifier: String get() = searchHint

    /** The feature's favorites manager: the name in the [emptyHint] place (e.g. "ZalbeRo"). */
    val favoritesQualifier: String get() = emptyHint

    /** The analytics names of the list's favorites and selection events. */
    val interestConfig: Analytics get() = analytics

    /** The list's display mode ("grid", "table"), sent with its selection events. */
    val listPosition: String get() = layoutType.type

    /**
     * The names the list is tracked under: the screen, the list and its items' kind, and the events
     * sent when an item is added to or removed from the favorites.
     */
    @Serializable
    data class Analytics(
        val screenName: String,
        val listName: String,
        val itemsType: String,
        val addedFavoritesEventName: String,
        val removedFavoritesEventName: String,
    )
}
