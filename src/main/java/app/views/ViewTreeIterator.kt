/*
 * Flattens a view tree into depth-first pre-order, keeping a stack of suspended child iterators
 * rather than recursing; the root group itself is not returned, only its descendants.
 */
package app.views

import android.view.ViewGroup

internal class ViewTreeIterator<T> : Iterator<T> {

    private val stack = ArrayList<Iterator<Any?>>()
    private var current: Iterator<T>

    @Suppress("UNCHECKED_CAST")
    constructor(root: ViewGroupIterator) {
        this.current = root as Iterator<T>
    }

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        val nextValue = current.next()

        val nextGroup = (nextValue as? ViewGroup)?.let { ViewGroupIterator(it) }

        // Descend into a non-empty child group, otherwise climb back up to the nearest parent with items left
        if (nextGroup != null && nextGroup.hasNext()) {
            stack.add(current)
            current = nextGroup as Iterator<T>
        } else {
            // Exhausted iterators are popped eagerly so hasNext only needs to check current; once
            // the stack empties with current exhausted, iteration ends.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last() as Iterator<T>
                stack.removeLast()
            }
        }

        return nextValue
    }
}
