/*
 * Turns a resale postings JSON response into a list of posting items using Gson. fromJson is the
 * only function. It looks at the first non-blank character and picks one of two paths: a bare JSON
 * array, or a wrapper object with a "results" list. Gson then fills the nested posting, event,
 * venue, price, section, row and ticket classes, matching fields by their @SerializedName keys.
 * The posting classes also carry kotlinx.serialization annotations and implement
 * java.io.Serializable, each with its own fixed serialVersionUID. Each call builds its own Gson,
 * so calls share no state.
 */
package com.dranotix.tickets.resale

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import java.io.Serializable

/**
 * Holds no state and only groups the response types, so callers name them as
 * TmxPostingDetailsResponseBody.TmxPostingItem and so on.
 */
internal object TmxPostingDetailsResponseBody {

    /**
     * Reads the postings of a postings response: its "results" list, or a bare JSON array of
     * postings. Returns null when the body is empty or does not parse.
     */
    @JvmStatic
    fun fromJson(response: String?): List<TmxPostingItem>? {
        // Null, empty and whitespace-only bodies return null before Gson runs, so callers get null
        // rather than an exception.
        if (response.isNullOrBlank()) return null
        return try {
            // trimStart lets leading spaces or newlines before the bracket still select the array
            // path, so "\n [ {...} ]" is read as an array and "{"results":[...]}" as the wrapper.
            if (response.trimStart().startsWith("[")) {
                // An empty array "[]" yields an empty list rather than null, so callers must
                // handle both an empty result and a missing one.
                Gson().fromJson(response, Array<TmxPostingItem>::class.java)?.toList()
            } else {
                // A wrapper with no "results" key, such as "{}", leaves the field null and the
                // method returns null. "{"results":[]}" returns an empty list instead.
                Gson().fromJson(response, TmxPostingDetails::class.java)?.results
            }
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Every constructor parameter has a default, so Kotlin emits a no-arg constructor and Gson
     * builds the object through it. Keys absent from the JSON keep their defaults: false, null, or
     * an empty ArrayList for tickets. An explicit JSON null still overwrites a default with null.
     * Gson ignores the kotlinx annotation. The unqualified Serializable after the colon resolves
     * to java.io.Serializable through the import.
     */
    @kotlinx.serialization.Serializable
    data class TmxPostingItem(
        @SerializedName("event") var event: Event? = null,
        @SerializedName("expiration_offset") var expirationOffset: String? = null,
        @SerializedName("is_allow_splits") var isAllowSplits: Boolean = false,
        @SerializedName("payout_price") var payoutPrice: Price? = null,
        @SerializedName("fee_price") var feePrice: Price? = null,
        @SerializedName("ticket_price") var ticketPrice: Price? = null,
        @SerializedName("buyer_price") var buyerPrice: Price? = null,
        @SerializedName("pricing_model") var pricingModel: String? = null,
        @SerializedName("posting_id") var postingId: String? = null,
        @SerializedName("payout_method") var payoutMethod: String? = null,
        @SerializedName("seat_descriptions") private var seatDescriptions: List<SeatDescription>? = null,
        @SerializedName("sections") private var sections: List<Section>? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("add_datetime") var addDatetime: String? = null,
        @SerializedName("tickets") var tickets: List<Ticket>? = ArrayList()
    ) : Serializable {
        companion object {
            /**
             * Java serialization compares this value when reading a stored instance, so changing
             * it makes previously serialized postings fail to load. Each nested class keeps its
             * own distinct value.
             */
            private const val serialVersionUID = -4997877566111155431L
        }

        @kotlinx.serialization.Serializable
        data class Event(
                @field:SerializedName("archtics_event_id")
                var archticsEventId: String? = null,
                @field:SerializedName("archtics_event_code")
                var archticsEventCode: String? = null,
                @field:SerializedName("description")
                var description: String? = null,
                @field:SerializedName("event_date")
                var eventDate: EventDate? = null,
                @field:SerializedName("event_image")
                var eventImage: EventImage? = null,
                @field:SerializedName("event_type_name")
                var eventTypeName: String? = null,
                @field:SerializedName("name")
                var name: String? = null,
                @field:SerializedName("venue")
                var venue: Venue? = null,
                @field:SerializedName("_large")
                var large: Boolean = false,
                @field:SerializedName("host_event")
                var hostEvent: Boolean = false,
                @field:SerializedName("ticket_count")
                var ticketCount: Int = 0
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID: Long = -4997877566111155442L
            }

            /**
             * duration is an Int, so a fractional value here makes Gson throw and fromJson return
             * null for the whole response.
             */
            @kotlinx.serialization.Serializable
            data class EventDate(
                @SerializedName("date_override_text")
                var dateOverrideText: String? = null,
                @SerializedName("duration")
                var duration: Int = 0,
                @SerializedName("has_date_override")
                var hasDateOverride: Boolean = false,
                @SerializedName("has_time_override")
                var hasTimeOverride: Boolean = false,
                @SerializedName("time_override_text")
                var timeOverrideText: String? = null,
            ) : java.io.Serializable {
                companion object {
                    private const val serialVersionUID: Long = -4997877566111155441L
                }
            }

            /**
             * height and width stay 0 when the keys are absent, so a 0 means the dimension was not
             * sent.
             */
            @kotlinx.serialization.Serializable
            data class EventImage(
                @SerializedName("height") var height: Int = 0,
                @SerializedName("width") var width: Int = 0,
                @SerializedName("image_id") var imageId: String? = null,
                @SerializedName("name") var name: String? = null,
                @SerializedName("url") var url: String? = null
            ) : Serializable {
                companion object {

                    private const val serialVersionUID = -4997877566111155443L
                }

            }

            /**
             * timezone is kept as the raw string from the response, and no conversion happens
             * here.
             */
            @kotlinx.serialization.Serializable
            data class Venue(
                @SerializedName("address") var address: Address? = null,
                @SerializedName("geolocation") var geolocation: Geolocation? = null,
                @SerializedName("name") var name: String? = null,
                @SerializedName("timezone") var timezone: String? = null,
                @SerializedName("venue_id") var venueId: String? = null
            ) : Serializable {
                companion object {

                    private const val serialVersionUID = -4997877566111155440L
                }


                @kotlinx.serialization.Serializable
                data class Address(
                    @field:SerializedName("country")
                    var country: String? = null,
                    @field:SerializedName("line_1")
                    var line1: String? = null,
                    @field:SerializedName("city")
                    var city: String? = null,
                    @field:SerializedName("postal_code")
                    var postalCode: String? = null,
                    @field:SerializedName("region")
                    var region: String? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID: Long = -4997877566111155438L
                    }
                }

                /**
                 * The coordinates are Strings. Gson's String reader accepts both JSON numbers and
                 * quoted values, so 40.7 and "40.7" both arrive as the text "40.7".
                 */
                @kotlinx.serialization.Serializable
                data class Geolocation(
                    @field:SerializedName("longitude")
                    var longitude: String? = null,
                    @field:SerializedName("latitude")
                    var latitude: String? = null,
                    @field:SerializedName("altitude")
                    var altitude: String? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID: Long = -4997877566111155439L
                    }
                }
            }
        }

