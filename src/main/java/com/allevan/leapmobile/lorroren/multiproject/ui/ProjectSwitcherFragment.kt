package com.allevan.leapmobile.lorroren.multiproject.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.navigation3.RouteController
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherLayoutData
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingData
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingFeature
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import core.AppUtils
import kotlinx.serialization.json.Json
import onboarding.SelectionHost
import solsaria.ProjectSwitchingViewState

/**
 * The project switcher's screen: one row a project, the picked one marked, and a confirm button.
 * Confirming another project than the current one opens the project switching feature for it. The
 * layout data is kept in the arguments as JSON, so a recreated fragment reads it back through the
 * public empty constructor.
 */
class ProjectSwitcherFragment() : DialogFragment() {

    constructor(layoutData: ProjectSwitcherLayoutData) : this() {
        arguments = bundleOf(ARG_DATA to Json.encodeToString(ProjectSwitcherLayoutData.serializer(), layoutData))
    }

    val layoutData: ProjectSwitcherLayoutData
        get() = Json.decodeFromString(ProjectSwitcherLayoutData.serializer(), requireArguments().getString(ARG_DATA)!!)

    val viewState: Lazy<ProjectSwitchingViewState> = viewModels { ViewModelArgsFactory() }

    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val state = viewState.value
        state.items = layoutData.projects.mapTo(ArrayList()) { project ->
            ProjectSwitchingUi.Item(
                name = project.name,
                date = listOfNotNull(project.date?.start, project.date?.end).joinToString(" - ").ifEmpty { null },
                image = project.image,
                project = project.content.project,
            )
        }
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(rows)
            addView(Button(context).apply {
                text = context.getString(android.R.string.ok)
                setOnClickListener { confirmSelection() }
            })
            showRows()
        }
    }

    private fun showRows() {
        val state = viewState.value
        val rows = rows ?: return
        rows.removeAllViews()
        state.items.forEach { item ->
            rows.addView(TextView(rows.context).apply {
                // A finger-sized row, as the app's other lists have.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                minHeight = 3 * padding
                gravity = Gravity.CENTER_VERTICAL
                text = listOfNotNull(item.name, item.date).joinToString("\n")
                // The picked project is shown in bold.
                setTypeface(null, if (item.project == state.title) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener {
                    state.title = item.project
                    showRows()
                }
            })
        }
    }

    /**
     * Only switches when the picked project differs from the current one: opens the project
     * switching feature with the picked project of the list, after completing its onboarding page
 * when it is one.
     */
    fun confirmSelection() {
        val state = viewState.value
        if (state.stateHolder.projectTag == state.title) return
        // Inside an onboarding, the page is completed first.
        layoutData.onboardingPageLayoutData?.let { page -> SelectionHost.find(this)?.confirm(page.pageId, true) }
        // The picked tag comes from this list, so a project always matches it.
        val project = layoutData.projects.first { it.content.project == state.title }
        val switchingData = ProjectSwitchingData(
            ProjectSwitchingData.Project(
                project.name,
                ProjectSwitchingData.Project.ProjectDate(project.date?.start, project.date?.end),
                project.image,
                ProjectSwitchingData.Project.Content(project.content.project, project.content.otaApiUrl),
            ),
            ScreenNameAnalytics("Project Switching"),
        )
        val element = Json.encodeToJsonElement(ProjectSwitchingData.serializer(), switchingData)
        AppUtils.getApp().resolve<RouteController>()
            .openRoute(Route.Present(FeatureInfo(ProjectSwitchingFeature.featureKey, element, null)), this)
    }

    private companion object {
        const val ARG_DATA = "projectSwitcherLayoutData"
    }
}
