/*
 * Defines the closed set of states the event list can be put in, each either a payload-free data
 * object or a data class holding the values for that state.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorFragment
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Being sealed, a `when` over EventListState can be exhaustive without an `else` branch, so adding
 * a subclass makes such `when` expressions fail to compile until it is handled.
 */
sealed class EventListState {
    data object CheckIfShowWebURL :
        EventListState()

    data class DisplayErrorBanner(
        val errorType: ErrorBannerHelper.ErrorType,
        val statusCode: Int,
        val error: String?,
        val repeated: Boolean
    ) : EventListState()

    data class DisplayLongErrorBanner(
        val line1: String,
        val line2: String,
        val codeError: Double,
        val buttonType: TmxSnackbar.ButtonType,
        val vShift: Int
    ) : EventListState()

    data class DisplayProgress(
        val isLoading: Boolean
    ) : EventListState()

    data class EventTabCounters(
        val upcomingEvents: Int,
        val pastEvents: Int
    ) : EventListState()

    /**
     * Holds EventData, a different type from the EventsData in EventsLoaded.
     */
    data class Events(
        val events: EventData
    ) : EventListState()

    /**
     * Shares its payload type with RefreshEventsList; data-class equality still tells them apart,
     * so equal params in the two never compare equal.
     */
    data class ForceEventsRefresh(
        val params: EventRefreshParams
    ) : EventListState()

    data class EventsLoaded(
        val events: EventsData
    ) : EventListState()

    data class LoadInvites(
        val isEventsEmpty: Boolean
    ) : EventListState()

    data object LogLastUpdate :
        EventListState()

    data object NoPastEvents :
        EventListState()

    data object NoUpcomingEvents :
        EventListState()

    data class PastEvents(
        val events: List<TmxEventListModel.EventInfo>
    ) : EventListState()

    /**
     * The list itself may be null, which differs from an empty list.
     */
    data class ProcessTMXAlertMessages(
        val messages: List<TmxAlertMessageResponseObject>?
    ) : EventListState()

    data class RefreshEventsList(
        val params: EventRefreshParams
    ) : EventListState()

    data object RemoveErrorBanner :
        EventListState()

    data object Reset :
        EventListState()

    data object ShowExpiredSession :
        EventListState()

    /**
     * All three fields default to null, so `ShowSuspendedAccount()` is valid and equals any other
     * instance built with no arguments.
     */
    data class ShowSuspendedAccount(
        val phone: String? = null,
        val email: String? = null,
        val message: String? = null
    ) : EventListState()

    data class UpcomingEvents(
        val events: List<TmxEventListModel.EventInfo>
    ) : EventListState()

    data class ReportError(
        val error: ErrorFragment.Error
    ) : EventListState()
}
