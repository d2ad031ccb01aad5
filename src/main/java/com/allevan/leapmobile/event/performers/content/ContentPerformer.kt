/*
 * Declares a serializable performer record in which only id and name are required, and every other
 * field has a default.
 */
package com.allevan.leapmobile.event.performers.content

import kotlinx.serialization.Serializable

@Serializable
data class ContentPerformer(
    val id: String,
    val name: String,
    val subtitle: String? = null,
    val description: String? = null,
    val order: Int? = null,
    val photos: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
)
