package com.allevan.leapmobile.lorroren.ui.views.navigationcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.image.ConcreteImageService
import app.image.getImageDrawable
import app.navigation3.RouteController
import app.resolution.resolve
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.leapmobile.lorroren.topbar.TopBarButton
import com.allevan.leapmobile.lorroren.topbar.TopBarData
import com.allevan.nbaallstar.R
import core.AppUtils
import kotlinx.coroutines.launch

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
        // The screen's horizontal margin keeps the title off the screen's edge.
        setPaddingRelative(resources.getDimensionPixelSize(R.dimen.horizontal_margin), 0, 0, 0)
    }
    private val rightButtons = LinearLayout(context)

    /** The image service that loads the buttons' icons, looked up on first use. */
    private val imageLoader by lazy {
        KibaToolbarServiceCallOne(AppUtils.getApp(), Unit, emptyArray()).invoke() as ConcreteImageService
    }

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
                // The icon is the project's asset of that name, else the drawable the app ships
                // under it (a placeholder for an unknown name), set as each load step arrives.
                val insertImage = InsertMenuOptionImageCoroutine(this)
                fragment.lifecycleScope.launch {
                    imageLoader.getImageDrawable(button.icon, false, Asset.Format.Type.ORIGINAL, false)
                        .collect { insertImage(it) }
                }
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                contentDescription = button.accessibilityLabel ?: button.icon
                setOnClickListener {
                    AppUtils.getApp().resolve<RouteController>().showFragment(fragment, button.onTap.routeLink)
                }
            })
        }
    }
}
