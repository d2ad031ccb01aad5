/*
 * A checkable list row that inflates a checkbox and title layout, then styles them from the shared
 * filter-option palette and text style registry. The view keeps its own checked flag and copies it
 * into the inner CheckBox whenever it changes. setChecked updates both and refreshes drawable
 * state, and toggle goes through setChecked. onCreateDrawableState adds state_checked while the
 * flag is set, so state-aware drawables on this layout follow it.
 */
package com.allevan.lorroren.filtering.filterselector.ui

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import app.AppContainer
import colors.ColorResolver
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.color.ColorPalette
import com.allevan.lorroren.color.ThemeColors
import com.allevan.lorroren.textstyle.subsystem.TextStyles
import com.allevan.nbaallstar.R
import databinding.FilterItemBinding
import textstyling.TextStyleApplier
import theming.ThemeProvider
import views.ViewLookup

class FilterOptionRecyclerItemView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), Checkable {
    /**
     * Built by hand in init from this root and the two looked-up children.
     */
    private val binding: FilterItemBinding
    /**
     * The flag isChecked reports; the inner CheckBox only mirrors it through setChecked.
     */
    private var checked: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_option_recycler_item, this)
        // A missing child view fails construction at once, naming the resource, instead of leaving
        // the binding incomplete.
        val checkBox = ViewLookup.findChildView<CheckBox>(R.id.filter_item_cb, this)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.filter_item_cb),
            )
        val title = ViewLookup.findChildView<MaterialTextView>(R.id.filter_item_tv, this)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.filter_item_tv),
            )
        binding = FilterItemBinding(this, checkBox, title)

        // Inside this block, colorPath and tint come from the filterOption palette entry, and the
        // title falls back to the theme's primary color.
        with(ColorPalette.shared.filterOption) {
            binding.title.setTextColor(
                ColorResolver.resolve(ThemeProvider.current(), colorPath("name"), ThemeColors.current().colors.primary),
            )
            TextStyleApplier.applyStyle(
                binding.title,
                AppContainer.shared.textStyleRegistry.style("name", TextStyles.Kind.bodyXL),
            )

            val uncheckedItem = context.getDrawable(R.drawable.filter_button_item_unchecked)
            val checkedItem = context.getDrawable(R.drawable.filter_button_item_checked)
            // The checked entry is added first and the unchecked one matches its negation, so
            // every state resolves to exactly one of the two drawables.
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedItem)
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), uncheckedItem)

            binding.checkBox.buttonDrawable = stateListDrawable
            // The palette tint is applied over whichever drawable the state list picks.
            binding.checkBox.buttonTintList = tint.colorStateList()
        }
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setChecked(isChecked: Boolean) {
        this.checked = isChecked
        binding.checkBox.isChecked = isChecked
        binding.checkBox.refreshDrawableState()
        // Rebuilding this view's own drawable state reruns onCreateDrawableState, so the row's
        // background picks up the new flag.
        refreshDrawableState()
    }

    override fun isChecked() = checked

    override fun toggle() {
        // The property assignment calls setChecked, so a toggle also updates the checkbox and the
        // drawable state.
        isChecked = !checked
    }

    // One extra slot is reserved for the checked state.
    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        super.onCreateDrawableState(extraSpace + 1).also {
            // When unchecked, the reserved slot is left unused and the state set is the same as
            // the parent's.
            if (isChecked) {
                mergeDrawableStates(it, checkedStateSet)
            }
        }

    private companion object {
        val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
