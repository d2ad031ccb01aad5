/*
 * Lists the actions the interests picker's bindings react to: loading the layout, tapping an
 * interest to select or unselect it, closing the picker, and a remote-state refresh.
 */
package com.allevan.leapmobile.lorroren.interests.viewmodel

import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData
import kotlinx.serialization.Serializable

@Serializable
sealed class InterestsAction {
    data class LoadInitialState(val data: InterestsLayoutData) : InterestsAction()
    data class InterestTapped(val id: String, val isSelected: Boolean) : InterestsAction()
    data object InterestsClosed : InterestsAction()
    data object InterestsRemoteStateChanged : InterestsAction()
}
