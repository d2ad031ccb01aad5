/*
 * Loads the current attendee's record and profile answers from the Pelvalia API, then publishes
 * them both locally and as project remote state. On construction it watches the registration
 * config together with the project state, and each emission schedules a fetch after a one-second
 * delay. A fetch needs a config, a project store, and both a cached access token and an account
 * identifier; if any is missing it returns silently. Results pass through dispatch, which writes
 * them to the project's thuzi store and to the remote-state sink; a 401 or 403 response calls the
 * auth manager's unauthorized handler.
 */
package attendee

import app.auth.AuthManager
import app.content.manager.ProjectInfo
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import app.util.Logger2
import logging.logError
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.putRemoteState
import com.allevan.leapmobile.pelvalia.localstorage.Attendee
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import com.allevan.leapmobile.pelvalia.models.DispatchedPelvaliaState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import accountstorage.badgesCacheStore
import projectstorage.thuziStore
import registration2.RegistrationState
import remotestate.RemoteStateSink
import retrofit2.HttpException
import pelvalia.api.PelvaliaApi

internal class ConcreteAttendeeService(
    private val brandProvider: TypeKey<UrlPlaceholderResolver>,
    private val authManager: AuthManager,
    private val remoteStateHost: RemoteStateSink,
    private val api: PelvaliaApi,
    private val registrationState: RegistrationState,
    private val brandScope: ProjectInfo,
    private val scope: CoroutineScope,
    private val logger: Logger2,
) : AttendeeService {

    init {
        scope.launch {
            // combine emits only once both flows have produced a value, then again whenever either
            // changes; the project state only acts as a trigger and its value is dropped.
            // fetchAndDispatch launches a job and returns at once, so collectLatest never cancels
            // a fetch that has already started.
            registrationState.configFlow
                .combine(brandScope.projectState) { config, _ -> config }
                .collectLatest { fetchAndDispatch() }
        }
    }

    override fun fetchAndDispatch() {
        scope.launch {
            // Each call waits in its own coroutine and calls are not merged, so two calls within
            // the same second both fetch.
            delay(1000)
            fetchAndDispatchAsync()
        }
    }

    private suspend fun fetchAndDispatchAsync() {
        val config = registrationState.configFlow.value ?: return
        val eventId = config.eventId
        val brandId = config.brandId
        val apiUrl = config.apiUrl
        // The config is read again here instead of being reused, and a null at this point also
        // ends the call.
        val storage = registrationState.configFlow.value
            ?.let { brandProvider.produce().withProject(it.project).projectStore }
            ?: return
        val token = storage.badgesCacheStore().accessToken().value ?: return
        val attendeeId = storage.badgesCacheStore().accountIdentifier().value ?: return

        try {
            // The two requests run in sequence, so a failure in the first skips the profile
            // request.
            val attendee = api.fetchAttendee(
                "$apiUrl/brand/$brandId/event/$eventId/attendee/tokens/$attendeeId",
                "Bearer $token"
            )

            val fields = api.fetchRawFields(
                "$apiUrl/brand/$brandId/event/$eventId/attendee/token/$attendeeId/profile",
                "Bearer $token"
            )
            val answers: MutableMap<String, String> = LinkedHashMap()
            // Insertion order is kept. String primitives are stored without quotes, and any other
            // JSON keeps its JSON text: "abc" becomes abc, while 5 stays 5.
            for ((key, value) in LinkedHashMap(fields)) {
                answers[key] = if (value is JsonPrimitive && value.isString) value.content else value.toString()
            }
            // Each non-blank custom answer is keyed by its list index, so the entry at index 0
            // overwrites a profile field named "0".
            attendee.customAnswers.forEachIndexed { index, answer ->
                if (!answer.isNullOrBlank()) {
                    answers[index.toString()] = answer
                }
            }
            storage.localStorage[StorageKey.create(StorageKey.PELVALIA, config.project)] = JsonPrimitive(attendee.email).toString()
            val pelvaliaAttendee = Attendee(
                postalCode = attendee.postalCode?.takeUnless { it.isBlank() },
                firstName = attendee.firstName,
                lastName = attendee.lastName,
                email = attendee.email,
            )
            dispatch(
                PelvaliaState(
                    answers = answers,
                    attendee = pelvaliaAttendee,
                    virtualAccessCards = attendee.virtualAccessCards.map { it.id },
                )
            )
        } catch (e: Throwable) {
            logger.logError("Pelvalia request failed", e)
            // Only HTTP 401 and 403 reach the auth manager; every other failure is only logged.
            when ((e as? HttpException)?.code()) {
                403, 401 -> authManager.onUnauthorized()
            }
        }
    }

    /**
     * When there is no config, the store write is skipped but the remote state is still sent. Null
     * virtualAccessCards become an empty list only in the remote copy.
     */
    internal fun dispatch(state: PelvaliaState) {
        val wrapped = DispatchedPelvaliaState(
            answers = state.answers,
            postalCode = state.attendee.postalCode,
            virtualAccessCards = state.virtualAccessCards ?: emptyList(),
        )
        val config = registrationState.configFlow.value
        config?.let { brandProvider.produce().withProject(it.project) }
            ?.projectStore
            ?.thuziStore()
            ?.state
            ?.set(state)
        remoteStateHost.putRemoteState(
            key = "",
            value = remoteStateHost.json.encodeToJsonElement(
                DispatchedPelvaliaState.serializer(),
                wrapped,
            ),
            RemoteStateEntry.Scope.PROJECT,
            true,
            null,
        )
    }
}
