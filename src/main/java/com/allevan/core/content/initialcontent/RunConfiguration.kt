/*
 * Serializable run settings holding one Content entry, where fileName and deprecatedProjects may
 * be missing on decode and the other fields are required.
 */
package com.allevan.core.content.initialcontent

import kotlinx.serialization.Serializable

@Serializable
internal data class RunConfiguration(
    val content: Content,
) {
    @Serializable
    data class Content(
        val fileName: String? = null,
        val secret: String,
        val schema: Int,
        val version: Int,
        val project: String,
        val deprecatedProjects: List<String> = emptyList(),
    )
}
