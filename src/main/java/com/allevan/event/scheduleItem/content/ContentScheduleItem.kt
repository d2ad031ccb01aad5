/*
 * Describes a serializable schedule item. Only id, activityId, name and photos must be present
 * when decoding; the other fields default to null or empty lists.
 */
package com.allevan.event.scheduleItem.content

import kotlinx.serialization.Serializable

@Serializable
data class ContentScheduleItem(
    val id: Long,
    val activityId: Long,
    val stageId: Long? = null,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val photos: List<String>,
    val tags: List<String> = emptyList(),
    val performerIds: List<String> = emptyList()
)
