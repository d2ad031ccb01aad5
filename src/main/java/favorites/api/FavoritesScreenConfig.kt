/*
 * Contract describing a favorites screen's display, analytics, navigation, cell layout, filtering,
 * search and favorite settings. Through ComponentSerializable, implementers can be serialized as
 * their own concrete type.
 */
package favorites.api

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import listdata.FragmentData.FavoriteConfig
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

/**
 * The recursive bound ties T to the implementing type itself, so ComponentSerializable is
 * parameterized by that concrete class.
 */
public interface FavoritesScreenConfig<T : FavoritesScreenConfig<T>> : ComponentSerializable<T> {
    public val title: String
    public val screenNameAnalytics: ScreenNameAnalytics
    public val redirectionHash: RedirectionHash
    public val widgetCellLayoutData: List<WidgetCollectionCellLayoutData>
    public val filteringInfo: FilteringInfo
    public val search: Search
    public val favoriteConfig: FavoriteConfig
}
