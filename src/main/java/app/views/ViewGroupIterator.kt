/*
 * Walks a ViewGroup's direct children by index, rechecking childCount on every hasNext call.
 */
package app.views

import android.view.View
import android.view.ViewGroup

internal class ViewGroupIterator(
    val parent: ViewGroup,
) : MutableIterator<View> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < parent.childCount
    }

    override fun next(): View {
        return parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Stepping the index back keeps the next child, which shifts down into this slot, next in
        // line.
        parent.removeViewAt(--index)
    }
}
