/*
 * A ConstraintLayout that paints its own rounded, single-colour background from XML attributes or
 * from code. While it is pressed, it darkens that background. The touch listener only tints the
 * drawable and lets the touch continue, so ordinary click listeners still fire. The background is
 * rebuilt as a new ShapeDrawable on each setCustomBackground call.
 */
package com.dranotix.tickets.customui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dranotix.tickets.R

/**
 *
 * Purpose: Customized constraint layout with custom attributes
 * - corner Radius
 * - color background
 * - animate the click
 *
 * */

@SuppressLint("ClickableViewAccessibility")
class ConstraintWithBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {

        val styleAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.ConstraintWithBackground)
        setAttributes(styleAttributes)
        // The TypedArray must be recycled once its values are read, and it is not used after
        // setAttributes.
        styleAttributes.recycle()

        // animate the click
        setOnTouchListener { view, event ->
            when (event.action) {
                // A SRC_ATOP filter darkens only the pixels the background already paints, so the
                // rounded corners stay transparent.
                MotionEvent.ACTION_DOWN -> {
                    // The listener is installed on this layout, so the cast always matches.
                    val layout = view as ConstraintWithBackground
                    // semi-transparent black drawn over the original background
                    layout.background.colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0x77000000, BlendModeCompat.SRC_ATOP)
                    layout.invalidate()
                }
                // The tint is also cleared on CANCEL, so a press that slides away does not leave
                // the view darkened.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val layout = view as ConstraintWithBackground
                    layout.background.clearColorFilter()
                    layout.invalidate()
                }
            }
            // Returning false leaves the event unconsumed, so standard click and press handling
            // still runs.
            false
        }
    }

    private fun setAttributes(a: TypedArray) {

        // The fallback of 8 is in raw pixels, not dp.
        val radius = a.getDimensionPixelSize(R.styleable.ConstraintWithBackground_cornerRadius, 8)

        val color = a.getColor(R.styleable.ConstraintWithBackground_boxBackgroundColor, Color.BLACK)

        setCustomBackground(color, radius)
    }

    @JvmOverloads
    fun setCustomBackground(
        color: Int = Color.BLACK,
        rad: Int = 8
    ) {
        // RoundRectShape takes x and y radii for four corners, which makes eight equal values
        // here.
        val outerRadius = floatArrayOf(
            rad.toFloat(),
            rad.toFloat(),
            rad.toFloat(),
            rad.toFloat(),
            rad.toFloat(),
            rad.toFloat(),
            rad.toFloat(),
            rad.toFloat()
        )
        // Null inset arguments give a solid shape with no inner cutout.
        val rectShape = RoundRectShape(outerRadius, null, null)

        val shapeDrawable = ShapeDrawable(rectShape)
        shapeDrawable.paint.color = color

        background = shapeDrawable
    }
}
