package app.tickets.listeners

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton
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
        backButton.setOnClickListener { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }
        closeButton.setOnClickListener {
            if (fragment.showsDialog) fragment.dismiss() else fragment.parentFragmentManager.popBackStack()
        }
    }
}
