/*
 * Builds the fragment's toolbar. setup loads the close and logout icons on the IO dispatcher
 * within the view lifecycle scope. It then switches to Main to configure navigation and add a
 * titled logout item on the right under a generated id. It also hides the left or right icon views
 * when the fragment's flags say so, and finally shows the toolbar. setToolbarVisible later shows
 * or hides that item by looking up the same id.
 */
package app.ticketmaster2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.tickets.listeners.TicketsToolbarListener
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar
import com.allevan.nbaallstar.R
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TicketmasterNavigationControlsHandler(
    private val fragment: TicketmasterIgniteFragment,
    private val toolbar: KibaToolbar,
    private val colors: TopBarColorScope,
    private val title: String,
    private val closeIconProvider: () -> Drawable?,
    private val logoutIconProvider: () -> Drawable?,
    private val logoutAction: () -> Unit
): TicketsToolbarListener{

    /**
     * Both flags are read once when the handler is constructed, so later changes on the fragment
     * have no effect.
     */
    private val showsLeftIcon = fragment.showsLeftIcon
    private val showsRightIcon = fragment.showsRightIcon
    /**
     * This id links the item added in setup to the lookups in setToolbarVisible.
     */
    private val toolbarViewId = View.generateViewId()

    override fun setup() {
        // The job is cancelled when the fragment's view is destroyed. The icon providers run off
        // the main thread here.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val closeIcon = closeIconProvider()
            val logoutIcon = logoutIconProvider()

            // View setup has to happen on the main thread, after both icons are loaded.
            withContext(Dispatchers.Main) {
                toolbar.setupNavigation(fragment.viewLifecycleOwner.lifecycleScope, null, colors, backAction = TicketsToolbarListener.ActivityHolder(fragment.activity), closeAction = TicketsToolbarListener.FragmentHolder(fragment), closeIcon = closeIcon)

                toolbar.addItem(
                    switchText = title,
                    rightIconDrawable = logoutIcon ?: fragment.requireContext().getDrawable(
                        R.drawable.ic_logout),
                    iconTint = 0,
                    position = KibaToolbar.Side.RIGHT,
                    rightIconContentDescription = title,
                    toolbarItemId = toolbarViewId,
                    action = logoutAction
                )
                toolbar.binding.apply {
                    if (!showsLeftIcon) {
                        leftIconView.visibility = View.GONE
                    }
                    if (!showsRightIcon) {
                        rightIconView.visibility = View.GONE
                    }
                }

                // The logout item starts hidden while the toolbar itself becomes visible, so
                // callers must call setToolbarVisible(true) to show the item.
                setToolbarVisible(false)
                toolbar.visibility = View.VISIBLE
            }
        }
    }

    fun setToolbarVisible(isVisible: Boolean) {
        // Both containers are searched. If a container lacks the item, for example before setup's
        // coroutine has added it, findViewById returns null and that container is left unchanged.
        toolbar.binding.leftContainer.findViewById<View?>(toolbarViewId)?.visibility = if (isVisible) View.VISIBLE else View.GONE
        toolbar.binding.rightContainer.findViewById<View?>(toolbarViewId)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
