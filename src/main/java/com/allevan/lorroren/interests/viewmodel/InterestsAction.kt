/*
 * The closed set of actions the interests view model accepts: initial layout data, a tapped
 * interest with its selection, and closing.
 */
package com.allevan.lorroren.interests.viewmodel

import com.allevan.lorroren.interests.InterestsLayoutData
import kotlinx.serialization.Serializable

@Serializable
sealed class InterestsAction {
    data class LoadInitialState(val data: InterestsLayoutData) : InterestsAction()

    data class InterestTapped(
        val id: String,
        val isSelected: Boolean
    ) : InterestsAction()

    data object InterestsClosed : InterestsAction()
}
