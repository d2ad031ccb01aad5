/*
 * Holds project-switching UI state. title starts from stateHolder.projectTag, and items must be
 * assigned before any read, or lateinit throws.
 */
package solsaria

import app.content.manager.ProjectInfo
import app.timezone.TimeZoneSource
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingUi
import androidx.lifecycle.ViewModel
class ProjectSwitchingViewState(
    val stateHolder: ProjectInfo,
    val colorSet: TimeZoneSource,
) : ViewModel(), ProjectSwitchingUi.State {
    override var title: String = stateHolder.projectTag
    override lateinit var items: ArrayList<ProjectSwitchingUi.Item>
}
