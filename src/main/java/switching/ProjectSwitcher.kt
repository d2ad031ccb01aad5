package switching

import com.allevan.leapmobile.core.content.projectswitcher.ProjectParams

/**
 * Moves the app to another project: the project's content tag and the content server its content
 * comes from. The project switching screen's view model runs it and reports a failure it throws.
 */
interface ProjectSwitcher {
    suspend fun switchProject(params: ProjectParams)
}
