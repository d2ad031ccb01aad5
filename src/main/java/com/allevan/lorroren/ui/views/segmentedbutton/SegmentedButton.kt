/*
 * A selectable segment whose look follows its selected state. It inflates its layout once, and
 * setSelected then restyles the text, elevation, fill and border from theme colours. Nothing is
 * restyled until setSelected runs, so the layout's own styling shows until the first call. The
 * fill and border views must have GradientDrawable backgrounds, because setSelected casts them.
 */
package com.allevan.lorroren.ui.views.segmentedbutton

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.allevan.nbaallstar.R
import com.google.android.material.color.MaterialColors
import mt.dp
import rq.SegmentedButtonBinding

class SegmentedButton : FrameLayout {

    private val binding: SegmentedButtonBinding

    constructor(context: Context, attributes: AttributeSet?): this(context, attributes, DEFAULT_STYLE)
    constructor(context: Context, attributes: AttributeSet?, defStyle: Int): super(context, attributes, defStyle) {
        // Passing true attaches the inflated layout to this FrameLayout.
        binding = SegmentedButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        with(binding) {
            // Each cast throws if the background is any other drawable type. The same drawable
            // objects are changed in place on every call.
            val backgroundDrawable = segmentedButtonBackground.background as GradientDrawable
            val borderDrawable = segmentedButtonBorder.background as GradientDrawable

            // Colours come from the theme: the primary colour for the stroke, and for the fill of
            // a selected segment (its text on-primary), the surface for an unselected one's fill.
            val primary = MaterialColors.getColor(this@SegmentedButton, R.attr.colorPrimary)

            if (selected) {
                segmentedButtonText.setTextColor(MaterialColors.getColor(this@SegmentedButton, R.attr.colorOnPrimary))
                segmentedButtonText.setTypeface(null, Typeface.BOLD)
                root.elevation = 4f
                // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
                // primary colour.
                backgroundDrawable.colorFilter = PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_IN)
                // The selected border is 2.dp() wide, against 1.dp() when unselected. Together
                // with the elevation of 4, this makes the chosen segment stand out.
                borderDrawable.setStroke(2.dp(), primary)
            } else {
                segmentedButtonText.setTextColor(primary)
                segmentedButtonText.setTypeface(null, Typeface.NORMAL)
                root.elevation = 0f
                backgroundDrawable.colorFilter = PorterDuffColorFilter(MaterialColors.getColor(this@SegmentedButton, R.attr.colorSurface), PorterDuff.Mode.SRC_IN)
                borderDrawable.setStroke(1.dp(), primary)
            }

            segmentedButtonBackground.background = backgroundDrawable
            segmentedButtonBorder.background = borderDrawable
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
