/*
 * Turns a BuildJSScript intent into a JavaScript string held in State.script. reduce passes the
 * intent's event and locale to buildJS. buildJS reads stored member info for the event's backend,
 * or HOST when there is no event or source. It collects event and member fields with empty-string,
 * zero or false defaults and hands them to RoktConfig.buildRoktJS. getAccountId picks the
 * engagement screen id from the event's country code.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel

internal class RoktWidgetAddOnViewModel(
        private val userInfoManager: UserInfoManager,
) : BaseViewModel<RoktWidgetAddOnViewModel.Intent, RoktWidgetAddOnViewModel.State>(
        initialState = State()
) {
    sealed class Intent : BaseIntent {
        data class BuildJSScript(
                val eventInfo: TmxEventListModel.EventInfo?,
                val locale: String) : Intent()
    }

    /**
     * script stays null until the first BuildJSScript intent is reduced, and each later intent
     * replaces it with a freshly built string.
     */
    data class State(val script: String? = null) : BaseState

    // This function generates rokt custom javascript
    private fun buildJS(eventInfo: TmxEventListModel.EventInfo? = null,locale: String? = null): String {
        //get member info
        val memberInfo = userInfoManager.getMemberInfoFromStorage(eventInfo?.mSource?.toBackendName() ?: TMLoginApi.BackendName.HOST)
        //event details params
        val tapEventId = eventInfo?.tapEventId ?: ""
        val eventName = eventInfo?.mEventName ?: ""
        val eventCity = eventInfo?.mEventDate?.mDate ?: ""
        // A missing event gives quantity 0 and third-party resale false rather than null.
        val quantity = eventInfo?.mTicketCount ?: 0
        val is_third_party_resale: Boolean = eventInfo?.mThirdPartyResale ?: false
        val eventTraitId =  eventInfo?.mEventVenueId ?: ""
        val eventlTraitName = eventInfo?.mEventVenue ?: ""
        val eventVenueCity = eventInfo?.cityWithRegion ?: ""
        val eventTraitZip = eventInfo?.mEventVenuePostalCode ?: ""
        val eventCountry = eventInfo?.mCountry ?: ""
        val artistTraitId = eventInfo?.mArtistId ?: ""
        val artistTraitName = eventInfo?.mArtistName ?: ""
        //member details params
        val ticketmasterUserUid = memberInfo?.hmacId ?: ""
        val eventTraitEmail = memberInfo?.email ?: ""
        val firstName = memberInfo?.firstName ?: ""
        val lastName = memberInfo?.lastName ?: ""
        val zipCodes =  memberInfo?.postalCode ?: ""
        // Only "US" and "CA" yield an id, so any other country such as "GB", or a null event,
        // passes an empty string.
        val engagementScreenTid = getAccountId(eventInfo?.mCountry) ?: ""
        val platform = "Android"
        // Arguments are positional, so their order must match RoktConfig's constructor, and a null
        // locale becomes an empty string.
        return RoktConfig(tapEventId, eventName, eventCity, quantity,
                is_third_party_resale, eventTraitId, eventlTraitName, eventVenueCity,
                eventTraitZip, eventCountry, artistTraitId, artistTraitName, ticketmasterUserUid, eventTraitEmail,
                firstName, lastName, zipCodes, engagementScreenTid, locale ?: "", platform).buildRoktJS()
    }


    // According to country code will return rokt accountId
    private fun getAccountId(cc: String?) = when(cc) {
        "US" -> "<ROKT_US_ACCOUNT_ID>"
        "CA" -> "<ROKT_CA_ACCOUNT_ID>"
        else -> null
    }


    override fun reduce(state: State, intent: Intent): State = when (intent) {
        is Intent.BuildJSScript ->  state.copy(script = buildJS(
                eventInfo = intent.eventInfo,
                locale = intent.locale
        ))
    }

}
