package session

import projectstorage.thuziStore
import accountstorage.BadgesCacheStore
import accountstorage.badgesCacheStore
import app.storage3.NullableDecodingGetter
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import app.storage3.ValueSetter
import pelvalia.api.PelvaliaApi
import registration2.RegistrationState

/**
 * The signed-in attendee's session with the attendee API, kept for the registered project (the
 * registration config's project, else the storage's own): the credentials node and the e-mail
 * the attendee registered with ([StorageKey.PELVALIA]).
 */
internal class AccountSession(
    private val storage: UrlPlaceholderResolver,
    private val registrationState: RegistrationState,
    private val api: PelvaliaApi,
) {
    private val projectStorage: UrlPlaceholderResolver
        get() = registrationState.configFlow.value?.let { storage.withProject(it.project) } ?: storage

    val credentials: BadgesCacheStore
        get() = projectStorage.projectStore.badgesCacheStore()

    private val emailKey: StorageKey
        get() = StorageKey.PELVALIA.scopedTo(projectStorage.projectStore.scope.value)

    val email: String?
        get() = NullableDecodingGetter(storage.localStorage, emailKey)() as String?

    /**
     * Signs the attendee out: tells the attendee API (when there is a config and a token), then
     * forgets the session. A failed sign-out call reaches the caller and keeps the session.
     */
    suspend fun logout() {
        val apiUrl = registrationState.configFlow.value?.apiUrl
        val token = credentials.accessToken().get()
        if (apiUrl != null && token != null) {
            api.signOut("$apiUrl/signout", "Bearer $token")
        }
        reset()
    }

    /** Forgets the attendee's id, token and e-mail (no longer registered) without telling the server. */
    fun reset() {
        credentials.accessToken().set(null)
        credentials.accountIdentifier().set(null)
        ValueSetter(storage.localStorage, emailKey)(null)
        projectStorage.projectStore.thuziStore().isRegistered.set(false)
    }
}
