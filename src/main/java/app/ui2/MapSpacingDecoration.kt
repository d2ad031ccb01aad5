/*
 * Supplies spacing rects keyed by the adapter's view type at a position, using the same lookup for
 * an item and its successor. A view type absent from the map yields null.
 */
package app.ui2

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Class used for applying spacing around objects in a RecyclerView.
 */
class MapSpacingDecoration(private val rectsByViewType: Map<Int, Rect>) : EdgeSpacingDecoration() {

    override fun getItemRect(pView: RecyclerView, pParent: RecyclerView.Adapter<*>, position: Int): Rect? {
        return rectsByViewType[pParent.getItemViewType(position)]
    }

    override fun getNextItemRect(
        pView: RecyclerView,
        pParent: RecyclerView.Adapter<*>,
        position: Int
    ): Rect? {
        return rectsByViewType[pParent.getItemViewType(position)]
    }

}
