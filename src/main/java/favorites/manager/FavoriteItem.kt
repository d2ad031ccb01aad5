package favorites.manager

/**
 * The plain item a favorites manager adds or removes when only the id is at hand.
 */
public data class FavoriteItem<T>(override val itemId: T) : ItemWithId<T>
