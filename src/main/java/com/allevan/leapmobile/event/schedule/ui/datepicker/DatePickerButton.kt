/*
 * Renders one selectable date as a card with a top and a bottom text line, and keeps one checked
 * flag that drives both its look and its descendants. A tap toggles the flag. setChecked pushes
 * the value to every checkable descendant and, when the value actually changes, refreshes the
 * drawable state. That refresh runs onCreateDrawableState, which restyles both lines for the
 * selected or unselected case and adds the checked state, so state-dependent colors can follow it.
 */
package com.allevan.leapmobile.event.schedule.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.lorroren.setDebouncedClickListener
import app.navigation2.ColorResolver.resolveColor
import colortheme.ColorTheme
import app.color.SharedHelpers
import com.google.android.material.card.MaterialCardView
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.nbaallstar.R
import bindings.DatePickerButtonBinding
import datepicking.DateViewData
import injection.currentScope
import app.ui.attrs.ThemeAttrIds
import textstyling.applyTextStyle
import texttheme.TextTheme
import androidx.viewbinding.ViewBindings

class DatePickerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {
    private val binding: DatePickerButtonBinding

    private companion object {
        /**
         * Appended in onCreateDrawableState only while checked, using the one extra slot reserved
         * there.
         */
        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)

        // Propagates the checked state to every checkable descendant
        private fun setChildrenChecked(group: ViewGroup, checked: Boolean) {
            // A descendant that is both Checkable and a ViewGroup is set by this first pass, and
            // its own descendants are set by the recursive second pass.
            group.children.filterIsInstance<Checkable>().forEach { it.setChecked(checked) }
            group.children.filterIsInstance<ViewGroup>().forEach { setChildrenChecked(it, checked) }
        }
    }

    /**
     * Backing value for isChecked. It starts false, so the button is first styled as unselected.
     */
    private var checked = false

    init {
        // The layout is inflated without attaching and then added, so its root, the card, becomes
        // a child of this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.datepicker_button, this, false)
        addView(view)
        // The card and its lines follow this button's checked state only: the five buttons' lines share
        // their ids, so a restored view state would give every button's lines the last button's state.
        view.isSaveFromParentEnabled = false
        val bottomLine = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.bottomLine)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bottomLine)
            )
        val card = view as MaterialCardView
        val topLine = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.topLine)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.topLine)
            )
        // The card fills two binding slots: the root and field card.
        binding = DatePickerButtonBinding(card, bottomLine, card, topLine)

        // Index 0 of the returned array matches the first id in ThemeAttrIds.systemAttrs. It is
        // read below as a Boolean that defaults to the current isEnabled.
        val a = context.theme.obtainStyledAttributes(attrs, ThemeAttrIds.systemAttrs, 0, 0)

        // The value is assigned to isEnabled, and the array is then recycled, as a TypedArray must
        // be once it has been read.
        a.getBoolean(0, isEnabled)
            .let { isEnabled = it }
            .also { a.recycle() }

        ColorTheme.current.datePickerButton.apply {
            // Both lines share one list. Each CheckedTextView resolves it against its own state,
            // and setChildrenChecked keeps that state equal to this button's.
            val colorStateList = textColors.toColorStateList()

            topLine.setTextColor(colorStateList)
            bottomLine.setTextColor(colorStateList)
            // The background list is built from the theme's primary color and a background
            // resolved from the card color keys, which falls back to the default content
            // background.
            card.setCardBackgroundColor(
                SharedHelpers.createColorStateList(
                    primaryColor(),
                    resolveColor(
                        currentScope(),
                        cardColors.keysFor("background"),
                        ColorScope.defaultColors().content.background
                    ),
                )
            )
        }

        // Each tap on the button (not only its card) inverts the checked state. 1000 is the debounce interval passed in.
        setDebouncedClickListener(1000) { toggle() }

        // Applies the unselected styles before any checked state is set.
        updateTextStyles()
        isClickable = true
        isFocusable = true
    }

    private fun updateTextStyles() {
        val textStyles = TextTheme.current.schedule.datePickerButton

        // The two branches use different style sets. The top line also grows from captionS to
        // captionL when selected, while the bottom line is passed titleS in both cases.
        if (checked) {
            binding.topLine.applyTextStyle(
                textStyles.selected.resolveStyle(
                    "topLine",
                    TextStyleSizes.captionL
                )
            )

            binding.bottomLine.applyTextStyle(
                textStyles.selected
                    .resolveStyle("bottomLine", TextStyleSizes.titleS)
            )
        } else {
            binding.topLine.applyTextStyle(
                textStyles.unselected
                    .resolveStyle("topLine", TextStyleSizes.captionS)
            )

            binding.bottomLine.applyTextStyle(
                textStyles.unselected
                    .resolveStyle("bottomLine", TextStyleSizes.titleS)
            )
        }
    }

    override fun isChecked(): Boolean = checked

    /**
     * Restyling here means every refreshDrawableState, including the one from setChecked, brings
     * the text styles in line with the checked flag.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        updateTextStyles()
        // One extra slot is reserved for CHECKED_STATE. Without it, mergeDrawableStates could
        // overflow the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Descendants are updated on every call, even when the value is unchanged, so one changed
        // elsewhere is brought back in line. The redraw happens only on a real change.
        setChildrenChecked(this, checked)

        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        // Goes through setChecked, so descendants and the drawable state follow the toggle.
        isChecked = !checked
    }

    fun setDate(dateViewData: DateViewData) {
        binding.topLine.text = dateViewData.topText
        binding.bottomLine.text = dateViewData.bottomText
        // The description is set on the card, which holds both lines, rather than on each line.
        binding.card.contentDescription = dateViewData.contentDescription
    }
}
