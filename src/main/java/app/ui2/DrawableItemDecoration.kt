/*
 * Draws one drawable as an inset divider under the RecyclerView children that a subclass picks
 * through shouldDrawDivider. onDraw paints it into the bottom intrinsicHeight pixels of each
 * picked child's decorated bounds, so subclasses must reserve that space in getItemOffsets.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A reusable class for setting a drawable as RecyclerView.ItemDecoration.
 */
abstract class DrawableItemDecoration(
    decoratorInfos: DecoratorInfos
) : RecyclerView.ItemDecoration() {

    val decoratorInfos: DecoratorInfos

    init {
        // A mutated copy made from the constant state keeps later changes off drawables that share
        // that state. A drawable without a constant state is replaced by an empty
        // GradientDrawable.
        val d =
            decoratorInfos.drawable.constantState?.newDrawable()?.mutate() ?: GradientDrawable()
        this.decoratorInfos = DecoratorInfos(d)
    }

    /**
     * Whether a divider is drawn below [child].
     */
    protected abstract fun shouldDrawDivider(parent: RecyclerView, child: View): Boolean

    final override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val saveCount = c.save()
        val pl: Int
        val pr: Int

        // With clipToPadding, dividers are clipped to the padded area and measured from its edges;
        // otherwise they are measured from the full width.
        if (parent.clipToPadding) {
            pl = parent.paddingLeft
            pr = parent.width - parent.paddingRight
            val pt = parent.paddingTop
            val pb = parent.height - parent.paddingBottom
            c.clipRect(pl, pt, pr, pb)
        } else {
            pl = 0
            pr = parent.width
        }

        val drawable = decoratorInfos.drawable

        val medHorizontalMargin = 24.dpToPx
        val dividerLeft = pl + medHorizontalMargin
        val dividerRight = pr - medHorizontalMargin

        // The last attached child never gets a divider, and with zero or one child nothing is
        // drawn.
        for (i in 0 until parent.childCount - 1) {

            val child = parent.getChildAt(i)!!
            if (shouldDrawDivider(parent, child)) {

                val rect = Rect()
                parent.getDecoratedBoundsWithMargins(child, rect)

                // Adding translationY keeps the divider with animating items. For example, bottom
                // 500, translationY 9.6 and intrinsicHeight 2 give bounds from 508 to 510.
                val bottom = rect.bottom + child.translationY.roundToInt()
                drawable.setBounds(
                    dividerLeft,
                    bottom - drawable.intrinsicHeight,
                    dividerRight,
                    bottom
                )
                drawable.draw(c)
            }
        }
        // Removes the clip so that later drawing is not limited by it.
        c.restoreToCount(saveCount)
    }

    /**
     * Class to hold specific infos for the decorator
     */
    open class DecoratorInfos(val drawable: Drawable)
}
