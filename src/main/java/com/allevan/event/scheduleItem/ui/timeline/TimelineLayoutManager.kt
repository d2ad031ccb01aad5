/*
 * Lays out a two-way scrolling timeline in a RecyclerView from the pixel bounds that TimelineModel
 * supplies, and keeps stage header rows pinned below the top header band. onLayoutChildren caches
 * the content size and calls relayoutItems, which scraps every child and re-adds only the items
 * whose scroll-shifted bounds meet the viewport. The scroll methods clamp the request, change the
 * shared absolute scrollOffset, move the current children and then lay everything out again.
 * Vertical scrolling also writes new tops for stage headers back into the model's item bounds,
 * which relayoutItems then reads. Saved scroll is kept in pendingState until the first layout has
 * set laidOut, and only then is it applied.
 */
package com.allevan.event.scheduleItem.ui.timeline

import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import injection.environment
import logging.LoggingComponent
import logs.logError
import kotlin.math.max
import kotlin.math.min

/**
 * onLayoutComplete runs once for each first layout, which is when laidOut goes from false to true.
 */
internal class TimelineLayoutManager(val model: TimelineModel, val onLayoutComplete: () -> Unit) : RecyclerView.LayoutManager() {

    /**
     * Copied from the model on each onLayoutChildren, and used to clamp scrolling and decide
     * whether each axis can scroll.
     */
    private var contentWidth = 0
    private var contentHeight = 0
    /**
     * Kept so that restoreScroll can scroll outside a layout pass; while it is null, restoring
     * does nothing.
     */
    private var recycler: RecyclerView.Recycler? = null
    private var laidOut = false

    /**
     * Absolute scroll position in pixels, always clamped to the range 0 to content size plus
     * padding minus view size.
     */
    private val scrollOffset = Point(0, 0)

    /**
     * Holds a restored offset until the first layout can apply it.
     */
    private var pendingState: State? = null
    private var verticalScrollable = true
    private var horizontalScrollable = true

    private fun relayoutItems(recycler: RecyclerView.Recycler) {
        val headers = model.headers
        val items = model.items

        val visibleStartY = scrollOffset.y
        // Despite its name, this is the y in content coordinates of the lower edge of the fixed
        // header band at the current scroll.
        val headerHeight = model.headerHeight + visibleStartY

        // Push a stage header up when the next one reaches it
        for (i in 0 until headers.size() - 1) {
            val headerItemIndex = headers.keyAt(i)
            val nextHeaderItemIndex = headers.keyAt(headers.indexOfKey(headerItemIndex) + 1)
            val nextHeaderTop = headers[nextHeaderItemIndex].bounds.top

            items.get(headerItemIndex)?.bounds?.let { currentHeaderBounds ->
                if (headerHeight > nextHeaderTop) {
                    currentHeaderBounds.top = nextHeaderTop - model.rowHeight()
                    currentHeaderBounds.bottom = nextHeaderTop
                }
            }
        }

        // Example: contentHeight 1000, no padding and height 600 give a top limit of 400, so y =
        // 450 becomes 400. Content smaller than the view leads to a negative limit, which max
        // turns into 0.
        scrollOffset.set(
            max(0, min(contentWidth + paddingLeft + paddingRight - width, scrollOffset.x)),
            max(0, min(contentHeight + paddingTop + paddingBottom - height, scrollOffset.y))
        )

        // Every child is scrapped and then re-added, so each pass builds the visible set from
        // nothing.
        detachAndScrapAttachedViews(recycler)

        val visibleIndices = mutableSetOf<Int>()
        // The viewport in view coordinates; each item's bounds get the same scroll and padding
        // shift before they are tested against it.
        val visibleRect = Rect(0, 0, width, height)

        for (i in 0 until items.size()) {
            items[i]?.let { item ->
                val bounds = Rect(item.bounds).apply {
                    offsetByScroll(this, item.scrollsHorizontally, item.scrollsVertically)
                }

                if (visibleRect.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                    visibleIndices += i
                }
            }
        }

        for (i in visibleIndices) {
            // The model can hold more items than the adapter reports; indices past itemCount are
            // skipped.
            if (i >= itemCount) continue

            val item = items[i] ?: continue

            val view = try {
                recycler.k(i, java.lang.Long.MAX_VALUE).itemView
            } catch (th: Throwable) {
                (environment() as LoggingComponent).logger.logError("View couldn't be retrieved from RecyclerView")
                // If one view cannot be fetched, the whole pass stops, and the items after it stay
                // off screen until the next layout.
                return
            }
            addView(view, i)

            val bounds = Rect(item.bounds)
                .apply {
                    offsetByScroll(this, item.scrollsHorizontally, item.scrollsVertically)
                }

            // The edges are set before measuring so that the sides read back in the layout call
            // below are already the item's bounds.
            view.right = bounds.right
            view.left = bounds.left
            view.top = bounds.top
            view.bottom = bounds.bottom

            view.measure(
                View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
            )

            // Elevation follows the declaration order of the kind enum, so later kinds draw above
            // earlier ones where they overlap.
            view.elevation = item.kind.ordinal.toFloat()

            // Each edge is moved inward by the matching side of the rect that the layout params
            // hold.
            view.layout(
                view.left + (view.layoutParams as RecyclerView.LayoutParams).b.left,
                view.top + (view.layoutParams as RecyclerView.LayoutParams).b.top,
                view.right - (view.layoutParams as RecyclerView.LayoutParams).b.right,
                view.bottom - (view.layoutParams as RecyclerView.LayoutParams).b.bottom
            )
        }
    }

