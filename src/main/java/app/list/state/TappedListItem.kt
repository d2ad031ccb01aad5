package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * the user tapped on a list item
 */
data class TappedListItem(val listItemId: Any) : ListEvent()
