package app.auth

import app.storage3.UrlPlaceholderResolver
import projectstorage.thuziStore
import registration2.RegistrationState

/**
 * Answers the attendee API refusing the stored token (401/403): the attendee of the registration's
 * project is signed out on this device (token, ids and registered flag cleared), so the app asks
 * them to register again. Without a registration config there is nothing to clear.
 */
internal class AuthManager(
    private val storage: UrlPlaceholderResolver,
    private val registrationState: RegistrationState,
) {
    fun onUnauthorized() {
        val project = registrationState.configFlow.value?.project ?: return
        val store = storage.withProject(project).projectStore.thuziStore()
        store.jwt.set(null)
        store.refreshToken.set(null)
        store.attendeeId.set(null)
        store.accountId.set(null)
        store.isRegistered.set(false)
    }
}
