package com.allevan.leapmobile.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.topbar.TopBarButton
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import core.AppUtils

/**
 * The top bar of a screen: a back button, the screen's title, and the buttons its configuration
 * names on either side; a button's tap opens its route link from the screen.
 */
class KibaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The side of the top bar a button stands on. */
    enum class Side { LEFT, RIGHT }

    val backButton: ImageButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        contentDescription = "back"
        visibility = GONE
    }
    private val leftButtons = LinearLayout(context)
    val titleView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
    }
    private val rightButtons = LinearLayout(context)

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(backButton)
        addView(leftButtons)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButtons)
    }

    /** Shows the buttons of [data] (the title is the controller's); a tap routes from [fragment]. */
    fun setData(data: TopBarData, fragment: DialogFragment) {
        fill(leftButtons, data.leftButtons.orEmpty(), fragment)
        fill(rightButtons, data.rightButtons.orEmpty(), fragment)
    }

    /**
     * Adds a button at the end of [side]: [endImage] (tinted with [tint] unless 0) or else [text],
     * read out as [endContentDescription]; a tap calls [clickListener].
     */
    fun setEndImageButton(
        text: CharSequence?,
        endImage: android.graphics.drawable.Drawable?,
        tint: Int,
        side: Side,
        endContentDescription: String?,
        clickListener: (android.view.View) -> Unit,
    ) {
        val button = if (endImage != null) {
            ImageButton(context).apply {
                setImageDrawable(endImage)
                if (tint != 0) setColorFilter(tint)
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        } else {
            TextView(context).apply { this.text = text }
        }
        button.contentDescription = endContentDescription
        button.setOnClickListener(clickListener)
        (if (side == Side.LEFT) leftButtons else rightButtons).addView(button)
    }

    private fun fill(side: LinearLayout, buttons: List<TopBarButton>, fragment: DialogFragment) {
        side.removeAllViews()
        buttons.forEach { button ->
            side.addView(ImageButton(context).apply {
                val icon = resources.getIdentifier(button.icon, "drawable", context.packageName)
                if (icon != 0) setImageResource(icon)
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                contentDescription = button.accessibilityLabel ?: button.icon
                setOnClickListener {
                    AppUtils.getApp().resolve<RouteController>().showFragment(fragment, button.onTap.routeLink)
                }
            })
        }
    }
}
