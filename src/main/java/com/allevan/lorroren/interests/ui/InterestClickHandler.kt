/*
 * Turns an (interestId, isSelected) callback into an InterestTapped action and dispatches it
 * through the fragment's InterestsViewModel.
 */
package com.allevan.lorroren.interests.ui

import com.allevan.lorroren.interests.viewmodel.InterestsAction
import com.allevan.lorroren.interests.viewmodel.InterestsViewModel

class InterestClickHandler(private val receiver: InterestsFragment) :
    Function2<String, Boolean, Unit> {
    /**
     * The cast throws ClassCastException if the fragment's view model is not an
     * InterestsViewModel.
     */
    override fun invoke(interestId: String, isSelected: Boolean) {
        (receiver.viewModel.value as InterestsViewModel).dispatcher.dispatch(
            InterestsAction.InterestTapped(
                id = interestId,
                isSelected = isSelected,
            ),
        )
    }
}
