/*
 * Carries a project name and an otaApiUrl string as a serializable component, and serializer()
 * returns the kotlinx-generated serializer for ComponentSerializable callers.
 */
package com.allevan.core.content.projectswitcher

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ProjectParams(
    val project: String,
    val otaApiUrl: String,
) : ComponentSerializable<ProjectParams> {
    override fun serializer(): KSerializer<ProjectParams> = ProjectParams.serializer()
}
