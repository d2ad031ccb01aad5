/*
 * Builds the switching screen as a feature. Its params are decoded from JSON with the app's
 * resolved Json. They are then mapped by toLayoutData with no onboarding page, and the project tag
 * is used as the redirection hash. The page variant of this screen reuses both the decoding and
 * the mapping.
 */
package com.allevan.leapmobile.lorroren.multiproject

import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import core.AppUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import navigation.initializer.AbstractFeatureInitializer

/**
 * Switches the app to one project: its screen shows the project and runs the switch.
 */
class ProjectSwitchingFeature : AbstractFeatureInitializer<ProjectSwitchingData>() {

    /**
     * This is the companion's key, the one the switcher's confirm button uses when it presents
     * this feature.
     */
    override val key: FeatureKey
        get() = featureKey

    /**
     * Decodes with the Json instance resolved from the app. An element that doesn't match
     * ProjectSwitchingData throws from here.
     */
    override fun parseParams(element: JsonElement): ProjectSwitchingData =
        AppUtils.getApp().resolve<Json>().decodeFromJsonElement(ProjectSwitchingData.serializer(), element)

    /**
     * A null page name leaves onboardingPageLayoutData null, because this screen is not part of an
     * onboarding.
     */
    override fun buildDialog(params: ProjectSwitchingData): DialogFragment =
        ProjectSwitchingFragment(params.toLayoutData(null))

    /**
     * The redirection is identified by the feature key plus the project's tag alone.
     */
    override fun createRedirectionHash(params: ProjectSwitchingData): RedirectionHash =
        RedirectionHash(featureKey, params.project.content.project)

    companion object {
        // The key's name and version, which ProjectSwitcherFragment also uses to open this
        // feature.
        val featureKey = FeatureKey("LorroRen.ProjectSwitching", 1)
    }
}

/** The switching screen's layout data: the project field by field, and the onboarding page if any. */
internal fun ProjectSwitchingData.toLayoutData(onboardingPageName: String?): ProjectSwitchingLayoutData =
    ProjectSwitchingLayoutData(
        project = ProjectSwitchingLayoutData.Project(
            name = project.name,
            date = ProjectSwitchingLayoutData.Project.ProjectDate(project.date?.start, project.date?.end),
            image = project.image,
            content = ProjectSwitchingLayoutData.Project.Content(project.content.project, project.content.otaApiUrl),
        ),
        analytics = analytics,
        onboardingPageLayoutData = onboardingPageName?.let { OnboardingPageLayoutData(it, onboardingAnalytics) },
    )
