package com.allevan.core.content.projectswitcher

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
data class ProjectParams(
    val project: String,
    val otaApiUrl: String,
) : ApiPayload<ProjectParams> {
    override fun getSerializer(): KSerializer<ProjectParams> = serializer()
}
