package com.allevan.leapmobile.event.schedule.ui.timeline

import java.time.ZonedDateTime

/**
 * The timeline's cells. Its item model is here; the cell layout (`TimelineLayoutManager`,
 * `TimelineItemViewHolder`) waits on the theme kit.
 */
class TimelineAdapter {

    /** A schedule item on the timeline: from [start] to [end], in the row group [groupKey] (its stage). */
    data class TimelineItem(
        val id: Long,
        val title: String,
        val start: ZonedDateTime,
        val end: ZonedDateTime,
        val groupKey: String?,
    )
}
