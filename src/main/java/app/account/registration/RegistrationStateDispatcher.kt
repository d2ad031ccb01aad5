/*
 * Persists a completed registration. The token and attendee id go into the project's badges cache,
 * which is where DefaultRegistrationPreparer reads its token from. The stored answers and the
 * attendee's postal code are then pushed to the remote-state sink as a project-scope entry.
 */
package app.account.registration

import app.storage3.UrlPlaceholderResolver
import accountstorage.badgesCacheStore
import projectstorage.thuziStore
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.putRemoteState
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationData
import com.allevan.leapmobile.pelvalia.models.DispatchedPelvaliaState
import remotestate.RemoteStateSink

internal class RegistrationStateDispatcher(
    val registrationStore: UrlPlaceholderResolver,
    val stateHost: RemoteStateSink,
) : RegistrationDataStore {
    override fun store(data: RegistrationData) {
        val registrationCache = registrationStore.projectStore.badgesCacheStore()
        // This local write comes before the remote push, so the token stays cached even if the
        // push throws.
        registrationCache.accessToken().set(data.authToken)
        registrationCache.accountIdentifier().set(data.attendeeId)
        val state = registrationStore.projectStore.thuziStore().state.get()
        // The third field is always sent as an empty list.
        val dispatchedState = DispatchedPelvaliaState(state.answers, state.attendee.postalCode, emptyList())
        stateHost.putRemoteState(
            "",
            stateHost.json.encodeToJsonElement(DispatchedPelvaliaState.serializer(), dispatchedState),
            RemoteStateEntry.Scope.PROJECT,
            false,
            null
        )
    }
}
