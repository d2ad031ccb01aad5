/*
 * Forwards a no-argument callback to the fragment's onConfirmClick.
 */
package com.allevan.lorroren.interests.ui

class ConfirmClickHandler(private val receiver: InterestsFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.onConfirmClick()
    }
}
