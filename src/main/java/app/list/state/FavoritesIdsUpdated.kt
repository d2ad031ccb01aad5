package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * Updated ids of the favorites [ids]
 */
data class FavoritesIdsUpdated(val ids: Set<Any>) : ListEvent()
