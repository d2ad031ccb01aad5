package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * The user tapped on the `My Favorites` button
 */
data class TappedMyFavorites(val selected: Boolean) : ListEvent()
