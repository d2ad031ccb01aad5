package registration

import androidx.lifecycle.ViewModel
import app.account.registration.RegistrationDataStore
import app.account.registration.RegistrationPreparer
import app.storage3.UrlPlaceholderResolver
import attendee.AttendeeService
import com.allevan.leapmobile.pelvalia.account.registration.model.CompletionData
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationData
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationResponse
import kotlinx.serialization.json.Json

/**
 * The registration screen's services: the preparer of the page, the store of what the page hands
 * back, the project's storage and the attendee's profile sync.
 */
internal class RegistrationViewModel(
    val registrationService: RegistrationPreparer,
    val dataStore: RegistrationDataStore,
    val storage: UrlPlaceholderResolver,
    val sessionRefresher: AttendeeService,
    private val json: Json,
) : ViewModel() {

    /**
     * A message the page posted: "registration" hands over the attendee's token and ids (stored;
     * the attendee is registered), "completion" says whether the attendee signed in. Any other
     * message is no answer (null).
     */
    fun onResponse(response: RegistrationResponse): Boolean? = when (response.type) {
        "registration" -> {
            dataStore.store(json.decodeFromJsonElement(RegistrationData.serializer(), response.data))
            true
        }
        "completion" -> json.decodeFromJsonElement(CompletionData.serializer(), response.data).attendeeHasAuthenticated
        else -> null
    }
}
