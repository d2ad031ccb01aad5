package com.dranotix.tickets.event_tickets

import ak.d_2
import bk.b_2
import com.dranotix.tickets.util.Log

import java.io.Serializable

class TmxEventTicketsResponseBody {

    companion object {

        /**
         *
         * Parse a JSON string into a TmxEventTicketsResponseBody object
         *
         * @param response The JSON string that needs to be parsed
         * @return TmxEventTicketsResponseBody object, or null if parsing fails
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                // A null result from d fails the cast to the non-null type and throws a
                // RuntimeException, so it also ends in the catch and returns null.
                d_2().a().d(TmxEventTicketsResponseBody::class.java, response) as TmxEventTicketsResponseBody
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
                null
            }
        }
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys
     * missing from the JSON stay null.
     */
    data class FanInfo(
            @b_2("firstName") var firstName: String? = null,
            @b_2("id") var id: String? = null,
            @b_2("title") var title: String? = null,
            @b_2("lastName") var lastName: String? = null,
            @b_2("email") var email: String? = null) : Serializable {

        companion object {
            /**
             * Changing this value makes previously serialized FanInfo data fail to deserialize.
             */
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }

    data class HostBranding(
            @b_2("header_image") var headerImage: String? = null,
            @b_2("terms_title") var termsTitle: String? = null,
            @b_2("sponsor_image") var sponsorImage: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = -7317713682288914976L
        }
    }

    data class HostPollingOrder(
            @b_2("wait") var mWait: Int = 0,
            @b_2("polling_url") var mPollingUrl: String? = null,
            @b_2("order_id") var mOrderId: String? = null) : Serializable {

        companion object {

            private const val serialVersionUID: Long = -8845797085256353972L
        }
    }

    data class HostVoidedOrder(
            @b_2("order_id") var mOrderId: String? = null,
            @b_2("param_ref") var refOrderId: String? = null,
            @b_2("display_order_id") var mDisplayOrderId: String? = null,
            @b_2("order_status") var orderStatus: String? = null,
            @b_2("encoded_order_id") var mEncodedOrderId: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1352682080087740168L
        }
    }

    data class PrefetchError(
            @b_2("fields") var fields: List<String>? = null,
            @b_2("error_code") var errorCode: Int = 0,
            @b_2("description") var description: String? = null) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 954058946577234595L
        }
    }
}
