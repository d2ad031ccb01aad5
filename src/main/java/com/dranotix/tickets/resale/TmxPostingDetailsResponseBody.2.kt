package com.dranotix.tickets.resale

import kotlinx.serialization.Serializable
import tl.b_2

internal object TmxPostingDetailsResponseBody {
    /**
     * Every property has a default, so a missing key leaves null, false or 0 instead of failing.
     * It also implements java.io.Serializable, so it can be written with Java serialization as
     * well.
     */
    @Serializable
    internal data class TmxPostingItem(
            @field:b_2("event")
            var event: Event? = null,
            var expirationOffset: String? = null,
            var isAllowSplits: Boolean = false,
            var payoutPrice: Price? = null,
            var feePrice: Price? = null,
            var ticketPrice: Price? = null,
            var buyerPrice: Price? = null,
            var pricingModel: String? = null,
            var postingId: String? = null,
            var payoutMethod: String? = null,
            var seatDescriptions: List<String>? = null,
            var sections: List<String>? = null,
            var status: String? = null,
            var addDatetime: String? = null,
            var tickets: List<String>? = null
    ) : java.io.Serializable {
        /**
         * Implements java.io.Serializable because Java serialization of a TmxPostingItem also
         * writes its non-null event.
         */
        @Serializable
        data class Event(
                @field:b_2("archtics_event_id")
                var archticsEventId: String? = null,
                @field:b_2("archtics_event_code")
                var archticsEventCode: String? = null,
                @field:b_2("description")
                var description: String? = null,
                @field:b_2("event_date")
                var eventDate: EventDate? = null,
                @field:b_2("event_image")
                var eventImage: EventImage? = null,
                @field:b_2("event_type_name")
                var eventTypeName: String? = null,
                @field:b_2("name")
                var name: String? = null,
                @field:b_2("venue")
                var venue: Venue? = null,
                @field:b_2("_large")
                var large: Boolean = false,
                @field:b_2("host_event")
                var hostEvent: Boolean = false,
                @field:b_2("ticket_count")
                var ticketCount: Int = 0
        ) : java.io.Serializable {
            companion object {
                /**
                 * Changing this fixed serialVersionUID makes previously serialized Event data fail
                 * to deserialize with InvalidClassException.
                 */
                private const val serialVersionUID: Long = -4997877566111155442L
            }
        }
    }
}
