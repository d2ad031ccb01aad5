package details

/**
 * The view model of a detail screen (DetailFragment): one item, looked up by id, that the user can
 * keep among the favourites the screen is built with.
 */
interface DetailViewModel {
    /** True while the item with [id] is a favourite. */
    fun isFavorite(id: Any): Boolean

    /** Adds the item with [id] to the favourites, or removes it when it is one already. */
    fun toggleFavorite(id: Any)
}
