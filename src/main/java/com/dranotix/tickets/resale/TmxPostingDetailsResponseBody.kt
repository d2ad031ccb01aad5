package com.dranotix.tickets.resale

import tl.b_2
import java.io.Serializable

internal object TmxPostingDetailsResponseBody {

    /**
     * Every property has a default, so the class can be created with no arguments. Tickets starts
     * as an empty list, while the other reference properties start null.
     */
    @kotlinx.serialization.Serializable
    data class TmxPostingItem(
        @b_2("event") var event: Event? = null,
        @b_2("expiration_offset") var expirationOffset: String? = null,
        @b_2("is_allow_splits") var isAllowSplits: Boolean = false,
        @b_2("payout_price") var payoutPrice: Price? = null,
        @b_2("fee_price") var feePrice: Price? = null,
        @b_2("ticket_price") var ticketPrice: Price? = null,
        @b_2("buyer_price") var buyerPrice: Price? = null,
        @b_2("pricing_model") var pricingModel: String? = null,
        @b_2("posting_id") var postingId: String? = null,
        @b_2("payout_method") var payoutMethod: String? = null,
        @b_2("seat_descriptions") private var seatDescriptions: List<SeatDescription>? = null,
        @b_2("sections") private var sections: List<Section>? = null,
        @b_2("status") var status: String? = null,
        @b_2("add_datetime") var addDatetime: String? = null,
        @b_2("tickets") var tickets: List<Ticket>? = ArrayList()
    ) : Serializable {
        companion object {
            /**
             * Fixed so Java serialization can still read instances written earlier. Changing it
             * makes reading those instances fail with InvalidClassException.
             */
            private const val serialVersionUID = -4997877566111155431L
        }
    }
}
