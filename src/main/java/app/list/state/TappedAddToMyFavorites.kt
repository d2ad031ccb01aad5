package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * The user tapped to add an item to `My Favorites`
 */
data class TappedAddToMyFavorites(val listItemId: Any, val itemName: String) : ListEvent()
