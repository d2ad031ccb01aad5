package com.allevan.leapmobile.core.content.initialcontent

import kotlinx.serialization.Serializable

@Serializable
data class RunConfiguration(
    val content: Content,
) {
    /**
     * fileName and deprecatedProjects may be absent; decoding fails without schema, version or
     * project.
     */
    @Serializable
    data class Content(
        val fileName: String? = null,
        val schema: Int,
        val version: Int,
        val project: String,
        val deprecatedProjects: List<String> = emptyList(),
    )
}
