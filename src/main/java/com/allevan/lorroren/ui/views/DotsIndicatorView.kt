/*
 * Draws a row of indicator dots in which one dot is tinted to mark the current position. Callers
 * run the static populateDots whenever the count or position changes. It clears the view, builds
 * one ImageView per dot, sizes and spaces each dot from dimension resources, and tints the
 * selected dot differently. The constructor fixes horizontal orientation and centre gravity, so
 * the dots sit in a centred row.
 */
package com.allevan.lorroren.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.allevan.nbaallstar.R

class DotsIndicatorView : LinearLayout {

    companion object {
        @JvmStatic
        fun populateDots(
            imageView: DotsIndicatorView,
            totalDots: Int,
            currentPosition: Int,
            @ColorInt selectedColor: Int,
            @ColorInt nonSelectedColor: Int
        ) {
            // Only positions above totalDots are rejected. Dots are indexed 0 to totalDots - 1, so
            // a position equal to totalDots, or a negative one, passes this check and leaves no
            // dot selected.
            if (currentPosition > totalDots) {
                throw IllegalArgumentException(
                    "current position $currentPosition can't be greater than number of dots $totalDots"
                )
            }

            // Clearing first lets repeated calls replace the earlier dots instead of appending to
            // them.
            imageView.removeAllViews()

            // prepare two drawables for selected and non selected state
            val nonSelectedDrawable = imageView.context.getDrawable(
                R.drawable.dot_indicator_drawable
            )?.apply {
                setTint(nonSelectedColor)
            }
            val selectedDrawable = imageView.context.getDrawable(
                R.drawable.dot_indicator_drawable
            )?.apply {
                setTint(selectedColor)
            }

            // create dots
            repeat(totalDots) {
                val imageItem = ImageView(imageView.context)

                val params = LayoutParams(
                    imageView.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt(),
                    imageView.resources.getDimension(R.dimen.dots_indicator_dot_size).toInt()
                )
                val leftRightMargin =
                    imageView.resources.getDimension(R.dimen.dots_indicator_dot_margin).toInt()
                params.setMargins(leftRightMargin, 0, leftRightMargin, 0)
                imageItem.layoutParams = params

                // Example: with totalDots 3 and currentPosition 1, dots 0 and 2 share the
                // unselected drawable and dot 1 gets the selected one.
                if (it == currentPosition) {
                    imageItem.setImageDrawable(selectedDrawable)
                } else {
                    imageItem.setImageDrawable(nonSelectedDrawable)
                }

                imageView.addView(imageItem)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }
}
