/*
 * Fulfils FragmentData through its overridden title, filtering, search, favourite config,
 * analytics and redirection hash, while the top bar, editability, widgets and favourite buttons
 * are fields of its own. The list's items come from the widget cells.
 */
package com.allevan.leapmobile.event.performers

import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import listdata.FragmentData

/** What the older performers list shows, built by [PerformersListFeature.buildDialog]. */
@Serializable
data class PerformersListLayoutData(
    val topBar: TopBarData?,
    override val title: String?,
    override val filtering: FilteringInfo?,
    override val search: Search?,
    val isEditable: Boolean,
    val widgets: List<WidgetCollectionCellLayoutData>?,
    val favorites: FavoritesEditing?,
    override val favoriteConfig: FragmentData.FavoriteConfig?,
    override val analytics: FragmentData.Analytics,
    override val redirectionHash: RedirectionHash,
) : FragmentData<PerformersListLayoutData> {
    /**
     * The widget cells are the list's items; null widgets give a null item source.
     */
    override val itemsSource: List<WidgetCollectionCellLayoutData>? get() = widgets

    /**
     * Returns the generated serializer as is, already typed for this class, so no cast is needed.
     */
    override fun serializer(): KSerializer<PerformersListLayoutData> = PerformersListLayoutData.serializer()
}
