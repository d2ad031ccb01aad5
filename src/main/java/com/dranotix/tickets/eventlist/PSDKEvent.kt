/*
 * Groups an event's ids, host orders, series flag, name, date, venue and status into one value
 * whose equals, hashCode and copy come from the data class.
 */
package com.dranotix.tickets.eventlist

internal data class PSDKEvent(
    val tapEventId: String?,
    val mHostOrders: MutableList<TmxEventListResponseBody.HostOrder>?,
    val isSeriesChild: Boolean,
    val mEventName: String?,
    val mEventDate: TmxEventListResponseBody.EventDate?,
    val mEventVenue: String?,
    val mEventVenueDetails: String?,
    val mHostEventId: String?,
    val eventStatus:String?,
    val mVenue: TmxEventListResponseBody.Venue?,
    val mEventTypeName: String?,
    val mChangeStatus: String?,
    val mEventCode: String?
)
