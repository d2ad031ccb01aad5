/*
 * One segment of a segmented control: it inflates its layout, binds a background, a border and a
 * text view by id, and restyles them on each setSelected call. A missing id fails construction.
 * Until setSelected runs, the segment keeps the layout's own look.
 */
package com.allevan.leapmobile.lorroren.ui.views.segmentedbutton

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.dpToPx
import androidx.viewbinding.ViewBindings
import bindings.SegmentedButtonBinding
import com.google.android.material.color.MaterialColors
import com.allevan.nbaallstar.R

class SegmentedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SegmentedButtonBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // this frame's single child and is the view the binding wraps.
        val view = LayoutInflater.from(context).inflate(R.layout.segmented_button, this, false)
        addView(view)
        // Each id is looked up only after the previous one was found, so the first missing view is
        // the one named in the exception.
        binding = run {
            // Tracks the id of the child view that is looked up, for the error message.
            var missingId = R.id.segmentedButtonBackground
            val background = ViewBindings.findChildViewById(view, R.id.segmentedButtonBackground) as AppCompatImageView?
            if (background != null) {
                missingId = R.id.segmentedButtonBorder
                val border = ViewBindings.findChildViewById(view, R.id.segmentedButtonBorder) as AppCompatImageView?
                if (border != null) {
                    missingId = R.id.segmentedButtonText
                    val text = ViewBindings.findChildViewById(view, R.id.segmentedButtonText) as AppCompatTextView?
                    if (text != null) {
                        return@run SegmentedButtonBinding(view as ConstraintLayout, background, border, text)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * The superclass call comes first so the View selected state, which a ViewGroup also passes on
     * to its children, is updated before the styling below.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Both child views must have a GradientDrawable background in the layout, otherwise these
        // casts throw.
        val background = binding.background.background as GradientDrawable
        val border = binding.border.background as GradientDrawable

        // Colours come from the theme: the primary colour for the stroke, and for the fill of a
        // selected segment (its text on-primary), the surface for an unselected one's fill.
        val primary = MaterialColors.getColor(this, R.attr.colorPrimary)

        if (selected) {
            binding.text.setTextColor(MaterialColors.getColor(this, R.attr.colorOnPrimary))
            binding.text.setTypeface(null, Typeface.BOLD)
            // Elevation is in raw pixels, so a selected segment sits 4 px up while unselected ones
            // stay at 0.
            binding.root.elevation = 4.0f
            // SRC_IN paints the filter colour wherever the drawable is opaque, so the fill keeps
            // the drawable's shape but takes the theme colour.
            background.colorFilter = PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_IN)
            border.setStroke(2.dpToPx(), primary)
        } else {
            binding.text.setTextColor(primary)
            binding.text.setTypeface(null, Typeface.NORMAL)
            binding.root.elevation = 0f
            background.colorFilter = PorterDuffColorFilter(MaterialColors.getColor(this, R.attr.colorSurface), PorterDuff.Mode.SRC_IN)
            border.setStroke(1.dpToPx(), primary)
        }

        binding.background.background = background
        binding.border.background = border
    }
}
