package app.tickets.listeners

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton
import com.allevan.nbaallstar.R
import toolbar.ToolbarController

/**
 * Drives the floating back and close buttons of a screen without a top bar: back goes back from
 * the screen, close leaves the screen.
 */
class TicketHolder(
    private val fragment: DialogFragment,
    private val backButton: NavigateBackButton,
    private val closeButton: NavigateCloseButton,
    val floatingButtonColorScope: TopBarColorScope.FloatingButtonColorScope,
) : ToolbarController {

    override fun start() {
        backButton.visibility = android.view.View.VISIBLE
        closeButton.visibility = android.view.View.VISIBLE
        // The buttons' floating action buttons take the taps and show the icons.
        backButton.binding.fab.setImageResource(R.drawable.ic_navigate_back)
        closeButton.binding.fab.setImageResource(R.drawable.ic_navigate_close)
        backButton.binding.fab.setOnClickListener { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }
        closeButton.binding.fab.setOnClickListener { fragment.leave() }
    }
}

/**
 * Leaves the screen of this fragment. A presented screen stands on its holder's own back stack
 * (PresentedFragment), which leaves once it is empty: it leaves through the nearest holder that
 * shows as a dialog or has an entry.
 */
fun Fragment.leave() {
    val holder = generateSequence(this) { it.parentFragment }
        .firstOrNull { (it as? DialogFragment)?.showsDialog == true || it.parentFragmentManager.backStackEntryCount > 0 } ?: this
    if ((holder as? DialogFragment)?.showsDialog == true) holder.dismiss() else holder.parentFragmentManager.popBackStack()
}
