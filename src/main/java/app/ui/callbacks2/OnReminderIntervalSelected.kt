/*
 * Handles a chosen reminder interval: a negative value clears the selection, and any other value
 * is stored only if notification permission is already held or is granted on request. If the
 * request is refused, the radio group falls back to the "none" option and the function returns
 * early. Every other path ends by closing the enclosing bottom sheet.
 */
package app.ui.callbacks2

import authorization.AuthorizationStatus
import com.allevan.leapmobile.event.reminders.ui.ReminderOptionView
import com.allevan.leapmobile.event.reminders.ui.RemindersFragment
import com.allevan.leapmobile.lorroren.ui.fragment.BottomSheetDialogFragmentContainer

suspend fun onReminderIntervalSelected(fragment: RemindersFragment, minutes: Int) {
    // Any negative minutes value becomes -1, and this case never asks for permission.
    if (minutes < 0) {
        fragment.getViewModel().selectedInterval.set(-1)
    } else {
        val viewModel = fragment.getViewModel()
        // The runtime check and the cached status must both pass before the interval is stored
        // without asking.
        val requiredPermission = viewModel.hasPermission(fragment.requireContext()) &&
            fragment.getViewModel().permissionStatus.get() == AuthorizationStatus.Authorized

        if (requiredPermission) {
            fragment.getViewModel().selectedInterval.set(minutes)
        } else {
            // Suspends until the request finishes; true means the interval may be stored.
            val permissionRequested = fragment.getViewModel().requestPermission(fragment.requireActivity())
            if (permissionRequested) {
                fragment.getViewModel().selectedInterval.set(minutes)
            } else {
                // Permission was refused: fall back to the "no reminder" option without notifying the listener
                val group = fragment.createBinding().remindersRadioGroup
                // Finds the first ReminderOptionView whose interval is -1; if there is none,
                // nothing is checked and the listener is left alone.
                val intervalNoneView = (0 until group.childCount)
                    .asSequence()
                    .map { group.getChildAt(it) ?: throw IndexOutOfBoundsException() }
                    .filterIsInstance<ReminderOptionView>()
                    .firstOrNull { it.interval?.minutes == -1 }

                intervalNoneView?.let {
                    group.setOnCheckedChangeListener(null)
                    group.check(it.id)
                    // The listener is restored to fragment.checkedChangeListener, whatever was
                    // attached before.
                    group.setOnCheckedChangeListener(fragment.checkedChangeListener)
                }
                return
            }
        }
    }

    // Dismisses only when the parent fragment is a BottomSheetDialogFragmentContainer.
    val parentDialog = fragment.parentFragment as? BottomSheetDialogFragmentContainer
    parentDialog?.dismiss()
}
