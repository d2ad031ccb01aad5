package app.ticketmaster2

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.allevan.leapmobile.lorroren.color.TopBarColorScope
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope

/*
 * The tickets tab's items on a KibaToolbar: its back and close navigation and the items it adds
 * (written for this build from their caller, TicketmasterNavigationControlsHandler). The toolbar's
 * children are, in order: the back button, the left buttons, the title and the right buttons.
 */

/** The views of a toolbar the handler reads: its back and close icons and its two button rows. */
class KibaToolbarViews(
    val leftIconView: View,
    val rightIconView: View,
    val leftContainer: LinearLayout,
    val rightContainer: LinearLayout,
)

private const val CLOSE_TAG = "ticketmaster.close"

val KibaToolbar.binding: KibaToolbarViews
    get() {
        val right = getChildAt(3) as LinearLayout
        return KibaToolbarViews(backButton, closeButton(right), getChildAt(1) as LinearLayout, right)
    }

private fun KibaToolbar.closeButton(right: LinearLayout): ImageButton =
    right.findViewWithTag(CLOSE_TAG) ?: ImageButton(context).apply {
        tag = CLOSE_TAG
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
        contentDescription = "close"
        right.addView(this)
    }

/**
 * The bar in the colours of [colors], with [data]'s title, a back button running [backAction] and
 * a close button (its icon [closeIcon], else the plain cross) running [closeAction].
 */
@Suppress("UNUSED_PARAMETER")
fun KibaToolbar.setupNavigation(
    scope: CoroutineScope,
    data: TopBarData?,
    colors: TopBarColorScope,
    backAction: () -> Unit,
    closeAction: () -> Unit,
    closeIcon: Drawable?,
) {
    setBackgroundColor(colors.backgroundColor())
    val tint = ColorStateList.valueOf(colors.itemColor())
    titleView.setTextColor(tint)
    backButton.imageTintList = tint
    backButton.visibility = View.VISIBLE
    backButton.setOnClickListener { backAction() }
    val close = binding.rightIconView as ImageButton
    closeIcon?.let { close.setImageDrawable(it) }
    close.imageTintList = tint
    close.setOnClickListener { closeAction() }
}

/**
 * Adds a button with [rightIconDrawable] (tinted with [iconTint] unless 0) on the side
 * [position], under the id [toolbarItemId]; a tap runs [action]. [switchText] is its tooltip.
 */
fun KibaToolbar.addItem(
    switchText: String,
    rightIconDrawable: Drawable?,
    iconTint: Int,
    position: KibaToolbar.Side,
    rightIconContentDescription: String,
    toolbarItemId: Int,
    action: () -> Unit,
) {
    val views = binding
    val item = ImageButton(context).apply {
        id = toolbarItemId
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setImageDrawable(rightIconDrawable)
        if (iconTint != 0) imageTintList = ColorStateList.valueOf(iconTint)
        contentDescription = rightIconContentDescription
        tooltipText = switchText
        setOnClickListener { action() }
    }
    (if (position == KibaToolbar.Side.LEFT) views.leftContainer else views.rightContainer).addView(item)
}

/** The back icon shows when there is a screen to go back to. */
val DialogFragment.showsLeftIcon: Boolean
    get() = parentFragmentManager.backStackEntryCount > 0

/** The close icon shows when the screen is shown as a dialog over another. */
val DialogFragment.showsRightIcon: Boolean
    get() = showsDialog
