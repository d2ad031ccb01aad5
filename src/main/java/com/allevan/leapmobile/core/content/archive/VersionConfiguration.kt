package com.allevan.leapmobile.core.content.archive

import kotlinx.serialization.Serializable

/**
 * The container for holding information about the archive and expected schema.
 *
 * @property version A version of the archive
 * @property schema A schema of the archive
 */
@Serializable
data class VersionConfiguration(
    val version: Int,
    val schema: Int,
)
