package com.allevan.leapmobile.lorroren.multiproject

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitcherFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.json.JsonElement
import navigation.initializer.AbstractFeatureInitializer

/**
 * The project switcher: lists the projects of its params and lets the user pick one. The picked
 * project is then opened through [ProjectSwitchingFeature].
 */
class ProjectSwitcherFeature : AbstractFeatureInitializer<ProjectSwitcherData>() {

    override val key: FeatureKey
        get() = featureKey

    override fun parseParams(element: JsonElement): ProjectSwitcherData = decodeProjectSwitcherData(element)

    override fun buildDialog(params: ProjectSwitcherData): DialogFragment =
        ProjectSwitcherFragment(params.toLayoutData(null))

    override fun createRedirectionHash(params: ProjectSwitcherData): RedirectionHash =
        RedirectionHash(featureKey, params.projects.joinToString(" ") { it.content.project })

    companion object {
        val featureKey = FeatureKey("LorroRen.ProjectSwitcher", 1)
    }
}
