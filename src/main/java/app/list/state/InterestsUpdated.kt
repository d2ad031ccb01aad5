package app.list.state

import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * list of interest ids [interests] to be filtered by if [com.allevan.leapmobile.lorroren.list.viewmodel.SelectedList.MyInterests] applied
 */
data class InterestsUpdated(val interests: Set<String>) : ListEvent()
