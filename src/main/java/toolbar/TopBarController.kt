package toolbar

import android.view.View
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TopBarScope
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar

/**
 * Drives a screen's top bar: its title and colours, and a back button that goes back from the
 * screen when there is a screen to go back to.
 */
class TopBarController(
    private val fragment: DialogFragment,
    private val kibaToolbar: KibaToolbar,
    private val topBarColorScope: TopBarColorScope,
    val topBarTextStyleScope: TopBarScope,
    private val title: String?,
) : ToolbarController {

    override fun start() {
        kibaToolbar.title = title
        kibaToolbar.setBackgroundColor(topBarColorScope.backgroundColor())
        kibaToolbar.titleView.setTextColor(topBarColorScope.itemColor())
        kibaToolbar.backButton.setColorFilter(topBarColorScope.itemColor())
        val canGoBack = fragment.parentFragmentManager.backStackEntryCount > 0
        kibaToolbar.backButton.visibility = if (canGoBack) View.VISIBLE else View.GONE
        kibaToolbar.backButton.setOnClickListener {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
