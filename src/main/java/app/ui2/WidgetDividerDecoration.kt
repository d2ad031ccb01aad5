/*
 * Divider decoration for a widget list. It reserves the drawable's height below each item that
 * gets a divider, and gives IntegrationViewHolder items equal top and bottom offsets instead.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.IntegrationViewHolder
import com.allevan.nbaallstar.R

class WidgetDividerDecoration(decoratorInfos: ColorDecoratorInfos) :
    DrawableItemDecoration(decoratorInfos) {

    val compactMargins = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves exactly the strip that onDraw paints into.
        if (shouldDrawDivider(parent, view)) {
            outRect.set(0, 0, 0, decoratorInfos.drawable.intrinsicHeight)
        }
        val nextViewHolder = parent.E(view)?.let { parent.N(it) }
        if (nextViewHolder is IntegrationViewHolder) {

            // compactMargins is always true, so this is 0 and integration items get zero top and
            // bottom offsets.
            val defaultDivider = if (compactMargins) {
                0
            } else {
                view.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
            }

            // Integration items get equal vertical margins in place of the divider offset.
            outRect.top = defaultDivider
            outRect.bottom = defaultDivider
        }
    }

    override fun shouldDrawDivider(parent: RecyclerView, child: View): Boolean {
        val childViewHolder =
            parent.E(child)?.let {
                parent.N(it)
            }

        // No divider above an item of the special view type 999999.
        var nextItemViewType: Int? = null
        try {
            // If the adapter throws for a position past the end, the type stays null and only the
            // holder check decides. A null adapter gives the same result.
            nextItemViewType = parent.adapter?.getItemViewType(RecyclerView.M(child) + 1)
        } catch (e: IndexOutOfBoundsException) {
            // There is no next item.
        }

        return !(childViewHolder is IntegrationViewHolder || nextItemViewType != null && nextItemViewType == 999999)
    }
}
