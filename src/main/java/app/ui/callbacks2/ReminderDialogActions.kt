/*
 * Contract for opening the reminder dialog, either on demand or only once.
 */
package app.ui.callbacks2

import androidx.fragment.app.DialogFragment

interface ReminderDialogActions {
    fun showReminderDialog(fragment: DialogFragment?)
    fun showReminderDialogOnce()
}
