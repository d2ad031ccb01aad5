package app.account2

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.ui2.EdgeSpacingDecoration
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView

/**
 * A non-null margin overrides the view's own vertical margin on that edge.
 */
class WidgetSpacingDecoration(
    private val topMargin: Int? = null,
    private val bottomMargin: Int? = null
) : EdgeSpacingDecoration() {

    override fun getItemRect(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int): Rect? {
        // No rect is returned for items without a laid-out view. For a rounded header, a next-item
        // bottom of 0 becomes 16.dpToPx; a non-zero bottom such as 8 stays 8.
        return when (val view = recyclerView.layoutManager?.findViewByPosition(position)) {
            null -> {
                null
            }
            // A header with rounded corners keeps a bottom spacing, falling back to 16dp
            is WidgetCollectionHeaderView -> (getNextItemRect(recyclerView, adapter, position + 1)?.bottom ?: 0)
                .let { h -> if (view.hasCornerRadius) if (h > 0) h else (16 * recyclerView.resources.displayMetrics.density).toInt() else h }
                .let { b -> Rect(0, topMargin ?: 0, 0, bottomMargin ?: b) }
            is WidgetLayout<*> -> Rect(0, topMargin ?: view.verticalMargin, 0, bottomMargin ?: view.verticalMargin)
            else -> {
                null
            }
        }
    }

    /**
     * A fresh holder is created for the item type so its margin can be read without that item
     * being laid out. Views that are not WidgetLayout give null.
     */
    override fun getNextItemRect(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, position: Int): Rect? {
        val holder: RecyclerView.ViewHolder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(position))
        return when (val view = holder.itemView) {
            is WidgetLayout<*> -> Rect(0, view.verticalMargin, 0, view.verticalMargin)
            else -> null
        }
    }
}
