package app.auth

import app.storage3.UrlPlaceholderResolver
import projectstorage.thuziStore
import registration2.RegistrationState
import session.AccountSession

/**
 * Answers the attendee API refusing the stored token (401/403): the attendee is signed out on this
 * device (the session forgotten, without telling the server) and no longer counts as registered
 * in the registration's project, so the app asks them to register again.
 */
internal class AuthManager(
    private val session: AccountSession,
    private val storage: UrlPlaceholderResolver,
    private val registrationState: RegistrationState,
) {
    fun onUnauthorized() {
        session.reset()
        val project = registrationState.configFlow.value?.project ?: return
        storage.withProject(project).projectStore.thuziStore().isRegistered.set(false)
    }
}
