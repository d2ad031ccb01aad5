/*
 * Turns each timeline emission from the fragment's view model into the adapter's state. When the
 * new items carry the same ids as the current ones, it replaces changed items in place. Otherwise
 * it recomputes the visible time range, sorts the items, places them into rows per group key, and
 * runs buildLayout to assign every cell an absolute rectangle and a position. buildLayout reads
 * the groups and the time range set just before it, and it rebuilds all of the adapter's cell,
 * label and item maps from empty.
 */
package app.lambda2

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import app.time.TimeRules
import app.time.formatDateTime
import app.timeline.ChainedComparator
import app.timeline.HourLabelHolder
import app.timeline.KeyComparator
import app.timeline.SortKeyComparator
import app.timeline.TimelineLayoutListener
import app.ui.dpToPx
import bindings.TimelineEventBinding
import bindings.TimelineHourBinding
import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter.CellInfo
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter.CellType
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter.TimelineItem
import io.sentry.android.core.k1_2
import java.time.Duration
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the schedule timeline and rebuilds the timeline adapter's groups and cell layout.
 */
internal class ScheduleTimelineCollector(
    private val fragment: ScheduleListFragment
) {
    suspend fun collectTimeline() {
        fragment.viewModel().timelineContent.collectLatest { timelineContent ->
            if (timelineContent != null) {
                fragment.binding.timelineContainer.visibility = View.VISIBLE
                val adapter = fragment.timelineAdapter
                val newItems = timelineContent.items
                val oldById = adapter.itemsByKey
                val oldItems = adapter.items

                val sameStructure = newItems.isNotEmpty() && oldItems.isNotEmpty() && newItems.size == oldItems.size
                // The id match is true only when both lists are non-empty, equal in size, and
                // every old id removes at least one entry from a copy of the new list. Example:
                // old ids [1,2] with new ids [2,1] gives true; new ids [1,3] gives false.
                val contentChangedOnly = sameStructure && run {
                    val remaining = newItems.toMutableList()
                    oldItems.all { old -> remaining.removeIf { it.id == old.id } }
                }

                if (contentChangedOnly) {
                    // Update existing items in-place without rebuilding the layout
                    newItems.forEach { new ->
                        for (i in 0 until oldById.size()) {
                            val key = oldById.keyAt(i)
                            val old = oldById.valueAt(i)
                            if (new.id == old.id && new != old) {
                                oldById.put(key, new)
                                adapter.notifyItemChanged(key)
                            }
                        }
                    }
                } else {
                    // Worked example: items from 9:00 to 10:30 give a start of 8:50 and an end of
                    // 10:35. That is a 105-minute span, so with a minDuration of 120 the end moves
                    // to 10:50.
                    adapter.timelineStart = (newItems.minByOrNull { it.start }?.start ?: adapter.defaultTime())
                        .minusMinutes(10L)
                    var end = (newItems.maxByOrNull { it.end }?.end
                        ?: adapter.defaultTime().plusMinutes(adapter.minDuration)).plusMinutes(5L)
                    if (Duration.between(adapter.timelineStart, end).toMinutes() < adapter.minDuration) {
                        end = adapter.timelineStart.plusMinutes(adapter.minDuration)
                    }
                    adapter.timelineEnd = end

                    // An empty map makes buildLayout skip all cell creation and only request a
                    // layout.
                    adapter.groups = (if (newItems.isEmpty()) mutableMapOf<String?, MutableList<MutableList<TimelineAdapter.TimelineItem>>>()
                    else {
                        val groupMap = mutableMapOf<String?, MutableList<MutableList<TimelineAdapter.TimelineItem>>>()
                        groupMap.getOrPut(null) { mutableListOf() }
                        val comparator = ChainedComparator(SortKeyComparator(KeyComparator(k1_2(2), 0)), 0)
                        // Items enter their group's rows in comparator order, which decides the
                        // row each one lands in.
                        newItems.sortedWith(comparator).forEach { item ->
                            val rows = groupMap.getOrPut(item.groupKey) { mutableListOf() }
                            insertIntoGroups(rows, item)
                        }
                        if (groupMap[null]?.isEmpty() == true) groupMap.remove(null)
                        groupMap
                    })

                    buildLayout(adapter)
                }
                // The items are stored after either branch, so the next emission compares against
                // this list.
                adapter.items = newItems
            } else fragment.binding.timelineContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Positions are handed out in a fixed order. Stage header and event cells come first in group
     * order, then the hour background, then a separator and a label for each hour, and finally
     * four panel and cursor cells.
     */
    private fun buildLayout(adapter: TimelineAdapter) {
        val stageCells = adapter.stageCells
        val stageItems = adapter.stageItems
        val hourLabels = adapter.hourLabels
        val cells = adapter.cells
        // The earlier cursor job is cancelled before the maps are cleared, and a new one is
        // launched at the end.
        adapter.cursorJob?.cancel(null)
        cells.clear()
        hourLabels.clear()
        adapter.itemsByKey.clear()
        stageItems.clear()
        stageCells.clear()
        if (adapter.groups.isNotEmpty()) {
            // Holder used only to measure event cells
            val measureHolder = TimelineItemViewHolder(TimelineEventBinding.inflate(adapter.layoutInflater, null))
            // Content starts below the hour header; top only grows as headers and rows are
            // stacked.
            var top = adapter.hourHeaderHeight()
            var maxBottom = 0
            var position = 0
            adapter.groups.entries.forEachIndexed { index, entry ->
                val rows = entry.value
                if (entry.key != null) {
                    // Spacing goes before a stage header unless its group is the first map entry.
                    if (index != 0) {
                        top += adapter.rowSpacing
                    }
                    val bottom = adapter.stageHeaderHeight() + top
                    val rect = Rect(0, top, adapter.totalWidth, bottom)
                    cells.put(position, CellInfo(CellType.STAGE, rect, false, true))
                    // A group's first row always has an item, because a group key is only created
                    // just before an item is inserted, and an empty null group is removed.
                    stageItems.put(position, rows[0][0])
                    stageCells.put(position, CellInfo(CellType.STAGE, Rect(rect), false, true))
                    position++
                    top = bottom
                }
                for (row in rows) {
                    // Worked example: with top 40, rowSpacing 8 and measured heights 50 and 70,
                    // the row's cells start at 48 and the next row's top becomes 118.
                    val rowTop = adapter.rowSpacing + top
                    var rowHeight = 0
                    for (item in row) {
                        val left = adapter.xForTime(item.start)
                        // Subtracting 2 px leaves a gap between cells that touch in time.
                        val right = adapter.xForTime(item.end) - 2
                        measureHolder.bind(item, adapter.timezoneProvider)
                        // The cell height comes from measuring the bound view at its exact width,
                        // capped at 999 px.
                        val widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY)
                        measureHolder.itemView.measure(
                            widthSpec,
                            View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST)
                        )
                        val measuredHeight = measureHolder.itemView.measuredHeight
                        val bottom = rowTop + measuredHeight
                        val rect = Rect(left, rowTop, right, bottom)
                        maxBottom = maxOf(maxBottom, bottom)
                        cells.put(position, CellInfo(CellType.EVENT, rect, true, true))
                        adapter.itemsByKey.put(position, item)
                        rowHeight = maxOf(rowHeight, measuredHeight)
                        position++
                    }
                    top = adapter.rowSpacing + rowHeight + top
                }
            }
            // Content height follows the lowest event cell, not the last row processed.
            adapter.contentBottom = adapter.bottomPadding + maxBottom
            adapter.endX = adapter.xForTime(adapter.timelineEnd)
            cells.put(
                position++,
                CellInfo(CellType.HOUR_BACKGROUND, Rect(0, 0, adapter.totalWidth, adapter.hourHeaderHeight()), false, false)
            )
            // Holder used only to measure hour labels
            val hourHolder = HourLabelHolder(TimelineHourBinding.inflate(adapter.layoutInflater, null))
            hourHolder.bind()
            // Worked example: a start of 8:50 gives a first hour line at 9:00, and a start of 8:00
            // also gives 9:00.
            var hour = adapter.timelineStart.plusHours(1L).withMinute(0).withSecond(0)
            while (hour.isBefore(adapter.timelineEnd)) {
                val x = adapter.xForTime(hour)
                val separatorRect = Rect(x, 0, adapter.hourSeparatorWidth + x, adapter.contentHeight())
                cells.put(position++, CellInfo(CellType.HOUR_SEPARATOR, separatorRect, true, false))
                val label = formatDateTime(hour, null, FormatStyle.SHORT, adapter.timezoneProvider.zone())
                (hourHolder.binding.label as TextView).text = label
                hourHolder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(adapter.hourHeaderHeight(), View.MeasureSpec.EXACTLY)
                )
                val measuredWidth = hourHolder.itemView.measuredWidth
                // Worked example: for x 100, label width 40 and separator width 2, left becomes
                // 81, unless 8 dp is larger.
                val labelLeft = x - measuredWidth / 2
                val left = maxOf(adapter.hourSeparatorWidth / 2 + labelLeft, dpToPx(8))
                val labelRect = Rect(left, 0, measuredWidth + left, adapter.hourHeaderHeight())
                cells.put(position, CellInfo(CellType.HOUR, labelRect, true, false))
                // The label text is stored under the same position as its HOUR cell.
                hourLabels.put(position++, label)
                hour = hour.plusHours(1L)
            }
            // These four cells get empty rectangles here. Their positions are stored on the
            // adapter so that updateBackgroundAndCursor, launched below, can locate them.
            val panelIndex = position
            adapter.firstPanelIndex = panelIndex
            val emptyRect = Rect(0, 0, 0, 0)
            cells.put(adapter.firstPanelIndex, CellInfo(CellType.BACKGROUND_PANEL, Rect(emptyRect), true, false))
            adapter.secondPanelIndex = panelIndex + 1
            cells.put(panelIndex + 1, CellInfo(CellType.BACKGROUND_PANEL, Rect(emptyRect), true, false))
            adapter.timelineCursorIndex = panelIndex + 2
            cells.put(panelIndex + 2, CellInfo(CellType.TIMELINE_CURSOR, Rect(emptyRect), true, false))
            adapter.hourlineCursorIndex = panelIndex + 3
            cells.put(panelIndex + 3, CellInfo(CellType.HOURLINE_CURSOR, Rect(emptyRect), true, false))
            adapter.cursorJob = adapter.lifecycleScope.launch {
                adapter.updateBackgroundAndCursor()
            }
        } else {
            // With no groups, the cell maps stay empty and only a layout is requested.
            adapter.recyclerView?.requestLayout()
        }
        adapter.recyclerView?.addOnLayoutChangeListener(TimelineLayoutListener(adapter))
    }

    /**
     * Places the item into the first existing row where the TimeRules checks allow it. The item
     * can go before the row's first item, between two neighbours, or after the last item. If no
     * row allows it, it starts a new row.
     */
    private fun insertIntoGroups(rows: MutableList<MutableList<TimelineAdapter.TimelineItem>>, item: TimelineAdapter.TimelineItem) {
        val itemStart = item.start
        val itemEnd = item.end
        for (rowList in rows) {

            // A single-item row is checked once for insertion before the item and once for
            // insertion after it.
            if (rowList.size == 1) {
                if (TimeRules.startsBefore(rowList[0].start, itemEnd)) {
                    rowList.add(0, item)
                    return
                } else if (TimeRules.endsAfter(rowList[0].end, itemStart)) {
                    rowList.add(item)
                    return
                }
            } else {
                val iterator = rowList.listIterator()
                var previous = iterator.next()
                // When the first item passes the start check, previousIndex() is 0, so the new
                // item goes to the front.
                if (TimeRules.startsBefore(previous.start, itemEnd)) {
                    rowList.add(iterator.previousIndex(), item)
                    return
                }
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Both neighbours must pass: previous on the end check and next on the start
                    // check. previousIndex() is then next's index, so the item lands between them.
                    if (TimeRules.endsAfter(previous.end, itemStart) &&
                        TimeRules.startsBefore(next.start, itemEnd)
                    ) {
                        rowList.add(iterator.previousIndex(), item)
                        return
                    }
                    previous = next
                }
                // If only the last item passes, the new item is appended to the row.
                if (TimeRules.endsAfter(previous.end, itemStart)) {
                    rowList.add(item)
                    return
                }
            }
        }
        // When no row accepts the item, it opens a new row below the existing ones.
        rows.add(mutableListOf(item))
    }
}
