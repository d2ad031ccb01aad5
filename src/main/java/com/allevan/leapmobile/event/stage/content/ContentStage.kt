package com.allevan.leapmobile.event.stage.content

import kotlinx.serialization.Serializable

/**
 * A stage.
 *
 * @property id the id of this stage, -1 if not provided
 * @property name the name of the stage
 * @property subtitle a subtitle for the stage
 * @property photos a list of photos used for the stage
 * @property tags a list of tags for the stage
 * @property stageDetailLink a link to the stage detail info
 * @property order the order of the stage
 */
@Serializable
data class ContentStage(
    val id: Long = -1,
    val name: String,
    val subtitle: String? = null,
    val photos: List<String>,
    val tags: List<String> = listOf(),
    val stageDetailLink: String? = null,
    val order: Int? = null
)
