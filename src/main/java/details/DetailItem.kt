package details

import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import schedulemodel.ScheduleItemMinimalCallback

/**
 * What a detail screen shows of one performer or schedule item: its localized texts, its first
 * photo, its schedule rows and the configured tags it carries. [analyticsIdentifier] is also the
 * key of the screen's widget collection (e.g. "performer_p1_detail_primary").
 */
data class DetailItem<T>(
    val id: T,
    val name: String,
    val subtitle: String?,
    val description: CharSequence?,
    val photos: String?,
    val schedules: List<ScheduleItemMinimalCallback>,
    val tags: List<DisplayableTag>,
    val analyticsIdentifier: String,
)
