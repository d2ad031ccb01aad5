/*
 * Sequence of a ViewGroup's direct children; each iteration starts anew from index zero.
 */
package app.views

import android.view.View
import android.view.ViewGroup

internal class ViewGroupSequence(val root: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = ViewGroupIterator(root)
}
