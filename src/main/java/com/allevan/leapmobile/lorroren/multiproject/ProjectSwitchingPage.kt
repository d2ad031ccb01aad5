/*
 * The same screen as the feature builds, with the page id passed as the onboarding page name.
 */
package com.allevan.leapmobile.lorroren.multiproject

import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment
import kotlinx.serialization.json.JsonElement
import layout.Layout
import lorroren.onboarding.BaseLayoutFactory

/** The project switching screen as an onboarding page. */
class ProjectSwitchingPage : BaseLayoutFactory<ProjectSwitchingData>() {

    override val isAvailable = true

    /**
     * A new feature instance is created only to share its decoding with the app's Json.
     */
    override fun parseParams(params: JsonElement): ProjectSwitchingData = ProjectSwitchingFeature().parseParams(params)

    override fun buildLayout(params: ProjectSwitchingData, id: String): Layout =
        ProjectSwitchingFragment(params.toLayoutData(id))
}
