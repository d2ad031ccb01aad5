/*
 * Defines the serializable layout model for one project: its name, optional date range and image,
 * required content identifiers, screen analytics and optional onboarding page data.
 */
package com.allevan.leapmobile.lorroren.multiproject

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ProjectSwitchingLayoutData(
    val project: Project,
    val analytics: ScreenNameAnalytics,
    val onboardingPageLayoutData: OnboardingPageLayoutData? = null
) : ComponentSerializable<ProjectSwitchingLayoutData> {
    /**
     * Hands back the generated serializer so that code working through ComponentSerializable can
     * encode this type.
     */
    override fun serializer(): KSerializer<ProjectSwitchingLayoutData> = ProjectSwitchingLayoutData.serializer()

    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content
    ) {
        // Either bound may be missing from the JSON and then decodes as null.
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null
        )

        // Neither field has a default, so decoding fails if either is absent.
        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String
        )
    }
}
