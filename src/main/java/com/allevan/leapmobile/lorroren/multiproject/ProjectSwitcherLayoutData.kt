/*
 * Serializable layout for a project switcher screen: a required list of projects, each with a
 * name, optional date and image, and required content, plus optional analytics and onboarding page
 * data.
 */
package com.allevan.leapmobile.lorroren.multiproject

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class ProjectSwitcherLayoutData(
    val projects: List<Project>,
    val analytics: ScreenNameAnalytics? = null,
    val onboardingPageLayoutData: OnboardingPageLayoutData? = null
) : ComponentSerializable<ProjectSwitcherLayoutData> {

    /**
     * Returns the plugin-generated serializer, so code that holds only a ComponentSerializable can
     * still encode or decode this layout.
     */
    override fun serializer(): KSerializer<ProjectSwitcherLayoutData> = ProjectSwitcherLayoutData.serializer()

    @Serializable
    data class Project(
        val name: String,
        val date: ProjectDate? = null,
        val image: String? = null,
        val content: Content
    ) {
        // Both bounds are optional and kept as raw strings.
        @Serializable
        data class ProjectDate(
            val start: String? = null,
            val end: String? = null
        )

        // Neither field has a default, so decoding fails if either is missing.
        @Serializable
        data class Content(
            val project: String,
            val otaApiUrl: String
        )
    }
}
