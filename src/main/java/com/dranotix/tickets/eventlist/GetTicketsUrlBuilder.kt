package com.dranotix.tickets.eventlist

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object GetTicketsUrlBuilder {

    /**
     * Begins building complete eventTicketUrl by appending base url, url config & eventId.
     * Outside the UK environment, if event source is host then appends orderId if it is not null or empty;
     * the legacy order id of the host order matching orderId, if present, is sent as tap order id.
     *
     * @param  mEventId                   The event Id.
     * @param source                      Source of event.
     * @param mHostOrders                 List of HostOrder.
     * @param tapEventId                  Tap event Id, only sent for series child events.
     * @param isSeriesChild               Boolean for series child event.
     * @param orderId                     Order Id for fetching token.
     * @param pollingUrl                  Param for fetching token
     * @param isBarcodeV2Enabled          Boolean for isBarcodeV2Enabled flag.
     * @param nfcCapableDevice            Boolean for a device to indicate whether it supports nfc or not.
     * @param hostEnvironment             Value for app's environment type.
     */
    fun buildCompleteEventTicketsUrl(
        source: EventSource?,
        mEventId: String?,
        mHostOrders: MutableList<TmxEventListResponseBody.HostOrder>?,
        tapEventId: String?,
        isSeriesChild: Boolean,
        orderId: String?,
        pollingUrl: String?,
        isBarcodeV2Enabled: Boolean,
        nfcCapableDevice: Boolean,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment
    ): String {
        // Reassigned below to the matching host order's legacy id, but only after orderIds[] has
        // already taken the original value.
        var orderId = orderId

        val builder = StringBuilder()
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events/securetickets" +
                "/" + mEventId + ".json?"
        builder.append(url)

        // In the UK environment no source-specific params are added; only nfcCapableDevice can
        // follow.
        if (TicketsSDKSingleton.HostEnvironment.UK != hostEnvironment) {
            when (source) {
                //Host related params (only sent for host events)
                EventSource.HOST -> {
                    if (!orderId.isNullOrEmpty()) {
                        builder.append("&orderIds[]=$orderId")
                    }

                    //Use the legacy order id of the matching host order, if it has one
                    if (mHostOrders != null) {
                        for (mHostOrder in mHostOrders) {
                            // Only the first host order with a matching id counts; if it has no
                            // legacy id, orderId stays unchanged.
                            if (mHostOrder.mOrderId != null && mHostOrder.mOrderId == orderId) {
                                if (mHostOrder.mLegacyOrderId != null) {
                                    orderId = mHostOrder.mLegacyOrderId
                                }
                                break
                            }
                        }
                    }

                    // Always appended for host events, even when orderId is null (sent as the text
                    // "null") or empty. For example, orderId "A1" whose host order has legacy id
                    // "L9" gives
                    // "&orderIds[]=A1&tapOrderIds[]=L9&tapEventIds[]=null&pollingUrl=null".
                    builder.append("&tapOrderIds[]=$orderId")

                    //Update the value of tap event id as NULL if we have tap event id null for series child or any other scenario
                    val optionalTapEventId =
                        if (isSeriesChild && !tapEventId.isNullOrEmpty()) tapEventId else "null"

                    builder.append("&tapEventIds[]=$optionalTapEventId")

                    // A null or empty polling URL is likewise sent as the literal "null".
                    val optionalPollingUrl = if (!pollingUrl.isNullOrEmpty()) pollingUrl else "null"
                    builder.append("&pollingUrl=$optionalPollingUrl")
                }

                EventSource.MICROFLEX -> {
                }

                EventSource.SPORTXR -> {
                }

                EventSource.ARCHTICS -> {
                    builder.append("&eventIds[]=$mEventId")
                }

                EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> {
                }

                null -> {}
            }
        }

        // Added for every environment and source whenever the flag is on.
        if (isBarcodeV2Enabled) builder.append("&nfcCapableDevice=$nfcCapableDevice")

        return builder.toString()
    }
}
