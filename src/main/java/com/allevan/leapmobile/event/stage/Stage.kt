/*
 * Serializable stage record: id, name and photos must be present when decoding, and the defaulted
 * fields may be absent.
 */
package com.allevan.leapmobile.event.stage

import kotlinx.serialization.Serializable

@Serializable
data class Stage(
    val id : Long,
    val name: String,
    val subtitle: String? = null,
    val photos: List<String>,
    val tags: List<String> = emptyList(),
    val stageDetailLink: String? = null,
    val order: Int? = null,
)
