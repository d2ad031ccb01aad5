package com.allevan.lorroren.tags

import kotlinx.serialization.Serializable

/**
 * Represents a displayable Tag.
 *
 * @property name The Tag's readable name.
 */
@Serializable
public data class DisplayableTag(
    public val name: String,
)