        /**
         * amount is a String, so numeric and quoted amounts are both kept as text with no
         * floating-point rounding. Callers parse it themselves before doing arithmetic, and pair
         * it with currency.
         */
        @kotlinx.serialization.Serializable
        data class Price(
            @SerializedName("currency")
            var currency: String? = null,
            @SerializedName("amount")
            var amount: String? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155436L
            }
        }

        @kotlinx.serialization.Serializable
        data class SeatDescription(
            @SerializedName("description")
            var description: String? = null,
            @SerializedName("is_required")
            var isRequired: Boolean = false
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155435L
            }
        }

        /**
         * Groups seats as section, then row, then ticket. This sits alongside the flat tickets
         * list of TmxPostingItem, where each ticket carries its own section and row labels
         * instead.
         */
        @kotlinx.serialization.Serializable
        data class Section(
            @SerializedName("section_label")
            var sectionLabel: String? = null,
            @SerializedName("section_name")
            var sectionName: String? = null,
            @SerializedName("formatted_section_name")
            var formattedSectionName: String? = null,
            @SerializedName("rows")
            var rows: List<Row>? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155434L
            }

            @kotlinx.serialization.Serializable
            data class Row(
                @SerializedName("row_label") var rowLabel: String? = null,
                @SerializedName("row_name") var rowName: String? = null,
                @SerializedName("formatted_row_name") var formattedRowName: String? = null,
                @SerializedName("tickets") var tickets: List<SectionTicket>? = null
            ) : java.io.Serializable {
                companion object {
                    private const val serialVersionUID: Long = -4997877566111155432L
                }

                @kotlinx.serialization.Serializable
                data class SectionTicket(
                    @SerializedName("ticket_id") var ticketId: String? = null,
                    @SerializedName("seat_label") var seatLabel: String? = null,
                    @SerializedName("entry_gate") var entryGate: String? = null,
                    @SerializedName("ticket_price") var ticketPrice: Int = 0,
                    var mSource: EventSource? = null
                ) : java.io.Serializable {
                    companion object {
                        private const val serialVersionUID: Long = -4997877566111155433L
                    }
                }
            }
        }

        /**
         * The flat form of a ticket. postingId and seatPostingId tie it to its posting, and the
         * JSON key "ticket_source" fills mSource. ticketPrice is a Float, so whole and fractional
         * prices both parse.
         */
        @kotlinx.serialization.Serializable
        data class Ticket(
            @SerializedName("event_id")
            var eventId: String? = null,
            @SerializedName("ticket_id")
            var ticketId: String? = null,
            @SerializedName("seat_label")
            var seatLabel: String? = null,
            @SerializedName("section_label")
            var sectionLabel: String? = null,
            @SerializedName("row_label")
            var rowLabel: String? = null,
            @SerializedName("entry_gate")
            var entryGate: String? = null,
            @SerializedName("ticket_type")
            var ticketType: String? = null,
            @SerializedName("ticket_price")
            var ticketPrice: Float = 0.0F,
            @SerializedName("transfer_status")
            var transferStatus: String? = null,
            @SerializedName("posting_status")
            var postingStatus: String? = null,
            @SerializedName("render_status")
            var renderStatus: String? = null,
            @SerializedName("event_code")
            var eventCode: String? = null,
            @SerializedName("event_name")
            var eventName: String? = null,
            @SerializedName("ticket_source")
            var mSource: EventSource? = null,
            @SerializedName("order_id")
            var orderId: String? = null,
            @SerializedName("barcode")
            var barcode: String? = null,
            @SerializedName("barcode_url")
            var barcodeUrl: String? = null,
            @SerializedName("seat_posting_id")
            var seatPostingId: String? = null,
            @SerializedName("posting_id")
            var postingId: String? = null,
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -4997877566111155437L
            }
        }
    }

    @kotlinx.serialization.Serializable
    data class TmxPostingDetails(
        val results: List<TmxPostingItem>? = null
    )

    /**
     * Uses capitalized keys such as "Code" and "RequestId", unlike the lowercase snake_case keys
     * of the posting classes. fromJson never parses into this type.
     */
    @kotlinx.serialization.Serializable
    data class Error(
        @SerializedName("Code")
        var code: String,
        @SerializedName("Description")
        var description: String,
        @SerializedName("Info")
        var info: String,
        @SerializedName("RequestId")
        var requestId: String,
        @SerializedName("Status")
        var status: Int
    )
}
