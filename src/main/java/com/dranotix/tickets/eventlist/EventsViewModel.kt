/*
 * Drives the events screen: it loads the event list, splits it into upcoming and past events, and
 * tracks pending ticket transfers and session status. Each action is an Intent that passes through
 * both process and reduce. process runs the suspend use-case calls and returns a follow-up intent
 * carrying the result, and reduce folds that result into an immutable State. withEventListResult
 * turns a list result into state. On a network failure it falls back to a cached file and maps
 * 401/403 to session states. The shared TmxEventListModel is written and then read within the same
 * reduce step.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.domain.usecase.GetEventListUseCase
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountResponseObject
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptPendingTransferUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.GetPendingTransferDetailsUseCase
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Starts from a default State, with no lists, not loading and an Active session. The init block
 * then dispatches Refresh straight away, so a first load begins when the view model is built.
 */
class EventsViewModel internal constructor(
    private val model: TmxEventListModel,
    private val dataStorage: TmxListDataStorage<TmEvent>,
    private val gameDayManager: GameDayManager,
    private val getEventListUseCase: GetEventListUseCase,
    private val errorBannerHelper: ErrorBannerHelper,
    private val acceptPendingTransferUseCase: AcceptPendingTransferUseCase,
    private val getPendingTransferDetailsUseCase: GetPendingTransferDetailsUseCase,
    private val getPendingTransfersUseCase: GetPendingTransfersUseCase
) : BaseViewModel<EventsViewModel.Intent, EventsViewModel.State>(
    State()
) {

    companion object {
        const val TAG = "EventsViewModel"
        /**
         * HTTP status that withEventListResult maps to SessionState.Suspended. A response with
         * this status never shows cached events.
         */
        const val SUSPENDED_ACCOUNT = 403
        /**
         * HTTP status that withEventListResult maps to SessionState.Expired. A response with this
         * status never shows cached events.
         */
        const val ERROR_UNAUTHORIZED_STATUS_CODE = 401
        const val GENERIC_ERROR = -1
    }

    /**
     * upcomingEvents and pastEvents are null after an error with no usable cache, and empty lists
     * after a success with no events. pendingTransferAcceptanceState goes from Loading to Data or
     * Error, and back to null once consumed.
     */
    data class State(
        val upcomingEvents: List<TmxEventListModel.EventInfo>? = null,
        val pastEvents: List<TmxEventListModel.EventInfo>? = null,
        val isLoading: Boolean = false,
        val errorBannerState: ErrorBannerState? = null,
        val sessionState: SessionState = SessionState.Active,
        val pendingTransferDetailsState: PendingTransferDetails? = null,
        val pendingTransferAcceptanceState: ContentState<PendingTransferDetails>? = null,
        val gameDayUrl: String? = null,
        val pendingTransfers: List<PendingTransfer> = emptyList(),
        val isPendingTransferListShowing: Boolean = false
    ) : BaseState

    /**
     * Holds the time returned by errorBannerHelper for the "events_last_updated" key, which
     * withEventListResult records on each successful load.
     */
    data class ErrorBannerState(val lastUpdated: Long)

    sealed class SessionState {
        data object Active : SessionState()
        /**
         * Both contacts are null when the 403 body cannot be parsed into a
         * SuspendedAccountResponseObject.
         */
        data class Suspended(val phone: String?, val email: String?) : SessionState()
        data object Expired : SessionState()
    }

    init {
        invoke(Intent.Refresh)
    }

    sealed class Intent : BaseIntent {
        /**
         * Unlike GetEventList, Refresh also starts a forced pending-transfer reload before it
         * fetches events.
         */
        data object Refresh : Intent()
        data class RefreshCompleted(
            val eventListResult: BaseResult<TmxEventListResponseBody, Exception>
        ) : Intent()

        data class SetLoading(val isLoading: Boolean) : Intent()

        data object GetEventList : Intent()
        data class GetEventsLoaded(val eventList: BaseResult<TmxEventListResponseBody, Exception>) : Intent()
        /**
         * With true, loading stops and the banner shows the last update time. With false, the
         * banner is cleared and isLoading is left as it was.
         */
        data class ToggleErrorBanner(val shouldShow: Boolean) : Intent()
        data class OnEventsLoaded(val upcomingEvents: List<TmxEventListModel.EventInfo>, val pastEvents: List<TmxEventListModel.EventInfo>) : Intent()

        data class OnTransferAcceptCompleted(val result: BaseResult<PendingTransferDetails, PendingTransferError>) : Intent()

        data class OnAcceptPendingTransfer(val pendingTransfer: PendingTransferDetails): Intent()

        data class OnClickViewPendingTransfer(val pendingTransfer: PendingTransfer) : Intent()

        data class OnGetPendingTransferDetailsCompleted(val pendingTransferDetails: BaseResult<PendingTransferDetails, PendingTransferError>) : Intent()

        data object ConsumePendingTransferDetailsState: Intent()

        data object ConsumeAcceptTransferState: Intent()

        data object ConsumeGameDayUrl: Intent()

        data class ClientConfigFetched(val config: BaseResult<ClientConfig, Exception>) : Intent()

        data class LoadPendingTransfers(val forceUpdate: Boolean) : Intent()
        data class OnPendingTransfersLoaded(val pendingTransfers: List<PendingTransfer>) : Intent()

        /**
         * Handled only in reduce. One pending transfer opens its details directly, several open
         * the list, and none does nothing.
         */
        data object OnPendingToastClicked : Intent()

        data object DismissPendingTransferList : Intent()
    }

    /**
     * Returns a follow-up intent only for intents that need a use-case call. All other intents
     * fall through to null, and their effect lives entirely in reduce.
     */
    override suspend fun process(state: State, intent: Intent): Any? {
        when (intent) {
            is Intent.Refresh -> {
                // Dispatched before the event fetch, so pending transfers load alongside the
                // events rather than after them.
                invoke(Intent.LoadPendingTransfers(true))
                val result = getEventListUseCase.invoke()
                return Intent.RefreshCompleted(eventListResult = result)
            }

            is Intent.GetEventList -> {
                val result = getEventListUseCase.invoke()
                return Intent.GetEventsLoaded(eventList = result)
            }


            is Intent.OnAcceptPendingTransfer -> {
                val result = acceptPendingTransferUseCase.invoke(pendingTransferDetails = intent.pendingTransfer)
                // On success the accepted details from the intent are returned, whatever the use
                // case yielded. Error variants are passed through unchanged.
                val data = when(result) {
                    is BaseResult.Success -> BaseResult.Success(intent.pendingTransfer)
                    is BaseResult.GenericError,
                    is BaseResult.SpecificError,
                    is BaseResult.NetworkError -> result
                }
                return Intent.OnTransferAcceptCompleted(data)
            }

            is Intent.OnClickViewPendingTransfer -> {
                val result = getPendingTransferDetailsUseCase.invoke(pendingTransfer = intent.pendingTransfer)
                return Intent.OnGetPendingTransferDetailsCompleted(pendingTransferDetails = result)
            }
            is Intent.RefreshCompleted,
            is Intent.ToggleErrorBanner,
            is Intent.ClientConfigFetched,
            is Intent.OnEventsLoaded,
            is Intent.OnGetPendingTransferDetailsCompleted,
            is Intent.OnTransferAcceptCompleted,
            is Intent.SetLoading,
            is Intent.GetEventsLoaded,
            is Intent.DismissPendingTransferList,
            is Intent.OnPendingTransfersLoaded,
            is Intent.OnPendingToastClicked,
            is Intent.ConsumePendingTransferDetailsState,
            is Intent.ConsumeAcceptTransferState,
            is Intent.ConsumeGameDayUrl -> { }

            is Intent.LoadPendingTransfers -> {
                val result = getPendingTransfersUseCase.invoke(intent.forceUpdate)
                return Intent.OnPendingTransfersLoaded(pendingTransfers = result)
            }
        }
        return null
    }

    /**
     * Not pure. The withEventListResult branches mutate model, log update times and notify the
     * order delegate, and OnPendingToastClicked dispatches a further intent.
     */
    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.Refresh -> state.copy(isLoading = true, errorBannerState = null)
        is Intent.RefreshCompleted -> withEventListResult(state, intent.eventListResult)
        is Intent.OnEventsLoaded -> state.copy(upcomingEvents = intent.upcomingEvents, pastEvents = intent.pastEvents, isLoading = false, sessionState = SessionState.Active)
        is Intent.SetLoading -> state.copy(isLoading = intent.isLoading)
        is Intent.GetEventList -> state.copy(isLoading = true, errorBannerState = null)
        is Intent.GetEventsLoaded -> withEventListResult(state, intent.eventList)
        is Intent.ToggleErrorBanner -> state.copy(
            isLoading = if (intent.shouldShow) false else state.isLoading,
            errorBannerState = if (intent.shouldShow) errorBannerHelper.getLastUpdate("events_last_updated").let(::ErrorBannerState) else null
        )
        is Intent.OnAcceptPendingTransfer -> state.copy(pendingTransferAcceptanceState = ContentState.Loading)
        is Intent.OnTransferAcceptCompleted -> {
            // Any non-success result becomes an Error with no details attached, so the specific
            // PendingTransferError is not kept in state.
            state.copy(pendingTransferAcceptanceState = when(intent.result) {
                is BaseResult.Success -> ContentState.Data(intent.result.value)
                else -> ContentState.Error()
            })
        }

        is Intent.OnClickViewPendingTransfer -> {
            state
        }

        is Intent.OnGetPendingTransferDetailsCompleted -> {
            // The safe cast makes any failed lookup clear pendingTransferDetailsState, rather than
            // leaving stale details from an earlier transfer.
            state.copy(
                pendingTransferDetailsState = (intent.pendingTransferDetails as? BaseResult.Success)?.value
            )
        }

        is Intent.ConsumePendingTransferDetailsState -> {
            state.copy(pendingTransferDetailsState = null)
        }

        is Intent.ConsumeAcceptTransferState -> {
            // Clears the details as well, so the details sheet does not reappear after an accept
            // has been handled.
            state.copy(pendingTransferDetailsState = null, pendingTransferAcceptanceState = null)
        }

        is Intent.ConsumeGameDayUrl -> {
            state.copy(gameDayUrl = null)
        }

        is Intent.ClientConfigFetched -> {
            state
        }
        is Intent.LoadPendingTransfers -> {
            state
        }
        is Intent.OnPendingTransfersLoaded -> {
            state.copy(pendingTransfers = intent.pendingTransfers)
        }

        is Intent.OnPendingToastClicked -> {
            when {
                // For example, with exactly one transfer the details of that transfer are fetched
                // at once. With three transfers, the next branch shows the list instead.
                state.pendingTransfers.size == 1 -> {
                    // Dispatched from inside reduce. The details arrive later through
                    // OnGetPendingTransferDetailsCompleted, so the state is returned unchanged
                    // here.
                    invoke(Intent.OnClickViewPendingTransfer(
                        pendingTransfer = state.pendingTransfers.single()
                    )
                    )
                    state
                }
                state.pendingTransfers.isNotEmpty() -> state.copy(isPendingTransferListShowing = true)
                else -> state
            }
        }

        is Intent.DismissPendingTransferList -> {
            // Also drops any details opened from the list, so dismissing the list closes both.
            state.copy(pendingTransferDetailsState = null, isPendingTransferListShowing = false)
        }
    }

    /**
     * Opens the details sheet of a pending transfer picked from the pending transfer list.
     */
    fun showPendingAssignSheet(pendingTransfer: PendingTransfer) {
        invoke(Intent.OnClickViewPendingTransfer(pendingTransfer))
    }

    /**
     * Does nothing when no order delegate is set or when the list is null or empty. Otherwise it
     * passes the raw TmEvent list to didUpdateEvents.
     */
    private fun sendEventsToPresenceOrderDelegate(tmEventList: List<TmEvent>?) {
        TicketsSDKSingleton.orderDelegate
            ?.takeIf { tmEventList.isNullOrEmpty().not() }
            ?.apply { tmEventList?.let { didUpdateEvents(it) } }
    }

    /**
     * Shared by RefreshCompleted and GetEventsLoaded, so both paths give identical state for the
     * same result.
     */
    private fun withEventListResult(
        state: State,
        eventListResult: BaseResult<TmxEventListResponseBody, Exception>
    ): State = when (eventListResult) {
        is BaseResult.Success -> {
            // handleResponse must run before getEventInfoList, because the model is read back
            // right after it is updated. A null info list is treated as empty.
            model.handleResponse(eventListResult.value)
            val eventInfoList = model.getEventInfoList() ?: emptyList()
            sendEventsToPresenceOrderDelegate(eventListResult.value.getEvents())
            // The split is by mIsPastEvent. For example, 5 events with 2 marked past give 3
            // upcoming and 2 past.
            val upcomingEvents = eventInfoList.filterNot { it.mIsPastEvent }
            val pastEvents = eventInfoList.filter { it.mIsPastEvent }
            // Game day is decided from upcoming events only. When it is not shown, gameDayUrl is
            // reset to null.
            val uri = if (gameDayManager.shouldShowGameDay(upcomingEvents)) {
                gameDayManager.getGameDayUrl()
            } else null
            // Records this success under the key that the error branches and ToggleErrorBanner
            // read back for the banner timestamp. errorBannerState itself is not touched here.
            errorBannerHelper.logLastUpdate("events_last_updated")
            state.copy(
                upcomingEvents = upcomingEvents,
                pastEvents = pastEvents,
                isLoading = false,
                sessionState = SessionState.Active,
                gameDayUrl = uri
            )
        }

        is BaseResult.NetworkError -> {
            // The cache is read before the status is checked, even though 401 and 403 responses
            // discard it below.
            val eventList = dataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
            // Any other status, including a plain connectivity failure, keeps the session Active
            // and only shows the banner.
            val sessionState = when (eventListResult.status) {
                ERROR_UNAUTHORIZED_STATUS_CODE -> SessionState.Expired
                SUSPENDED_ACCOUNT -> {
                    val suspended = SuspendedAccountResponseObject.fromJson(eventListResult.message)

                    SessionState.Suspended(phone = suspended?.supportPhone, email = suspended?.supportEmail)
                }
                else -> SessionState.Active
            }
            state.copy(
                isLoading = false,
                errorBannerState = ErrorBannerState(errorBannerHelper.getLastUpdate("events_last_updated")),
                sessionState = sessionState
            ).let { evState ->
                // Cached events are shown only when the session is neither expired nor suspended
                eventList
                    ?.takeUnless { eventListResult.status == ERROR_UNAUTHORIZED_STATUS_CODE || eventListResult.status == SUSPENDED_ACCOUNT }
                    ?.run {
                        // populateEventInfoList updates the shared model before getEventInfoList
                        // reads it back. Either list may still be null if the model yields none.
                        model.populateEventInfoList(eventList)
                        sendEventsToPresenceOrderDelegate(eventList)
                        val upcomingEvents = model.getEventInfoList()?.filterNot { it.mIsPastEvent }
                        val pastEvents = model.getEventInfoList()?.filter { it.mIsPastEvent }
                        evState.copy(
                            upcomingEvents = upcomingEvents,
                            pastEvents = pastEvents
                        )
                    } ?: evState.copy(upcomingEvents = null, pastEvents = null)
            }
        }

        is BaseResult.GenericError,
        is BaseResult.SpecificError -> {
             // Unlike NetworkError, these results never fall back to cached events. Both lists are
             // cleared, and the banner shows the last successful update time.
             state.copy(
                upcomingEvents = null,
                pastEvents = null,
                isLoading = false,
                errorBannerState = ErrorBannerState(errorBannerHelper.getLastUpdate("events_last_updated")),
                 sessionState = SessionState.Active
            )
        }
    }

}
