package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * A user tapped on the `My Interests` button
 */
data class TappedMyInterests(val selected: Boolean) : ListEvent()
