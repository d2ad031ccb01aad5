/*
 * A checkable date tile that inflates a card holding two checked text views, themes their colors
 * and the card background, and toggles itself when the card is clicked. Checking goes through
 * setChecked, which pushes the state down to checkable children and refreshes drawable state when
 * the value changes. onCreateDrawableState then reapplies the text styles and adds state_checked,
 * so both the styles and state-based colors follow the checked field. setDate fills the text and
 * content description from one DateItem.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import appearance.currentAppearance
import bindingviews.findChildViewById
import colorresolution.resolveColor
import colortheme.ColorTheme
import com.google.android.material.card.MaterialCardView
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.textstyle.subsystem.TextStyles
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.databinding.b_2
import datepicking.DateItem
import styleables.DatePickerButtonStyleable
import texttheme.TextStyleTheme
import viewchildren.ViewGroupChildren
import viewclicks.clicks
import viewstyle.applyTextStyle
import viewstyle.blendColors

class DatePickerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private val binding: b_2

    /**
     * Backs isChecked and changes only in setChecked. It starts false, so the first styling in
     * init uses the unchecked set.
     */
    private var checked: Boolean = false

    init {
        // The layout is inflated without attaching so its root can be checked and cast below, and
        // is then added as a child of this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.datepicker_button, this, false)
        addView(view)

        // A required child that is missing fails fast with an exception naming its resource.
        val bottomLine = findChildViewById<CheckedTextView>(R.id.bottomLine, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomLine))
        // The root is cast to MaterialCardView, so a layout with a different root type throws
        // ClassCastException here.
        val cardView = view as MaterialCardView
        val topLine = findChildViewById<CheckedTextView>(R.id.topLine, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topLine))
        binding = b_2(cardView, bottomLine, cardView, topLine)

        val typedArray = context.theme.obtainStyledAttributes(attrs, DatePickerButtonStyleable.ATTRS, 0, 0)
        // Index 0 of the styleable is read as the enabled flag, falling back to the current
        // isEnabled. The typed array must be recycled after it is read.
        setEnabled(typedArray.getBoolean(0, isEnabled))
        typedArray.recycle()

        val colorTheme = ColorTheme.current.datePicker
        val textColor = colorTheme.text.colorStateList()

        topLine.setTextColor(textColor)
        bottomLine.setTextColor(textColor)

        // The card fill blends the date picker background with the palette background resolved for
        // the current appearance, or the default palette background if none resolves.
        cardView.setCardBackgroundColor(
            blendColors(
                colorTheme.backgroundColor(),
                resolveColor(currentAppearance(), colorTheme.themeColors.colorKeys("background"), ThemeColors.defaults.palette.background)
            )
        )
        cardView.clicks(1000) {
            toggle()
        }
        // This runs after binding is assigned, because updateTextStyles reads it.
        updateTextStyles()

        setClickable(true)
        setFocusable(true)
    }

    /**
     * Picks the checked or unchecked style set from the current theme. The top line's fallback
     * grows from captionS to captionL when checked, while the bottom line falls back to titleS in
     * both states.
     */
    fun updateTextStyles() {
        val textStyles = TextStyleTheme.current.datePicker.dateButton
        val top: CheckedTextView
        val bottom: CheckedTextView
        if (checked) {
            top = binding.d as CheckedTextView
            top.applyTextStyle(textStyles.checked.style("topLine", TextStyles.Style.captionL))
            bottom = binding.c as CheckedTextView
            bottom.applyTextStyle(textStyles.checked.style("bottomLine", TextStyles.Style.titleS))
        } else {
            top = binding.d as CheckedTextView
            top.applyTextStyle(textStyles.unchecked.style("topLine", TextStyles.Style.captionS))
            bottom = binding.c as CheckedTextView
            bottom.applyTextStyle(textStyles.unchecked.style("bottomLine", TextStyles.Style.titleS))
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Reserves one extra slot so mergeDrawableStates has room for state_checked. It also reapplies
     * the text styles, so any drawable-state refresh keeps them in step with checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        updateTextStyles()
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Propagation runs on every call, even when nothing changes, which resyncs the children.
        // The refresh fires only when the value differs.
        setCheckedRecursive(this, checked)
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setDate(dateViewData: DateItem) {
        val top = binding.d as CheckedTextView
        top.text = dateViewData.topText
        val bottom = binding.c as CheckedTextView
        bottom.text = dateViewData.bottomText
        val card = binding.b as MaterialCardView
        card.contentDescription = dateViewData.contentDescription
    }

    override fun toggle() {
        setChecked(!checked)
    }

    private companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )

        // Propagates the checked state to every checkable descendant.
        private fun setCheckedRecursive(parentView: ViewGroup, checked: Boolean) {
            // Checkable view groups are both set and descended into. The second pass skips
            // children that are not view groups.
            ViewGroupChildren(parentView).filter { it is Checkable }.forEach { (it as Checkable).setChecked(checked) }
            ViewGroupChildren(parentView).filter { it is ViewGroup }.forEach { setCheckedRecursive(it as ViewGroup, checked) }
        }
    }
}
