/*
 * Serializable version and schema numbers; neither has a default, so decoding needs both.
 */
package com.allevan.core.content.archive

import kotlinx.serialization.Serializable

@Serializable
internal data class VersionConfiguration(
    val version: Int,
    val schema: Int,
)
