package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import kotlinx.serialization.Serializable

object TmxPostingDetailsResponseBody {
    /**
     * A response without results leaves this null rather than an empty list.
     */
    @Serializable
    data class TmxPostingDetails(
        val results: List<TmxPostingItem>? = null
    )

    @Serializable
    data class TmxPostingItem(
        @SerializedName("id") private var id: String? = null,
        @SerializedName("section") private var section: Section? = null,
        @SerializedName("listing_id") private var listingId: String? = null,
        @SerializedName("created_date_gmt") private var scraptime: String? = null,
        @SerializedName("ticket_price") private var ticketPrice: Price? = null,
        @SerializedName("tickets") var tickets: List<Ticket>? = null
    ) : java.io.Serializable {
        /**
         * Implements java.io.Serializable because serializing a TmxPostingItem also writes its
         * section and the rows and tickets nested inside it.
         */
        @Serializable
        data class Section(
            val label: String? = null,
            var rows: List<Row>? = null
        ) : java.io.Serializable {
            @Serializable
            data class Row(
                @SerializedName("row_label") var rowLabel: String? = null,
                @SerializedName("row_name") var rowName: String? = null,
                @SerializedName("formatted_row_name") var formattedRowName: String? = null,
                @SerializedName("tickets") var tickets: List<SectionTicket>? = null
            ) : java.io.Serializable {
                companion object {
                    /**
                     * Kept fixed so Java-serialized Row objects stay readable across builds;
                     * changing it makes earlier serialized copies fail with InvalidClassException.
                     */
                    private const val serialVersionUID: Long = -4997877566111155432L
                }

                /**
                 * A missing ticket_price leaves 0, not null.
                 */
                @Serializable
                data class SectionTicket(
                    @SerializedName("ticket_id") var ticketId: String? = null,
                    @SerializedName("seat_label") var seatLabel: String? = null,
                    @SerializedName("entry_gate") var entryGate: String? = null,
                    @SerializedName("ticket_price") var ticketPrice: Int = 0,
                    var mSource: EventSource? = null
                ) : java.io.Serializable {
                    companion object {
                        /**
                         * Kept fixed for the same reason as Row's identifier; changing it breaks
                         * reading earlier serialized SectionTicket data.
                         */
                        private const val serialVersionUID: Long = -4997877566111155433L
                    }
                }
            }

        }

    }

}
