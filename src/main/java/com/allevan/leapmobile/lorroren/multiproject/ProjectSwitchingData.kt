/*
 * Serializable payload for switching projects: the target project, its screen analytics and
 * optional onboarding analytics, exposed to ComponentSerializable callers through the serializer
 * override.
 */
package com.allevan.leapmobile.lorroren.multiproject

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ProjectSwitchingData(
    val project: Project,
    val analytics: ScreenNameAnalytics,
    val onboardingAnalytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : ComponentSerializable<ProjectSwitchingData> {
    /**
     * Returns the plugin-generated serializer, so code holding only an ComponentSerializable can encode or
     * decode this type.
     */
    override fun serializer(): KSerializer<ProjectSwitchingData> = Companion.serializer()

    /**
     * Null-defaulted fields may be absent from input and decode as null; content must be present.
     */
    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {

        // Both bounds stay raw strings, unparsed here.
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null,
        )

        // Both fields are required, so decoding fails when either key is missing.
        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String,
        )
    }
}
