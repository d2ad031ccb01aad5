/*
 * Builds a ready-to-use modal on top of the base dialog. It inflates its own top, center and
 * bottom bindings and registers them with the base slots during construction. Callers then fill in
 * the title, message and title icon through these bindings and append buttons to the bottom row.
 * Each button carries its position as a tag. One shared click handler either reports that position
 * to the result listener or, when no listener is set, dismisses the dialog.
 */
package com.dranotix.tickets.customui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBottomBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalCenterBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalTopBinding
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DeviceDimensionHelper

class AuroraDialog(context: Context) : AuroraBaseDialog(context) {
    /**
     * Chooses between a button tinted with the client's primary color and a white button with
     * brand blue text.
     */
    enum class ButtonStyle {
        COLOR,
        WHITE
    }

    private val topView = TicketsDialogAuroraModalTopBinding.inflate(layoutInflater)
    private val centerView = TicketsDialogAuroraModalCenterBinding.inflate(layoutInflater)
    private val bottomView = TicketsDialogAuroraModalBottomBinding.inflate(layoutInflater)

    /**
     * These calls run before onCreate, so the base class only stores the bindings here and
     * attaches them once the dialog is created.
     */
    init {
        setTopView(topView)
        setCentralView(centerView)
        setBottomView(bottomView)
    }

    private fun createBrandedButton(): Button {
        val button = Button(context)
        val singleton = TicketsSDKSingleton
        // The SDK's client colors are Compose colors, so they are converted to ARGB ints for the
        // platform Button's tint and text color.
        val color = ColorStateList.valueOf(singleton.getClientColors().primary.toArgb())
        button.backgroundTintList = color
        button.setTextColor(singleton.getClientColors().onPrimary.toArgb())
        // Clearing the state list animator drops the theme's press elevation animation, so the
        // button stays flat.
        button.stateListAnimator = null
        return button
    }

    private fun createFlatButton(): Button {
        val button = Button(context, null)
        val color = ColorStateList.valueOf(context.resources.getColor(R.color.tickets_white))
        button.backgroundTintList = color
        button.setTextColor(context.resources.getColor(R.color.tickets_tm_brand_blue))
        button.stateListAnimator = null
        return button
    }

    /**
     * Appends a button to the end of the bottom row. Call it only after construction, because the
     * shared click listener field is initialized after the init block.
     */
    fun addButton(text: String?, style: ButtonStyle) {
        val wrap = bottomView.auroraBottomWrap
        val button: Button
        when (style) {
            ButtonStyle.COLOR -> {
                button = createBrandedButton()
            }

            ButtonStyle.WHITE -> {
                button = createFlatButton()
            }
        }
        val dimensionHelper = DeviceDimensionHelper
        // Horizontal padding reuses the 16dp margin value and vertical padding is 4dp, which gives
        // 48px and 12px at density 3.
        val horizontalPadding = dimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, context).toInt()
        val verticalPadding = dimensionHelper.convertDpToPixel(AURORA_BUTTON_PADDING, context).toInt()
        button.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        button.text = text
        button.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        button.isAllCaps = false
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only buttons after the first get a left margin, so the first sits flush and each later
        // one is spaced 16dp from the previous one.
        if (wrap.childCount > 0) {
            params.leftMargin = dimensionHelper.convertDpToPixel(AURORA_BUTTON_MARGIN, context).toInt()
        }
        params.gravity = Gravity.CENTER
        // 48dp (finger-sized), for example 144px at density 3.
        button.height = dimensionHelper.convertDpToPixel(AURORA_BUTTON_HEIGHT, context).toInt()
        button.layoutParams = params
        // The child count before adding equals this button's index: 0 for the first, 1 for the
        // second, and so on. The click handler reads it back as the result.
        button.setTag(wrap.childCount)
        button.setOnClickListener(buttonClickListener)

        wrap.addView(button)
    }

    fun getTitleIcon(): ImageView {
        return topView.auroraTitleIcon
    }

    fun setText(text: String) {
        centerView.auroraText.text = text
    }

    fun setTitle(title: String) {
        topView.auroraTitleText.text = title

        // The icon's content description mirrors the title, so accessibility services announce the
        // title for it.
        topView.auroraTitleIcon.contentDescription = title

        // Re-adding the same binding works because setTopView clears the slot first.
        setTopView(topView)
    }

    fun setTitleSize(size: Int) {
        // The value is taken in sp units, the default for a bare float size.
        topView.auroraTitleText.textSize = size.toFloat()

        setTopView(topView)
    }

    override fun setTitle(titleId: Int) {
        topView.auroraTitleText.setText(titleId)

        topView.auroraTitleIcon.contentDescription = context.resources.getString(titleId)

        setTopView(topView)
    }

    fun setText(messageId: Int) {
        centerView.auroraText.setText(messageId)
    }

    /**
     * Keeps any spans, so styled text shows its formatting.
     */
    fun setText(text: Spanned) {
        centerView.auroraText.text = text
    }


    // The button's tag holds its index, which is reported to the result listener
    private val buttonClickListener = View.OnClickListener { view: View ->
        val result = view.getTag() as Int
        // With a listener set, a click only reports the index, and the dialog stays open unless
        // the listener dismisses it. Without a listener, any button just closes the dialog.
        if (auroraResultListener != null) {
            auroraResultListener?.invoke(this@AuroraDialog, result)
        } else {
            dismiss()
        }
    } as View.OnClickListener

    companion object {
        private const val AURORA_BUTTON_MARGIN = 16f
        private const val AURORA_BUTTON_PADDING = 4f
        private const val AURORA_BUTTON_HEIGHT = 48f
    }
}
