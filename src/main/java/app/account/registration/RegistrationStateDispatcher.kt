package app.account.registration

import app.storage3.UrlPlaceholderResolver
import cache.thuziCache
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.putRemoteState
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationData
import com.allevan.leapmobile.pelvalia.models.DispatchedPelvaliaState
import remotestate.RemoteStateSink

class RegistrationStateDispatcher(
    val registrationStore: UrlPlaceholderResolver,
    val stateHost: RemoteStateSink,
) : RegistrationDataStore {
    override fun store(data: RegistrationData) {
        val registrationCache = thuziCache(registrationStore.storage)
        registrationCache.refreshToken.set(data.refreshToken)
        registrationCache.jwt.set(data.jwt)
        registrationCache.email.set(data.email)
        registrationCache.accountId.set(data.accountId)
        registrationCache.attendeeId.set(data.attendee?.id)
        val state = thuziCache(registrationStore.storage).state.get()
        val dispatchedState = DispatchedPelvaliaState(state.answers, state.attendee.firstName, emptyList())
        putRemoteState(
            stateHost,
            "",
            stateHost.json().g(DispatchedPelvaliaState.serializer(), dispatchedState),
            RemoteStateEntry.Scope.PROJECT,
            false,
            null
        )
    }
}
