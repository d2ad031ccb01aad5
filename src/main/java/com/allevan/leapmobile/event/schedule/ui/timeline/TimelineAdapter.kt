package com.allevan.leapmobile.event.schedule.ui.timeline

import android.content.Context
import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timezone.TimeZoneSource
import bindings.TimelineEventBinding
import bindings.TimelineHourBinding
import colortheme.ColorTheme
import com.allevan.nbaallstar.R
import formatting.DateFormatting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.FormatStyle

/**
 * The timeline's cells: a cell per stage header and per schedule item, the hour header's
 * background, a separator and a label per full hour, and the past and future panels with the
 * "now" cursor and its arrow (laid out by [TimelineLayoutManager], placed in time by
 * [updateBackgroundAndCursor]). Items are laid out by [submitItems]: stage by stage (items without
 * a stage first), each item in the first row of its stage it does not overlap, else in a new row.
 * A tapped item's id goes to [onItemTapped].
 */
class TimelineAdapter(
    val context: Context,
    val lifecycleScope: CoroutineScope,
    private val timezoneProvider: TimeZoneSource,
    private val clock: () -> ZonedDateTime = { ZonedDateTime.now() },
    private val onItemTapped: (Long) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A schedule item on the timeline: from [start] to [end], in the row group [groupKey] (its stage). */
    data class TimelineItem(
        val id: Long,
        val title: String,
        val start: ZonedDateTime,
        val end: ZonedDateTime,
        val groupKey: String?,
        val selected: Boolean = false,
    )

    /** Cell kinds; the later ones are drawn above the earlier ones. */
    enum class CellType { BACKGROUND_PANEL, HOUR_SEPARATOR, EVENT, STAGE, HOUR_BACKGROUND, HOUR, TIMELINE_CURSOR, HOURLINE_CURSOR }

    /** A cell's [bounds] in content coordinates; it moves with the horizontal ([stickyX]) or vertical ([stickyY]) scroll. */
    class CellInfo(val type: CellType, val bounds: Rect, val stickyX: Boolean, val stickyY: Boolean)

    class CellHolder(view: View) : RecyclerView.ViewHolder(view)

    val cells = SparseArray<CellInfo>()
    val headerCells = SparseArray<CellInfo>()
    private val itemsByKey = SparseArray<TimelineItem>()
    private val labels = SparseArray<String>()

    var startTime: ZonedDateTime = clock()
    var endTime: ZonedDateTime = clock()
    var contentWidth = 0
    var contentHeight = 0

    private val density = context.resources.displayMetrics.density
    private val minuteWidth = 2 * density
    private val rowSpacing = (4 * density).toInt()

    /** The hour header's height. */
    val headerHeight = context.resources.getDimensionPixelSize(R.dimen.timeline_hourline_height)

    /** A stage header's height. */
    val cellHeight = (32 * density).toInt()

    val cursorWidth = lazy { (2 * density).toInt() }

    var pastCellIndex = -1
    var futureCellIndex = -1
    var cursorCellIndex = -1
    var arrowCellIndex = -1

    var recyclerView: RecyclerView? = null
    var updateJob: Job? = null

    fun currentTime(): ZonedDateTime = clock().withZoneSameInstant(timezoneProvider.getZoneId())

    fun xFor(time: ZonedDateTime): Int = (Duration.between(startTime, time).toMinutes() * minuteWidth).toInt()

    fun backgroundHeight(): Int = contentHeight

    fun arrowHeight(): Int = headerHeight

    /** Lays the [items] out anew (see the class comment); the timeline spans 10 minutes before the first start to 5 after the last end, at least two hours. */
    fun submitItems(items: List<TimelineItem>) {
        updateJob?.cancel()
        cells.clear()
        headerCells.clear()
        itemsByKey.clear()
        labels.clear()
        val now = currentTime()
        startTime = (items.minOfOrNull { it.start } ?: now).minusMinutes(10)
        endTime = (items.maxOfOrNull { it.end } ?: now).plusMinutes(5)
        if (Duration.between(startTime, endTime).toMinutes() < MIN_MINUTES) endTime = startTime.plusMinutes(MIN_MINUTES)
        contentWidth = xFor(endTime)

        val groups = items.sortedBy { it.start }.groupByTo(LinkedHashMap()) { it.groupKey }
        val ordered = listOfNotNull(groups.remove(null)) + groups.values
        val measure = TimelineItemViewHolder(TimelineEventBinding.inflate(LayoutInflater.from(context), null))
        var position = 0
        var top = headerHeight
        ordered.forEach { group ->
            group.first().groupKey?.let { stage ->
                val cell = CellInfo(CellType.STAGE, Rect(0, top, contentWidth, top + cellHeight), false, true)
                cells.put(position, cell)
                headerCells.put(position, cell)
                labels.put(position++, stage)
                top += cellHeight
            }
            rows(group).forEach { row ->
                val rowTop = top + rowSpacing
                var rowHeight = 0
                row.forEach { item ->
                    val left = xFor(item.start)
                    val right = xFor(item.end) - 2
                    measure.bind(item, timezoneProvider)
                    measure.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(999, View.MeasureSpec.AT_MOST),
                    )
                    rowHeight = maxOf(rowHeight, measure.itemView.measuredHeight)
                    cells.put(position, CellInfo(CellType.EVENT, Rect(left, rowTop, right, rowTop + measure.itemView.measuredHeight), true, true))
                    itemsByKey.put(position++, item)
                }
                top = rowTop + rowHeight
            }
        }
        contentHeight = top + rowSpacing
        cells.put(position++, CellInfo(CellType.HOUR_BACKGROUND, Rect(0, 0, contentWidth, headerHeight), false, false))
        var hour = startTime.plusHours(1).withMinute(0).withSecond(0).withNano(0)
        while (hour.isBefore(endTime)) {
            val x = xFor(hour)
            cells.put(position++, CellInfo(CellType.HOUR_SEPARATOR, Rect(x, 0, x + 1, contentHeight), true, false))
            cells.put(position, CellInfo(CellType.HOUR, Rect(x + rowSpacing, 0, x + 60 * minuteWidth.toInt(), headerHeight), true, false))
            labels.put(position++, DateFormatting.format(hour, null, FormatStyle.SHORT, timezoneProvider.getZoneId()))
            hour = hour.plusHours(1)
        }
        pastCellIndex = position++
        futureCellIndex = position++
        cursorCellIndex = position++
        arrowCellIndex = position
        listOf(CellType.BACKGROUND_PANEL, CellType.BACKGROUND_PANEL, CellType.TIMELINE_CURSOR, CellType.HOURLINE_CURSOR)
            .forEachIndexed { i, type -> cells.put(pastCellIndex + i, CellInfo(type, Rect(), true, false)) }
        notifyDataSetChanged()
        updateJob = lifecycleScope.launch { updateBackgroundAndCursor() }
    }

    /** The rows of one stage: each item (in time order) in the first row whose last item ends by its start. */
    private fun rows(items: List<TimelineItem>): List<List<TimelineItem>> {
        val rows = mutableListOf<MutableList<TimelineItem>>()
        items.forEach { item ->
            rows.firstOrNull { !it.last().end.isAfter(item.start) }?.add(item) ?: rows.add(mutableListOf(item))
        }
        return rows
    }

    override fun getItemCount(): Int = cells.size()

    override fun getItemViewType(position: Int): Int = cells[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (CellType.entries[viewType]) {
            CellType.EVENT -> TimelineItemViewHolder(TimelineEventBinding.inflate(inflater, parent))
            CellType.HOUR -> CellHolder(TimelineHourBinding.inflate(inflater, parent).root)
            CellType.STAGE -> CellHolder(TextView(parent.context).apply { setPadding(rowSpacing * 4, 0, 0, 0); gravity = android.view.Gravity.CENTER_VERTICAL })
            else -> CellHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val colors = ColorTheme.current.timeline
        when (cells[position].type) {
            CellType.EVENT -> (holder as TimelineItemViewHolder).let {
                val item = itemsByKey[position]
                it.bind(item, timezoneProvider)
                it.binding.root.background = it.createBackground(colors.event, colors.primaryColor(), item.selected)
                it.itemView.setOnClickListener { onItemTapped(item.id) }
            }
            CellType.STAGE, CellType.HOUR -> (holder.itemView as TextView).text = labels[position]
            CellType.HOUR_BACKGROUND -> holder.itemView.setBackgroundColor(colors.color("hours"))
            CellType.HOUR_SEPARATOR -> holder.itemView.setBackgroundColor(colors.color("separator"))
            CellType.BACKGROUND_PANEL -> holder.itemView.setBackgroundColor(colors.color(if (position == pastCellIndex) "past" else "future"))
            CellType.TIMELINE_CURSOR, CellType.HOURLINE_CURSOR -> holder.itemView.setBackgroundColor(colors.primaryColor())
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        updateJob?.cancel()
    }

    private companion object {
        const val MIN_MINUTES = 120L
    }
}
