package app.ui

import androidx.fragment.app.DialogFragment

/**
 * Closes a dialog fragment if it is still shown: a fragment no longer added (already closed, or
 * never shown) is left alone, and a close after the state was saved is allowed to lose that state.
 * Written for this build from its caller (TicketmasterRetailCommand.onPurchaseClosed).
 */
fun DialogFragment.destroySafely() {
    if (isAdded) dismissAllowingStateLoss()
}
