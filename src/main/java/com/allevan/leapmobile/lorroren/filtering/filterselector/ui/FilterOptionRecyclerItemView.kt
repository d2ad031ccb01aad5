/*
 * A checkable list row that inflates a checkbox and a title, styles them from the filter selector
 * palette and text styles, and mirrors its own checked flag onto the checkbox and onto its
 * drawable state.
 */
package com.allevan.leapmobile.lorroren.filtering.filterselector.ui

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import bindings.OptionsAdapter
import com.google.android.material.textview.MaterialTextView
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorTheme
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyle
import com.allevan.nbaallstar.R
import common.CommonUtils
import provider.AppConfigProvider
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles
import app.navigation2.ColorResolver
import app.ui.ThrowableUtils

class FilterOptionRecyclerItemView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet), Checkable {

    private companion object {
        /**
         * Merged into the row's drawable state whenever the row is checked.
         */
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }

    /**
     * Source of truth for isChecked; the child checkbox only follows it through setChecked.
     */
    private var checked = false

    val binding: OptionsAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_option_recycler_item, this)
        // Both child views are required, and a missing one fails construction with that view's
        // resource name in the message.
        val checkBox = CommonUtils.findChildViewById(R.id.filter_item_cb, this) as CheckBox?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.filter_item_cb))
        val titleView = CommonUtils.findChildViewById(R.id.filter_item_tv, this) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.filter_item_tv))
        binding = OptionsAdapter(this, checkBox, titleView)

        // Colors
        val colors = ColorPalettes.filterSelector.option
        // The palette's name keys are resolved against the app config, with the theme's primary
        // text color passed as the default.
        titleView.setTextColor(
            ColorResolver.resolve(AppConfigProvider.get(), colors.colorKeys("name"), ColorTheme.current().text.primary)
        )

        // Fonts
        val textStyles = TextStyles.filterSelector.option
        ThrowableUtils.applyTextStyle(titleView,
            textStyles.resolveStyle("name", TextStyle.Preset.bodyXL)
        )

        val unchecked = context.getDrawable(R.drawable.filter_button_item_unchecked)
        // This local shadows the checked field, which stays false during construction.
        val checked = context.getDrawable(R.drawable.filter_button_item_checked)

        val stateListDrawable = StateListDrawable()
        // StateListDrawable picks the first entry that matches, so the checked state is listed
        // before its negation.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), checked)
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), unchecked)

        binding.checkBox.setButtonDrawable(stateListDrawable)
        binding.checkBox.buttonTintList = colors.checkbox.toColorStateList()
    }


    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (isChecked) {
            mergeDrawableStates(drawableState, checkedStateSet)
        }

        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // The checkbox gets its own refresh because its drawable follows the checkbox's own
        // checked state, not this row's.
        this.checked = checked
        binding.checkBox.isChecked = checked
        binding.checkBox.refreshDrawableState()
        refreshDrawableState()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Goes through the isChecked setter, so toggling also updates the checkbox and both drawable
     * states.
     */
    override fun toggle() {
        isChecked = !checked
    }
}
