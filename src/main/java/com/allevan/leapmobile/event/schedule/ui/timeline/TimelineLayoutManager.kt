/*
 * Lays out timeline cells at absolute positions taken from the adapter's cell bounds, tracking a
 * single scroll offset for both axes. onLayoutChildren caches the recycler and content size and
 * enables each scroll axis only when the content is larger than the view. On the first layout it
 * calls onReady and applies any saved scroll. Each scroll clamps the offset, shifts moving
 * children, and then layoutStickyHeaders rebuilds every visible child from bounds. Cells flagged
 * stickyX or stickyY move with the scroll on that axis, while the rest stay pinned to the padding.
 * Stage headers stick under the header row and are pushed up by the next stage.
 */
package com.allevan.leapmobile.event.schedule.ui.timeline

import android.graphics.Point
import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import kotlin.math.max
import kotlin.math.min
import kotlinx.parcelize.Parcelize
import core.AppUtils
import util.warn

/**
 * A custom LayoutManager that allows bi-directional scrolling.
 */
class TimelineLayoutManager(
    private val adapter: TimelineAdapter,
    private val onReady: () -> Unit
) : LayoutManager() {
    /**
     * Recycler from the latest layout pass; restoreScrollPosition does nothing while it is null.
     */
    private var recycler: Recycler? = null
    /**
     * Current scroll in pixels on x and y, clamped to the content range by layoutStickyHeaders.
     */
    private val scrollOffset = Point(0, 0)

    private var contentWidth = 0
    private var contentHeight = 0

    private var initialized = false
    /**
     * Offsets from onRestoreInstanceState that wait for the first layout.
     */
    private var pendingState: State? = null

    private var verticalScrollEnabled = true
    private var horizontalScrollEnabled = true

    fun restoreScrollPosition(xOffset: Int, yOffset: Int) {
        val recycler = recycler
        if (recycler != null) {
            // A fresh State is enough here, because scrollVerticallyBy does not read it.
            val state = RecyclerView.State()
            // The differences from the current offset turn absolute offsets into scroll amounts.
            // Both calls return 0 until initialized is set.
            scrollVerticallyBy(yOffset - scrollOffset.y, recycler, state)
            scrollHorizontalContent(xOffset - scrollOffset.x, recycler)
        }
    }


    //region LayoutManager
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is State) {
            pendingState = state
            // Before the first layout this has no effect: no recycler is cached and the scroll
            // methods return 0 while not initialized. onLayoutChildren applies pendingState then.
            restoreScrollPosition(state.xOffset, state.yOffset)
            // Once a restore has worked, the pending copy is dropped so that onLayoutChildren
            // won't apply it again.
            if (initialized) pendingState = null
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return State(scrollOffset.x, scrollOffset.y)
    }

    override fun canScrollHorizontally(): Boolean {
        return horizontalScrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        // A new adapter starts over: scrolling stays off and onReady fires again on the next
        // layout.
        recycler = null
        initialized = false
    }

    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        this.recycler = recycler
        contentWidth = adapter.contentWidth
        contentHeight = adapter.contentHeight
        // For example, contentHeight 2000 in a view 1500 tall allows vertical scrolling, but equal
        // sizes do not.
        verticalScrollEnabled = contentHeight > height
        horizontalScrollEnabled = contentWidth > width
        if (itemCount == 0) {
            removeAllViews()
        } else {
            layoutStickyHeaders(recycler)
            if (!initialized) {
                initialized = true
                onReady()
            }
            // Applied after initialized is set, because the scroll methods return 0 before that.
            pendingState?.let { saved ->
                pendingState = null
                restoreScrollPosition(saved.xOffset, saved.yOffset)
            }
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: Recycler, state: RecyclerView.State): Int {
        if (!initialized) {
            return 0
        }
        val scroll: Int
        val off = scrollOffset
        if (dy > 0) {
            // Positive dy is capped at the remaining distance; for example, content 2000, height
            // 1500, no padding and y 400 cap it at 100. Negative dy is capped at the current
            // offset so y stays at 0 or above.
            scroll = dy.coerceAtMost(contentHeight + paddingTop - height + paddingBottom - off.y)
        } else {
            scroll = -(-dy).coerceAtMost(off.y)
        }
        off.offset(0, scroll)
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val pos = getPosition(view)
            // top is the content y just below the header row at the current scroll.
            val top = off.y + adapter.headerHeight

            val cell = adapter.cells[pos]

            when (cell?.type) {
                TimelineAdapter.CellType.STAGE -> {
                    // headerCells is keyed by adapter position. The next key gives the next
                    // stage's top, and the last stage uses contentHeight instead.
                    val indexOfNextStage = adapter.headerCells.indexOfKey(pos) + 1
                    val nextStage = indexOfNextStage.takeIf { it < adapter.headerCells.size() }
                    val nextCellTop = nextStage?.let { idx ->
                        adapter.headerCells[adapter.headerCells.keyAt(idx)].bounds.top
                    } ?: contentHeight

                    val topStageTop = adapter.headerCells[pos].bounds.top

                    // The header sticks once the line under the header row passes the point one
                    // cellHeight above the next stage.
                    val shouldBeSticky = top > min(nextCellTop - adapter.cellHeight, contentHeight)

                    view.top = when {
                        shouldBeSticky || topStageTop > top -> {
                            // When the next stage is within one cellHeight below that line, the
                            // header is pushed up by the overlap. For example, headerHeight 50,
                            // cellHeight 40 and the next stage 30 below top give 50 - 10 = 40.
                            val looksAttachedToTop =
                                nextCellTop - adapter.cellHeight <= top &&
                                        min(nextCellTop, contentHeight) >= top
                            when {
                                looksAttachedToTop -> {
                                    adapter.headerHeight - (adapter.cellHeight - (nextCellTop - top))
                                }
                                else -> {
                                    adapter.headerCells[pos].bounds.top - scrollOffset.y
                                }
                            }
                        }
                        else -> adapter.headerHeight
                    }
                    view.bottom = view.top + adapter.cellHeight
                    // The view position is written back into bounds in content coordinates so that
                    // layoutStickyHeaders puts the view at the same spot.
                    cell.bounds.top = view.top + scrollOffset.y
                    cell.bounds.bottom = cell.bounds.top + adapter.cellHeight
                }
                else -> {
                    if (adapter.cells[pos]?.stickyY == true) {
                        // Children that move vertically are shifted by the applied scroll, with
                        // the sign reversed.
                        view.offsetTopAndBottom(-scroll)
                    }
                }
            }
        }
        layoutStickyHeaders(recycler)
        return scroll
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: Recycler, state: RecyclerView.State): Int {
        return scrollHorizontalContent(dx, recycler)
    }

    internal fun scrollHorizontalContent(dx: Int, recycler: Recycler): Int {
        if (!initialized) {
            return 0
        }

        val scroll: Int
        val off = scrollOffset
        if (dx > 0) {
            // max(0, …) keeps the cap at zero or more when the content is narrower than the view.
            // For example, width 1000 with content 3000 and x 1900 allows at most 100.
            scroll = dx.coerceAtMost(max(0, contentWidth + paddingLeft - width + paddingRight - off.x))
        } else {
            scroll = -(-dx).coerceAtMost(off.x)
        }
        off.offset(scroll, 0)

        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            val pos = getPosition(view)

            if (adapter.cells[pos]?.stickyX == true) {
                view.offsetLeftAndRight(-scroll)
            }
        }
        layoutStickyHeaders(recycler)
        return scroll
    }

    private fun offsetRectForScroll(rect: Rect, stickyH: Boolean, stickyV: Boolean) {
        // On a non-sticky axis only the padding applies, so such cells stay fixed on screen along
        // that axis.
        val offX = if (stickyH) {
            -scrollOffset.x + paddingLeft
        } else {
            paddingLeft
        }
        val offY = if (stickyV) {
            -scrollOffset.y + paddingTop
        } else {
            paddingTop
        }
        rect.offset(offX, offY)
    }

    private fun layoutStickyHeaders(recycler: Recycler) {
        val adapter = adapter
        val headers = adapter.headerCells
        val cells = adapter.cells
        val off = scrollOffset
        val headerY = off.y + adapter.headerHeight

        // The last header has no successor, so the loop covers every header except that one.
        val outOfBoundsHeader = headers.size() - 1

        repeat(outOfBoundsHeader) { idx ->
            val key = headers.keyAt(idx)

            val nextHeaderIndex = headers.indexOfKey(key) + 1

            val topminus1 = headers[headers.keyAt(nextHeaderIndex)].bounds.top

            cells[key]?.bounds?.let { bounds ->
                if (headerY > topminus1) {
                    bounds.top = topminus1 - adapter.cellHeight
                    bounds.bottom = topminus1
                }
            }
        }

        // Clamps the offset to the scrollable range. For example, content 3000 in width 1000 keeps
        // x within 0..2000.
        off.set(
            max(0, min(contentWidth + paddingLeft + paddingRight - width, off.x)),
            max(0, min(contentHeight + paddingTop + paddingBottom - height, off.y))
        )

        // All children are scrapped and only cells that intersect the view are added again, so
        // each call rebuilds the visible set from bounds.
        detachAndScrapAttachedViews(recycler)

        val visible = mutableSetOf<Int>()
        val rectScroll = Rect(0, 0, width, height)
        for (i in 0 until cells.size()) {
            // Null entries have no bounds and are skipped.
            if (cells[i] == null) {
                continue
            }
            val rectPosition = Rect(cells[i].bounds)
            offsetRectForScroll(rectPosition, cells[i].stickyX, cells[i].stickyY)

            if (rectScroll.intersects(
                    rectPosition.left,
                    rectPosition.top,
                    rectPosition.right,
                    rectPosition.bottom
                )
            ) {
                visible += i
            }
        }

        for (pos in visible) {
            if (pos > itemCount) {
                continue
            }
            val cell = cells[pos] ?: continue

            // If a view can't be obtained, a warning is logged and the rest of this pass stops,
            // leaving the remaining cells unplaced.
            val v = try {
                recycler.getViewForPosition(pos)
            } catch (e: Throwable) {
                AppUtils.getApp().logger.warn("View couldn't be retrieved from RecyclerView")
                return
            }
            addView(v, pos)
            val rect = Rect(cell.bounds)
            offsetRectForScroll(rect, cell.stickyX, cell.stickyY)
            v.right = rect.right
            v.left = rect.left
            v.top = rect.top
            v.bottom = rect.bottom

            // Measured exactly to the placed rect so that the view's size matches the cell bounds.
            v.measure(
                View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)
            )
            // Elevation follows the cell type's enum order, so types declared later draw above
            // earlier ones.
            v.elevation = cell.type.ordinal.toFloat()

            layoutDecorated(v, v.left, v.top, v.right, v.bottom)
        }
    }
    //endregion

    companion object

    /**
     * Saved x and y scroll offsets, applied again through onRestoreInstanceState.
     */
    @Parcelize
    data class State(
        val xOffset: Int,
        val yOffset: Int
    ) : Parcelable
}
