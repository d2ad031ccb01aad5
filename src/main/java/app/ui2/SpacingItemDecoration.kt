/*
 * Item decoration that gives every item horizontalSpacing on both sides and verticalSpacing above
 * every item except adapter position 0.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(
    val verticalSpacing: Int,
    val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing

        // Top offset is added only when parent.getChildAdapterPosition(view) is nonzero.
        if (parent.getChildAdapterPosition(view) != 0) {
            // A view with no adapter position returns NO_POSITION, -1, which is nonzero, so it
            // also gets the top offset.
            outRect.top = verticalSpacing
        }
    }
}
