package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * The user tapped to remove an item from `My Favorites`
 */
data class TappedRemoveFromMyFavorites(val listItemId: Any, val itemName: String) : ListEvent()
