/*
 * Turns an event-list response into the list of EventInfo items shown for the current account, and
 * keeps a local file cache of events up to date. handleResponse first sorts the events, then tags
 * each one with a member filter based on its source, then copies ticket counts over from the
 * EventInfo list built on the previous call. After that it clears the old list, merges the fresh
 * events into the cached file, and rebuilds the list by filtering on the current account. The
 * ticket counts are read from mEventInfoList, so they must be copied before that list is cleared.
 * EventInfo is the parcelable, serializable form of one event, built from a TmEvent by
 * fromTmEvent.
 */
package com.dranotix.tickets.eventlist

import android.os.Parcelable
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.ExternalLink
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HealthCheck
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.PromoterBranding
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TicketManagement
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Holds the last built EventInfo list between calls, so each handleResponse can carry values
 * forward from the previous one.
 */
class TmxEventListModel(
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager,
    private val tmEventDataStore: TmxListDataStorage<TmxEventListResponseBody.TmEvent>,
) {

    /**
     * The order of steps is needed: map and preserveTicketCounts run eagerly, so the counts are
     * taken from the old list before the clear. The cache is then written, and only then is the
     * new list built.
     */
    fun handleResponse(eventListResponse: TmxEventListResponseBody) {
        val events = eventListResponse.getEvents()
            .sortedWith(
                if (configManager.isUK()) {
                    // Compares the display date strings as plain text, and null sorts first: a
                    // null date comes before "A", and "10" comes before "9".
                    compareBy<TmxEventListResponseBody.TmEvent> { it.mEventDate?.mDisplayDateTime }
                } else {
                    // Every pair compares equal, and sortedWith is a stable sort, so the events
                    // keep the order of the response.
                    Comparator<TmxEventListResponseBody.TmEvent> { _, _ -> 0 }
                }
            )
            .map { tmEvent ->
                // Tag each event with the member filter it is listed under.
                when (tmEvent.source) {
                    // Every host event gets the same fixed filter. Cache matching, which needs
                    // equal non-null filters, then treats all host events as one group.
                    EventSource.HOST -> tmEvent.copy(memberIdFilter = "*HOST*")
                    // Archtics and SportXR events take the member id as it is at response time. If
                    // that id is null, these events can never match a cache entry, because
                    // matching requires a non-null filter.
                    EventSource.ARCHTICS,
                    EventSource.SPORTXR -> tmEvent.copy(memberIdFilter = userInfoManager.memberId)
                    EventSource.MICROFLEX -> tmEvent.copy(memberIdFilter = "*MICROFLEX*")
                    // Third-party events and events with no source keep whatever memberIdFilter
                    // they already carry.
                    EventSource.THIRD_PARTY,
                    EventSource.THIRD_PARTY_PRIMARY,
                    EventSource.THIRD_PARTY_AGENT,
                    null -> tmEvent
                }
            }
            .preserveTicketCounts()

        // Clears the same list object that getEventInfoList handed out, so a caller still holding
        // it sees it emptied. The next line but two then replaces it with a new list.
        mEventInfoList?.clear()

        // Reads the file cache, merges the fresh events into it and writes the result back. This
        // only affects the stored file, not the list built below.
        updateEventsCache(events)

        populateEventInfoList(events)
    }

    /**
     * Replaces the list rather than filling it in place. It can also be called directly with any
     * event list, such as the cached one.
     */
    fun populateEventInfoList(events: List<TmxEventListResponseBody.TmEvent>) {
        mEventInfoList = events
            .filterEvents()
            .toMutableList()
    }

    private fun List<TmxEventListResponseBody.TmEvent>.filterEvents(): List<EventInfo> {
        val filteredEvents = this.filter { tmEvent ->

            when (tmEvent.source) {
                // Host events are shown only while the user is on the default account, read at the
                // moment of filtering.
                EventSource.HOST -> {
                    mIsDefaultAccount
                }
                // Keeps an Archtics event only if its filter equals the member id read now.
                // Because of ==, a null filter and a null member id also match.
                EventSource.ARCHTICS -> {
                    mSelectedMemberId == tmEvent.memberIdFilter
                }
                else -> {
                    true
                }
            }
        }

        return filteredEvents.map {
            EventInfo.fromTmEvent(it)
        }
    }

    /**
     * Reads userInfoManager on every access, so the filter always reflects the current account
     * rather than the one in use when the response arrived.
     */
    private val mIsDefaultAccount: Boolean
        get() {
            return userInfoManager.isDefaultAccount()
        }

    private val mSelectedMemberId: String?
        get() {
            return userInfoManager.memberId
        }

    /**
     * mAllEvents starts as the fresh list and is replaced only when a non-empty cache exists.
     */
    private fun updateEventsCache(events: List<TmxEventListResponseBody.TmEvent>) {
        var mAllEvents: List<TmxEventListResponseBody.TmEvent> = events
        val cachedEvents =
            tmEventDataStore.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        // If the cache is null or empty, the fresh events are stored unchanged.
        if (!cachedEvents.isNullOrEmpty()) {
            val eventsMergedWithAddToPhoneHistory = events
                .map { tmEvent ->
                    cachedEvents.find { cachedEvent ->
                        cachedEvent.mGlobalEventId != null &&
                            cachedEvent.mGlobalEventId == tmEvent.mGlobalEventId &&
                            tmEvent.memberIdFilter != null &&
                            tmEvent.memberIdFilter == cachedEvent.memberIdFilter
                    }?.let { cachedTmEvent ->
                        tmEvent.copy(hasAddToPhoneBannerShown = cachedTmEvent.hasAddToPhoneBannerShown)
                    }?: tmEvent
                }

            // The stored list has one entry per cached event, in cache order. Each entry is
            // replaced by its matching fresh event if there is one. Fresh events with no cached
            // entry follow at the end.
            val mergeEvents = mergeEvents(events, cachedEvents)
            // A fresh event is appended only if no cached entry has the same non-null filter
            // together with either the same Archtics id or the same global id. Example: cached
            // (filter "A", global "g1") and fresh (filter "A", global "g1", a different Archtics
            // id). mergeEvents keeps the cached copy, and this filter leaves the fresh one out.
            mAllEvents = mergeEvents + events.filter { tmEvent ->
                cachedEvents.none { cachedEvent ->
                    cachedEvent.memberIdFilter != null &&
                        cachedEvent.memberIdFilter == tmEvent.memberIdFilter &&
                        ((cachedEvent.getArchticsEventId() != null &&
                            cachedEvent.getArchticsEventId() == tmEvent.getArchticsEventId()) ||
                            (cachedEvent.mGlobalEventId != null &&
                                cachedEvent.mGlobalEventId == tmEvent.mGlobalEventId))
                }
            }
        }

        // Overwrites the whole cache file with the merged list, so cached entries that no longer
        // appear in the response stay in the file.
        tmEventDataStore.storeLatestDataToLocalFile(mAllEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME)
    }

    /**
     * Looks each event up by the same id that fromTmEvent uses as mEventId, so an event found in
     * the previous list keeps the ticket count shown there.
     */
    private fun List<TmxEventListResponseBody.TmEvent>.preserveTicketCounts() :
        List<TmxEventListResponseBody.TmEvent> {
        return map { tmEvent ->
            val hostEventId = if (tmEvent.source == EventSource.HOST) {
                // A host event is keyed by its host event id, and any other event by its global
                // event id.
                tmEvent.mHostEventId
            } else {
                // An empty id counts as missing, so it never matches a list item.
                tmEvent.mGlobalEventId
            }?.takeIf { it.isNotEmpty() }
            val eventInfo =
                hostEventId?.let { mEventInfoList?.find { evt -> evt.mEventId.equals(hostEventId, ignoreCase = true) } }

            // Only mTicketCount is carried over; every other field comes from the response.
            eventInfo?.let { tmEvent.copy(mTicketCount = it.mTicketCount) }?: tmEvent
        }
    }

    /**
     * Null until populateEventInfoList first runs, so getEventInfoList returns null before the
     * first response.
     */
    private var mEventInfoList: MutableList<EventInfo>? = null

    /**
     * Returns the live mutable list rather than a copy, so later handleResponse calls can clear
     * what a caller holds.
     */
    fun getEventInfoList(): List<EventInfo>? {
        return mEventInfoList
    }

    /**
     * Keeps the cache order and length. Each cached entry is swapped for the first fresh event
     * with the same non-null Archtics id and member filter.
     */
    private fun mergeEvents(
        events: List<TmxEventListResponseBody.TmEvent>,
        cachedEvents: List<TmxEventListResponseBody.TmEvent>
    ): List<TmxEventListResponseBody.TmEvent> {
        val mergedEvents = cachedEvents.map { cachedEvent ->
            val event = events.find {
                // Only the Archtics id is compared here, so events without one always keep their
                // cached copy in this step.
                cachedEvent.getArchticsEventId() != null &&
                    cachedEvent.getArchticsEventId() == it.getArchticsEventId() &&
                    cachedEvent.memberIdFilter != null &&
                    cachedEvent.memberIdFilter == it.memberIdFilter
            }
            // The fresh event keeps the cached banner flag, so an Add to Phone banner already
            // shown is not shown again.
            event?.copy(
                hasAddToPhoneBannerShown = cachedEvent.hasAddToPhoneBannerShown
            ) ?: cachedEvent
        }
        return mergedEvents
    }

    /**
     * A snapshot of one event for the UI. Every constructor property goes into the parcel and the
     * data class equality checks; most of them are mutable.
     */
    @Parcelize
    @Serializable
    data class EventInfo(
        var mEventId: String? = null,
        var tapEventId: String? = null,
        var deviceBindingId: String? = null,
        var globalEventId: String? = null,
        var mHostOrderIds: List<String>? = null,
        var mEventName: String? = null,
        var mEventDate: EventDate? = null,
        var mEventVenue: String? = null,
        var mEventVenueId: String? = null,
        var mEventVenueDetails: String? = null,
        var mEventVenuePostalCode: String? = null,
        var mCountry: String? = null,
        var mEventImageLink: String? = null,
        var canBeTransfered: Boolean = false,
        var canBeSold: Boolean = false,
        var memberIdFilter: String? = null,
        var hasAddToPhoneBannerShown: Boolean = false,
        var isAttendeeBannerEnabled: Boolean = false,
        var mTicketCount: Int = 0,
        var mTransferCount: Int = 0,
        var mTransferSentCount: Int = 0,
        var mResaleSoldCount: Int = 0,
        var mTransferCompleteCount: Int = 0,
        var mResaleCount: Int = 0,
        var mEventCode: String? = null,
        var mHostEventId: String? = null,
        var mEventTimeZone: String? = null,
        var externalLink: ExternalLink? = null,
        var mIsPastEvent: Boolean = false,
        var mArtistName: String? = null,
        var mArtistId: String? = null,
        var mHostOrders: List<HostOrder>? = null,
        var eventStatus: String? = null,
        var isSeriesChild: Boolean = false,
        var mThirdPartyResale: Boolean = false,
        var mF2FExchangeEnabled : Boolean = false,
        var lastUpdate: Long = 0,
        var mStreamingEvent: Boolean = false,
        var mDisplayDateTime: String? = "",
        var mPromoterBranding: PromoterBranding? = null,
        var mHealthCheck : HealthCheck? = null,
        var ticketManagement: TicketManagement? = null,
        var isSportXREvent: Boolean = false,
        var disableAddOns: Boolean = false,
        var latitude: Float? = null,
        var longitude: Float? = null,
        var bulkTransferEnabled: Boolean = false,
        var mSource: EventSource? = null,
        var assignEnabled: Boolean = false,
        var disableAddToWalletAssignMessaging: Boolean = false,
        val cityWithRegion: String? = null,
        val streetCityRegionPostalCode: String? = null,
        val mEventDescription: String? = null,

    ): Parcelable {

        /**
         * The event page's action buttons that the host app sets (upgrade, sit with friends, not
         * going, refund bar): each names its button and the value handed back on a tap. Not
         * parcelled.
         */
        var upgradeModule: ActionButtonModule? = null
        // Like upgradeModule, these sit outside the constructor, so data class equals, hashCode,
        // toString and copy ignore them, and a copy drops them.
        var sitWithFriendsModule: ActionButtonModule? = null
        var notGoingModule: ActionButtonModule? = null
        var refundBarAction: ActionButtonModule? = null

        @Serializable
        data class ActionButtonModule(val buttonTitle: String?, val callbackValue: String?)

        companion object {
            /**
             * Most values are copied straight across; nested venue, address, image and attraction
             * values fall back to null when missing.
             */
            fun fromTmEvent(tmEvent: TmxEventListResponseBody.TmEvent): EventInfo {
                // Picks the id by source: a host event uses its host event id and any other uses
                // its global id. preserveTicketCounts looks events up using this same rule.
                val mEventId = if (tmEvent.source == EventSource.HOST) {
                    tmEvent.mHostEventId
                } else {
                    tmEvent.mGlobalEventId
                }
                val venue = tmEvent.venue
                val mEventVenuePostalCode = venue?.address?.postalCode
                val mCountry = venue?.address?.country
                // mDisplayDateTime becomes null here when the event has no date, replacing the
                // constructor default of an empty string.
                return EventInfo(
                    mEventId = mEventId,
                    tapEventId = tmEvent.tapEventId,
                    deviceBindingId = tmEvent.deviceBindingId,
                    globalEventId = tmEvent.mGlobalEventId,
                    mHostOrderIds = tmEvent.mHostOrderIds,
                    mEventName = tmEvent.mName,
                    mEventDate = tmEvent.mEventDate,
                    mEventVenue = venue?.venueName,
                    mEventVenueId = venue?.venueId,
                    mEventVenueDetails = venue?.venueAddress,
                    mEventVenuePostalCode = mEventVenuePostalCode,
                    mCountry = mCountry,
                    mEventImageLink = tmEvent.mEventImage?.eventImageUrl,
                    canBeTransfered = tmEvent.canBeTransfered.toBoolean(),
                    canBeSold = tmEvent.canBeSold.toBoolean(),
                    memberIdFilter = tmEvent.memberIdFilter,
                    hasAddToPhoneBannerShown = tmEvent.hasAddToPhoneBannerShown,
                    isAttendeeBannerEnabled = tmEvent.isAttendeeBannerEnabled,
                    mTicketCount = tmEvent.mTicketCount,
                    mTransferCount = tmEvent.mTransferCount,
                    mTransferSentCount = tmEvent.mTransferSentCount,
                    mResaleSoldCount = tmEvent.mResaleSoldCount,
                    mTransferCompleteCount = tmEvent.mTransferCompleteCount,
                    mResaleCount = tmEvent.mResaleCount,
                    mEventCode = tmEvent.mEventCode,
                    mHostEventId = tmEvent.mHostEventId,
                    mEventTimeZone = venue?.mTimeZone,
                    externalLink = tmEvent.externalLink,
                    mIsPastEvent = tmEvent.isPastEvent,
                    mArtistName = tmEvent.mAttraction?.mName,
                    mArtistId = tmEvent.mAttraction?.mId,
                    mHostOrders = tmEvent.hostOrders,
                    eventStatus = tmEvent.mEventStatus,
                    isSeriesChild = tmEvent.isSeriesChild,
                    mThirdPartyResale = tmEvent.mThirdPartyResale,
                    mF2FExchangeEnabled = tmEvent.isF2FExchangeEnabled,
                    mStreamingEvent = tmEvent.isStreamingEvent,
                    mDisplayDateTime = tmEvent.mEventDate?.mDisplayDateTime,
                    mPromoterBranding = tmEvent.mPromoterBranding,
                    mHealthCheck = tmEvent.mHealthCheck,
                    ticketManagement = tmEvent.ticketManagement,
                    isSportXREvent = tmEvent.isSportXREvent,
                    disableAddOns = tmEvent.disableAddOn,
                    latitude = venue?.geoLocation?.latitude,
                    longitude = venue?.geoLocation?.longitude,
                    bulkTransferEnabled = tmEvent.bulkTransferEnabled,
                    mSource = tmEvent.source,
                    assignEnabled = tmEvent.assignEnabled,
                    disableAddToWalletAssignMessaging = tmEvent.disableAddToWalletAssignMessaging,
                    cityWithRegion = venue?.address?.let { createVenueDetails(it) },
                    streetCityRegionPostalCode = venue?.address?.let { createStreetCityRegionPostalCode(it) },
                    mEventDescription = tmEvent.mDescription,

                )
            }

            /**
             * Returns null instead of an empty string when every part is null.
             */
            private fun createStreetCityRegionPostalCode(address: TmxEventListResponseBody.Venue.Address) : String? {
                val line1 = address.line1?.cleanText()
                val mCity = address.mCity?.cleanText()
                val mRegion = address.mRegion?.cleanText()
                val postalCode = address.postalCode?.cleanText()
                // Null parts are dropped and the rest are joined with ", ". Example: "1 Main St",
                // null, "CA", "90001" gives "1 Main St, CA, 90001". A part that cleans to an empty
                // string is still joined.
                return listOf(line1, mCity, mRegion, postalCode)
                    .filterNotNull()
                    .joinToString()
                    .takeIf { it.isNotEmpty() }
            }

            /**
             * Uses the raw city and region without cleaning. City "Leeds" with region "WY" gives
             * "Leeds, WY"; with only one of them present, that value is returned alone; with
             * neither, the result is null.
             */
            private fun createVenueDetails(address: TmxEventListResponseBody.Venue.Address) : String? {
                return if (
                    address.mCity.isNullOrEmpty().not() &&
                    address.mRegion.isNullOrEmpty().not()
                ) {
                    "${address.mCity}, ${address.mRegion}"
                } else if (address.mCity.isNullOrEmpty().not()) {
                    // toString is called on a value already checked to be non-empty, so it returns
                    // the city text unchanged.
                    address.mCity.toString()
                } else if (address.mRegion.isNullOrEmpty().not()) {
                    address.mRegion.toString()
                } else {
                    null
                }
            }

        }
    }
}
