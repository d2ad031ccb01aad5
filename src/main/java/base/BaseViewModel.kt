package base

import androidx.lifecycle.ViewModel
import app.widget3.WidgetCollectionLookup
import app.widget3.WidgetProvider
import details.DetailViewModel
import favorites.manager.FavoriteItem
import favorites.manager.FavoritesManager

/**
 * Base of the performer and schedule item detail view models: the widget collection lookup and
 * widget provider of the screen, and the favourites the screen's item is added to or removed from.
 */
abstract class BaseViewModel<T : Any>(
    val widgetCollections: WidgetCollectionLookup,
    val widgetProvider: WidgetProvider,
    val favorites: FavoritesManager<T>,
) : ViewModel(), DetailViewModel {

    @Suppress("UNCHECKED_CAST")
    override fun isFavorite(id: Any): Boolean = favorites.isFavorite(id as T)

    @Suppress("UNCHECKED_CAST")
    override fun toggleFavorite(id: Any) {
        val item = FavoriteItem(id as T)
        if (favorites.isFavorite(id)) favorites.removeFavorite(item) else favorites.addFavorite(item)
    }
}
