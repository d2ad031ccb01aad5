/*
 * Serializable record of a content activity; id, name and photos have no defaults, so decoding
 * requires them.
 */
package com.allevan.event.activity.content

import kotlinx.serialization.Serializable

@Serializable
public data class ContentActivity(

    public val id: Long,

    public val name: String,

    public val subtitle: String? = null,

    public val description: String? = null,

    public val photos: List<String>,

    public val tags: List<String> = emptyList(),

    public val order: Int? = null
)
