package com.allevan.leapmobile.event.details.initializer

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The params of the schedule item detail feature ("Event.ScheduleItemDetail"): the schedule item's
 * id, the route its schedule row opens ([schedule]), the tags the screen may show, and whether the
 * row hides its end time ([isFavorite]).
 */
@Serializable
data class ScheduleItemDetailData(
    val id: Long,
    val schedule: String? = null,
    val tags: List<DisplayableTag> = emptyList(),
    val subtitle: String? = null,
    val isFavorite: Boolean? = null,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<ScheduleItemDetailData> {
    override fun serializer(): KSerializer<ScheduleItemDetailData> = Companion.serializer()
}
