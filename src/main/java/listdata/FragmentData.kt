package listdata

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.filtering.FilteringInfo
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import kotlinx.serialization.Serializable

/**
 * The layout data of an older list screen (`lorroren.lists.ui.ListFragment`): its title, the
 * search button's route, the widget collections placed between the items ([itemsSource]), the
 * filters of the whole list and the favourites configuration of the favourites list.
 */
interface FragmentData<D : FragmentData<D>> : ComponentSerializable<D> {
    val title: String?
    val search: Search?
    val itemsSource: List<WidgetCollectionCellLayoutData>?
    val filtering: FilteringInfo?
    val favoriteConfig: FavoriteConfig?
    val analytics: Analytics
    val redirectionHash: RedirectionHash

    @Serializable
    data class Analytics(val screenName: String)

    /**
     * The favourites list: shown alone when [onlyFavorites], or switched on and off by the
     * filtering bar's [filteringButton]; [emptyPage] shows when no favourite is left, [filtering]
     * are its own filters.
     */
    @Serializable
    data class FavoriteConfig(
        val onlyFavorites: Boolean = false,
        val filteringButton: FilteringButton? = null,
        val emptyPage: EmptyPage? = null,
        val filtering: FilteringInfo? = null,
    )

    /** The toggle: [primaryButton] while the whole list shows, [secondaryButton] for the favourites. */
    @Serializable
    data class FilteringButton(val primaryButton: Button, val secondaryButton: Button) {
        @Serializable
        data class Button(val label: String? = null, val contentDescription: String? = null, val icon: String? = null)
    }

    /** The image name and the localization keys of the empty favourites page. */
    @Serializable
    data class EmptyPage(val image: String? = null, val title: String? = null, val subtitle: String? = null)
}
