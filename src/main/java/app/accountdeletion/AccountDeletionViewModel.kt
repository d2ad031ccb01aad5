package app.accountdeletion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventName
import app.analytics.EventSink
import app.metrics.MetricsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import provider.ProviderListener

/**
 * The account deletion screen's view model: asks [api] to delete the attendee's account and
 * publishes the outcome in [state] (null until a request has finished), tracking it in [events].
 */
internal class AccountDeletionViewModel(
    val api: AccountDeletionApi,
    val events: MetricsTracker,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    val state: MutableStateFlow<DeletionState?> = MutableStateFlow(null)

    fun deleteAccount(apiUrl: String) {
        viewModelScope.launch(dispatcher) { requestDeletion(apiUrl) }
    }

    enum class DeletionState { SUCCESS, FAIL }

    /** A tracked outcome, named by its event name ("account_deletion/success"). */
    open class OutcomeEvent(val name: String) : EventSink {
        override fun track(provider: ProviderListener) {
            provider.onUpdate(EventName(name), emptyMap())
        }
    }

    class SuccessEvent(name: String) : OutcomeEvent(name)

    class FailEvent(name: String) : OutcomeEvent(name)
}
