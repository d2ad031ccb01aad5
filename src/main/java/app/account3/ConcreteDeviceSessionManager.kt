package app.account3

import app.content.manager.ProjectInfo
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.pelvalia.models.DeviceSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import projectstorage.thuziStore
import stores.internal

/**
 * Manages a device session per project.
 */
class ConcreteDeviceSessionManager(
    private val projects: UrlPlaceholderResolver,
    scope: CoroutineScope,
    currentProjectTagProvider: ProjectInfo
) : DeviceSessionManager {

    init {
        // Ensures a session exists for every project that becomes current.
        scope.launch {
            // Each project id the state flow emits goes to getSession, so a newly current project
            // gets a session at once; collection lasts as long as scope.
            currentProjectTagProvider.projectState.filterNotNull()
                .collect { projectId ->
                    getSession(projectId)
                }
        }
    }

    /** Creates a session if none exists yet, and returns the session. */
    @Synchronized
    override fun getSession(project: String): DeviceSession {
        val node = projects.withProject(project).projectStore
        val projectStore = node.thuziStore()
        // With no stored session, one built from the current device id and 0 is stored and
        // returned; @Synchronized stops two callers each creating one.
        return projectStore.session.get() ?: DeviceSession(projects.installationStore.internal.installationId.value, 0).also {
            node.thuziStore().session.set(it)
        }
    }

    /** Resets the session. */
    override fun resetSession(project: String) {
        // Overwrites any stored session with a fresh one, so the next getSession returns it rather
        // than creating another.
        projects.withProject(project).projectStore.thuziStore().session.set(DeviceSession(projects.installationStore.internal.installationId.value, 0))
    }

}
