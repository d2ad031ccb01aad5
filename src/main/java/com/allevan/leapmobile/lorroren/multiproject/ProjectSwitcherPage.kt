package com.allevan.leapmobile.lorroren.multiproject

import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitcherFragment
import kotlinx.serialization.json.JsonElement
import layout.Layout
import lorroren.onboarding.BaseLayoutFactory

/** The project switcher as an onboarding page: confirming a project also completes the page. */
class ProjectSwitcherPage : BaseLayoutFactory<ProjectSwitcherData>() {

    override val isAvailable = true

    override fun parseParams(params: JsonElement): ProjectSwitcherData = decodeProjectSwitcherData(params)

    override fun buildLayout(params: ProjectSwitcherData, id: String): Layout =
        ProjectSwitcherFragment(params.toLayoutData(id))
}
