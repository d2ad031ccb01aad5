/*
 * Places the timeline background and the current-time cursor by rewriting the bounds of four
 * adapter cells: past background, future background, cursor line and arrow. Before startTime
 * everything is future, after endTime everything is past, and in between the split sits at the x
 * of the current time. It then requests layout, waits one minute and launches itself again in
 * lifecycleScope, storing the new job in updateJob.
 */
package com.allevan.leapmobile.event.schedule.ui.timeline

import android.graphics.Rect
import com.allevan.nbaallstar.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

suspend fun TimelineAdapter.updateBackgroundAndCursor() {
    val now = currentTime()
    // An empty rect hides the cell it is set on.
    val noBounds = Rect(0, 0, 0, 0)
    when {
        now.isBefore(startTime) -> {
            // Event hasn't started
            cells[cursorCellIndex].bounds.set(noBounds)
            cells[arrowCellIndex].bounds.set(noBounds)
            cells[pastCellIndex].bounds.set(noBounds)
            cells[futureCellIndex].bounds.set(Rect(0, 0, contentWidth, backgroundHeight()))
        }
        now.isAfter(endTime) -> {
            // Event has ended
            cells[futureCellIndex].bounds.set(noBounds)
            cells[cursorCellIndex].bounds.set(noBounds)
            cells[arrowCellIndex].bounds.set(noBounds)
            cells[pastCellIndex].bounds.set(Rect(0, 0, contentWidth, backgroundHeight()))
        }
        else -> {
            val xPos = xFor(now)
            // Both cursor parts are centred on xPos. For example, xPos 300 with cursor width 8
            // gives a line from 296 to 304.
            val lineRadius = cursorWidth.value.div(2)
            val arrowRadius =
                context.resources.getDimensionPixelSize(R.dimen.timeline_arrow_cursor_width)
                    .div(2)
            cells[pastCellIndex].bounds.set(Rect(0, 0, xPos, backgroundHeight()))
            cells[futureCellIndex].bounds.set(Rect(xPos, 0, contentWidth, backgroundHeight()))
            cells[cursorCellIndex].bounds.set(
                Rect(
                    xPos - lineRadius,
                    0,
                    xPos + lineRadius,
                    backgroundHeight()
                )
            )
            cells[arrowCellIndex].bounds.set(Rect(xPos - arrowRadius, 0, xPos + arrowRadius, arrowHeight()))
        }
    }
    recyclerView?.requestLayout()
    delay(1.minutes)
    // Each round launches a fresh coroutine instead of looping, so the chain goes on only while
    // lifecycleScope stays active.
    updateJob = lifecycleScope.launch { updateBackgroundAndCursor() }
}
