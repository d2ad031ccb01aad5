package com.allevan.leapmobile.event.schedule

import favorites.api.FavoritesRepository
import kotlinx.serialization.Serializable

/**
 * One item of the event's schedule (a row of the event database's schedule table): it belongs to
 * the activity [activityId], may take place on the stage [stageId], and [itemId] identifies it in
 * My Schedule.
 */
@Serializable
data class ScheduleItem(
    override val itemId: Long,
    val activityId: Long,
    val stageId: Long?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val photos: List<String>,
    val tags: List<String>,
    val performerIds: List<String>,
) : FavoritesRepository.RepositoryItem<Long>