    /**
     * Items that don't scroll on an axis get only the padding offset on it, so they stay fixed on
     * screen, as the time axis and header rows need.
     */
    private fun offsetByScroll(view: Rect, canScrollHorizontally: Boolean, canScrollVertically: Boolean) {
        val xOffset = if (canScrollHorizontally) {
            -scrollOffset.x + paddingLeft
        } else {
            paddingLeft
        }

        val yOffset = if (canScrollVertically) {
            -scrollOffset.y + paddingTop
        } else {
            paddingTop
        }

        view.offset(xOffset, yOffset)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Saving the current absolute scroll offset
        return State(scrollOffset.x, scrollOffset.y)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Parcelables of any other type are ignored.
        if (state !is State) return

        pendingState = state
        // Scrolling to the saved offset
        restoreScroll(state.xOffset, state.yOffset)
        if (laidOut) pendingState = null
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        this.recycler = recycler

        contentWidth = model.modelWidth
        contentHeight = model.modelHeight

        verticalScrollable = contentHeight > height
        horizontalScrollable = contentWidth > width

        if (itemCount == 0) {
            // Removing from the last child back keeps the lower indices valid while views are
            // taken out.
            for (i in childCount - 1 downTo 0) {
                removeViewAt(i)
            }
        } else {
            relayoutItems(recycler)

            // laidOut is set before restoreScroll because both scroll methods return 0 while it is
            // false.
            if (!laidOut) {
                laidOut = true
                pendingState?.let { restoreScroll(it.xOffset, it.yOffset) }
                pendingState = null
                onLayoutComplete()
            }
        }
    }

    override fun canScrollVertically(): Boolean {
        return verticalScrollable
    }

