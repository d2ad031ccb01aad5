package app.tickets.listeners

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import toolbar.ToolbarController

/**
 * The controller of a screen's own top bar (a KibaToolbar in its layout): [setup] fills the bar
 * when the screen's view exists. Its back and close actions are [ActivityHolder] and
 * [FragmentHolder] (written for this build from its caller, TicketmasterNavigationControlsHandler).
 */
interface TicketsToolbarListener : ToolbarController {
    fun setup()

    override fun start() = setup()

    /** Back: the activity's back navigation; nothing once the screen has no activity. */
    class ActivityHolder(private val activity: Activity?) : () -> Unit {
        override fun invoke() {
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /** Close: leaves the screen, dismissing it when it shows as a dialog. */
    class FragmentHolder(private val fragment: DialogFragment) : () -> Unit {
        override fun invoke() {
            if (fragment.showsDialog) fragment.dismiss() else fragment.parentFragmentManager.popBackStack()
        }
    }
}
