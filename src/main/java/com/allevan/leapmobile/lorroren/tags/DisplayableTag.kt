/*
 * Serializable value that carries only a tag's name.
 */
package com.allevan.leapmobile.lorroren.tags

import kotlinx.serialization.Serializable

@Serializable
data class DisplayableTag(
    val name: String
)
