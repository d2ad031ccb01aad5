/*
 * Serializable data for a project switcher page: a list of projects, each with a name, optional
 * dates and image, and required content, plus analytics fields that default to null when absent
 * from the input.
 */
package com.allevan.leapmobile.lorroren.multiproject

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ProjectSwitcherData(
    val projects: List<Project>,
    val analytics: ScreenNameAnalytics? = null,
    val onboardingAnalytics: OnboardingPageLayoutData.OnboardingAnalytics? = null,
) : ComponentSerializable<ProjectSwitcherData> {

    /**
     * Hands ComponentSerializable the serializer that the kotlinx plugin generates for this class.
     */
    override fun serializer(): KSerializer<ProjectSwitcherData> = Companion.serializer()

    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content,
    ) {

        // Start and end stay raw strings, and either may be missing.
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null,
        )

        // Both fields have no default, so decoding fails when either is missing.
        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String,
        )
    }
}
