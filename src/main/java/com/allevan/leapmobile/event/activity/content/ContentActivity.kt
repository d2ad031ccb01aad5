/*
 * Serializable data model of an activity, where id, name and photos must be supplied and every
 * other field has a default.
 */
package com.allevan.leapmobile.event.activity.content

import kotlinx.serialization.Serializable

@Serializable
data class ContentActivity(
    val id: Long,
    val name :String,
    val subtitle: String? = null,
    val description :String? = null,
    val photos: List<String>,
    val tags: List<String> = emptyList(),
    val order: Int? = null,
)
