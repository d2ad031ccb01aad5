package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.util.CommonUtils

/** What the add-ons page needs of an event, from the events list or the orders screen. */
data class AddOnsEventInfo(
    val eventId: String,
    val tapEventId: String,
    val eventName: String,
    val eventDate: String,
    val venueName: String,
    val venueCity: String,
    val country: String,
    val source: EventSource
)

fun TmxEventListModel.EventInfo?.toAddOnsEventInfo(): AddOnsEventInfo? = this?.let {
    AddOnsEventInfo(
        eventId = it.mEventId.orEmpty(),
        tapEventId = it.tapEventId.orEmpty(),
        eventName = it.mEventName.orEmpty(),
        eventDate = it.mEventDate?.mDate.orEmpty(),
        venueName = it.mEventVenue.orEmpty(),
        venueCity = it.cityWithRegion.orEmpty(),
        country = it.mCountry.orEmpty(),
        source = it.mSource ?: EventSource.HOST
    )
}

fun EventInfo.toAddOnsEventInfo(): AddOnsEventInfo = AddOnsEventInfo(
    eventId = id,
    tapEventId = id,
    eventName = name,
    eventDate = dateTime.orEmpty(),
    venueName = venue,
    venueCity = info.eventCityWithRegion,
    country = "",
    source = sourceType.toEventSource() ?: EventSource.HOST
)

/**
 * The add-ons (upsell) page of an event: SetData and SetQuantity keep the event and the ticket
 * count; BuildWebViewSource makes the account site's base URL, the page's deep link (the
 * account-manager "addons" flow of the event) and the widget script the page runs.
 */
class EventTicketsAddOnsViewModel(
    private val userInfoManager: UserInfoManager,
) : BaseViewModel<EventTicketsAddOnsViewModel.Intent, EventTicketsAddOnsViewModel.State>(
    initialState = State()
) {
    sealed class Intent : BaseIntent {
        data class SetData(val eventInfo: AddOnsEventInfo?, val appLocale: String) : Intent()
        data class SetQuantity(val quantity: Int) : Intent()
        data object BuildWebViewSource : Intent()
    }

    data class State(
        val eventInfo: AddOnsEventInfo? = null,
        val locale: String = "",
        val quantity: Int = 0,
        val baseUrl: String? = null,
        val encodedData: String? = null,
        val script: String? = null
    ) : BaseState

    /** The source of the event set last; HOST until an event is set. */
    val eventSource: EventSource
        get() = uiState.value.eventInfo?.source ?: EventSource.HOST

    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.SetData -> state.copy(eventInfo = intent.eventInfo, locale = intent.appLocale)
        is Intent.SetQuantity -> state.copy(quantity = intent.quantity)
        // Without an event there is no page to build: the state is kept.
        Intent.BuildWebViewSource -> state.eventInfo?.let { event ->
            state.copy(
                baseUrl = "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}",
                encodedData = "my-events/${event.eventId}?flow=${NAMWebPageSettings.NAMFlow.ADD_ON_UPSELLS.action}" +
                    "&f_appview=true&f_appview_version=6&lang_code=${state.locale}",
                script = buildScript(event, state.quantity, state.locale)
            )
        } ?: state
    }

    private fun buildScript(event: AddOnsEventInfo, quantity: Int, locale: String): String {
        val member = userInfoManager.getMemberInfoFromStorage(event.source.toBackendName() ?: TMLoginApi.BackendName.HOST)
        return RoktConfig(
            event.tapEventId, event.eventName, event.eventDate, quantity, false, "", event.venueName,
            event.venueCity, "", event.country, "", "", member?.hmacId ?: "", member?.email ?: "",
            member?.firstName ?: "", member?.lastName ?: "", member?.postalCode ?: "", "", locale, "Android"
        ).buildRoktJS()
    }
}
