/*
 * Holds the resolved data of the older activities list and serializes it through its generated
 * serializer. It satisfies FragmentData partly directly and partly through the getters below,
 * which expose the list's own fields under the interface's names.
 */
package com.allevan.leapmobile.event.activity

import com.allevan.leapmobile.lorroren.favorites.FavoritesEditing
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import listdata.FragmentData

/** What the older activities list shows, built by [ActivitiesListFeature.buildDialog]. */
@Serializable
data class ActivitiesListLayoutData(
    override val analytics: FragmentData.Analytics,
    val config: FragmentData.FavoriteConfig?,
    val favoritesEditing: FavoritesEditing?,
    val ddl: FilteringInfo?,
    override val search: Search?,
    override val redirectionHash: RedirectionHash,
    override val title: String?,
    val emptyHint: String?,
    val filters: List<WidgetCollectionCellLayoutData>?,
    val filtersSheetTitle: String?,
) : FragmentData<ActivitiesListLayoutData> {
    /**
     * filtering is ddl, favoriteConfig is config and itemsSource is the filters list. The same
     * value is read under both names, and a null field gives a null result.
     */
    override val filtering: FilteringInfo? get() = ddl
    override val favoriteConfig: FragmentData.FavoriteConfig? get() = config
    override val itemsSource: List<WidgetCollectionCellLayoutData>? get() = filters

    override fun serializer(): KSerializer<ActivitiesListLayoutData> = ActivitiesListLayoutData.serializer()
}
