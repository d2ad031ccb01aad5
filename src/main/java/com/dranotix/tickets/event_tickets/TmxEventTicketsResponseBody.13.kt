package com.dranotix.tickets.event_tickets

import ak.d_2
import android.content.res.Resources
import bk.b_2
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class TmxEventTicketsResponseBody {

    data class Price(
        @b_2("currency")
        var currency: String? = null,
        @b_2("amount")
        var amount: String? = null,
        @b_2("amountInCents")
        var amountInCents: Int = 0
    ) : Serializable {

        fun toJSON(): JSONObject {
            // A null amount or currency is left out of the object rather than written as a JSON
            // null.
            val jsonPrice = JSONObject()
            try {
                jsonPrice.put("amount", amount)
                jsonPrice.put("currency", currency)
                jsonPrice.put("amountInCents", amountInCents)
            } catch (jsonException: JSONException) {
                Log.e(TAG, "JSON Error exporting Price to JSON ${jsonException.message}")
            }
            return jsonPrice
        }

        companion object {

            /**
             * Changing this breaks reading Price instances serialized under the current value.
             */
            private const val serialVersionUID = 5600796456422503742L
        }
    }

    data class ResponseBody(
        @b_2("status_code")
        var statusCode: Int = 0,
        @b_2("description")
        var description: String? = null,
        @b_2("errors")
        var errors: List<PrefetchError>? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 954058649675642395L
        }
    }

    data class SeatAttributes(
        @b_2("label")
        private val labelString: String? = null,
        @b_2("value")
        var value: String? = null,
        @b_2("type")
        var type: String? = null,
    ) : Serializable {

        sealed class Label {
            /**
             * Known labels resolve to a localized string; Unspecified returns the wire text
             * untranslated.
             */
            fun toText(
                resources: Resources
            ) = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }

            sealed class Specified(
                val stringRes: Int
            ) : Label()

            object Entrance :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_entrance)

            object Information :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_information)

            object SeatMessage :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_seat_message)

            object Attendee :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_attendee)

            object LeadBooker :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_lead_booker)

            object RowMessage :
                Specified(stringRes = R.string.tickets_event_ticket_seat_attribute_label_row_message)

            data class Unspecified(
                val text: String
            ) : Label()
        }

        /**
         * Computed on every read from the private raw string, so callers only see Label values.
         * Unspecified is a data class, so two reads compare equal.
         */
        val label: Label?
            get() = when (labelString) {
                // A null label stays null; any string not listed below becomes Unspecified and is
                // shown verbatim by toText.
                null -> null
                "ENTRANCE" -> Label.Entrance
                "INFORMATION" -> Label.Information
                "SEAT_MESSAGE" -> Label.SeatMessage
                "ATTENDEE" -> Label.Attendee
                "LEAD_BOOKER" -> Label.LeadBooker
                "ROW_MESSAGE" -> Label.RowMessage
                else -> Label.Unspecified(labelString)
            }

        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }
    }

    data class TicketAction(
        @b_2("type")
        var type: String? = null,
        @b_2("url")
        var url: String? = null,
        @b_2("button_label")
        var buttonLabel: String? = null
    ) : Serializable {

        companion object {

            private const val serialVersionUID = -5096201854976989216L
        }
    }

    companion object {

        /**
         * Creates a TmxEventTicketsResponseBody object from a JSON string.
         * @param response The JSON response string.
         * @return The TmxEventTicketsResponseBody object if parsing completed
         * successfully, or null.
         */
        fun fromJson(response: String): TmxEventTicketsResponseBody? {
            // Only RuntimeException is caught, so callers must handle a null result; other
            // throwables still propagate.
            return try {
                d_2().a().d(
                    TmxEventTicketsResponseBody::class.java,
                    response
                )
            } catch (ex: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${ex.message}")
                null
            }
        }

        private val TAG: String = TmxEventTicketsResponseBody::class.java.simpleName
    }
}
