package solsaria

import com.allevan.leapmobile.core.content.projectswitcher.ProjectParams
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingLayoutData

internal class SwitchProjectJob(
    private val outer: ProjectSwitchingViewModel,
    private val project: ProjectSwitchingLayoutData.Project,
) {
    suspend fun run() {
        // Any Throwable from switchProject goes to errorState when it holds none yet, and nothing is
        // rethrown, so run returns normally.
        kotlin.runCatching {
            outer.projectRepository.switchProject(
                ProjectParams(
                    project = project.content.project,
                    otaApiUrl = project.content.otaApiUrl,
                ),
            )
        }.onFailure {
            outer.errorState.compareAndSet(null, it)
        }
    }
}