    override fun canScrollHorizontally(): Boolean {
        return horizontalScrollable
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (!laidOut) return 0

        // Example: content 1000, height 600 and y 300 let dy = 150 move only 100; y 50 and dy =
        // -200 move only -50.
        val pendingOffset = if (dy > 0) {
            min(contentHeight + paddingTop + paddingBottom - height - scrollOffset.y, dy)
        } else {
            -min(-dy, scrollOffset.y)
        }

        scrollOffset.offset(0, pendingOffset)

        var i = 0
        val childCount = childCount
        while (i < childCount) {
            val view = getChildAt(i)

            if (view != null) {
                val itemIndex = getPosition(view)
                val visibleStartY = scrollOffset.y
                val headerHeight = model.headerHeight
                val headers = model.headers
                val items = model.items
                // Despite its name, this is a y in content coordinates: the header band's lower
                // edge at the new scroll.
                val headerItemIndex = headerHeight + visibleStartY

                val item = items[itemIndex]
                if (item?.kind == TimelineModel.ItemKind.STAGE) {
                    val nextHeaderIndex = headers.indexOfKey(itemIndex) + 1
                    val nextHeaderItemIndex = if (nextHeaderIndex < headers.size()) headers.keyAt(nextHeaderIndex) else null
                    // The last stage header uses contentHeight as the top of the next header, so
                    // it can never be pushed away.
                    val nextHeaderTop = nextHeaderItemIndex?.let { headers[it].bounds.top } ?: contentHeight
                    val currentHeaderTop = headers[itemIndex].bounds.top

                    // Stage headers stick to the top until the next header pushes them away
                    val newTop = when {
                        // Example with headerHeight 40 and row 60 at scroll 500, so the edge is at
                        // 540: a next header at 700 pins this one at 40, and one at 580 gives 40 -
                        // (60 - 40) = 20, pushed up by 20.
                        headerItemIndex <= min(nextHeaderTop - model.rowHeight(), contentHeight) && currentHeaderTop <= headerItemIndex -> headerHeight
                        nextHeaderTop - model.rowHeight() <= headerItemIndex && headerItemIndex <= min(nextHeaderTop, contentHeight) -> headerHeight - (model.rowHeight() - (nextHeaderTop - headerItemIndex))
                        else -> headers[itemIndex].bounds.top - scrollOffset.y
                    }
                    view.top = newTop
                    view.bottom = newTop + model.rowHeight()
                    // The model bounds are stored in content coordinates, so that relayoutItems
                    // places the header where it was just computed.
                    item.bounds.top = newTop + scrollOffset.y
                    item.bounds.bottom = newTop + scrollOffset.y + model.rowHeight()
                } else {
                    items[itemIndex]?.let { child ->
                        if (child.scrollsVertically) {
                            view.offsetTopAndBottom(-pendingOffset)
                        }
                    }
                }
            }
            i++
        }

        // relayoutItems scraps and places the children again, which also brings in items that have
        // scrolled into view.
        relayoutItems(recycler)

        return pendingOffset
    }

    private fun scrollHorizontal(dx: Int, recycler: RecyclerView.Recycler): Int {
        if (!laidOut) return 0

        val pendingOffset = if (dx > 0) {
            // max(0, …) makes a positive dx return 0 when the content is narrower than the view.
            min(max(0, contentWidth + paddingLeft + paddingRight - width - scrollOffset.x), dx)
        } else {
            -min(-dx, scrollOffset.x)
        }

        scrollOffset.offset(pendingOffset, 0)

        for (i in 0 until childCount) {
            val view = getChildAt(i)

            if (view != null) {
                val itemIndex = getPosition(view)

                model.items[itemIndex]?.let { item ->
                    if (item.scrollsHorizontally) {
                        view.offsetLeftAndRight(-pendingOffset)
                    }
                }
            }
        }

        relayoutItems(recycler)

        return pendingOffset
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollHorizontal(dx, recycler)

    /**
     * The saved offsets are absolute, so each is turned into a delta from the current scroll;
     * vertical is done first, and neither scroll method uses the state object it gets.
     */
    private fun restoreScroll(
        absoluteHorizontalScroll: Int,
        absoluteVerticalScroll: Int
    ) {
        val recycler = this@TimelineLayoutManager.recycler ?: return

        scrollVerticallyBy(absoluteVerticalScroll - scrollOffset.y, recycler, RecyclerView.State())
        scrollHorizontal(absoluteHorizontalScroll - scrollOffset.x, recycler)
    }

    override fun Q() {
        // Clearing laidOut makes the next onLayoutChildren take the first-layout path again, so
        // pending state is applied and onLayoutComplete runs again.
        recycler = null
        laidOut = false
    }

    data class State(val xOffset: Int, val yOffset: Int) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes x and then y; createFromParcel reads them back in the same order, and Kotlin
         * evaluates arguments left to right.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(xOffset)
            dest.writeInt(yOffset)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {

                override fun createFromParcel(source: Parcel) = State(source.readInt(), source.readInt())

                override fun newArray(size: Int) = arrayOfNulls<State>(size)
            }
        }
    }
}
