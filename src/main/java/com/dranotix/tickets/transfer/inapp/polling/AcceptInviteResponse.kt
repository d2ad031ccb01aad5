/*
 * Models the reply to accepting an invite, which is a polling key plus a polling rate. It parses
 * that reply from JSON text with Gson and returns null instead of throwing when parsing fails.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.google.gson.GsonBuilder

import com.google.gson.annotations.SerializedName

import com.dranotix.tickets.util.Log

data class AcceptInviteResponse(
    @SerializedName("polling_key")
    val pollingKey: String,
    @SerializedName("polling_rate")
    var pollingRate: Long = 5000
) {
    companion object {
        private const val TAG = "AcceptInviteResponse"

        /**
         * Gson's JsonSyntaxException is a RuntimeException, so malformed input lands in the catch
         * and yields null.
         */
        fun fromJson(response: String): AcceptInviteResponse? {
            var responseData: AcceptInviteResponse? = null
            try {
                responseData = GsonBuilder().create().fromJson(response, AcceptInviteResponse::class.java)
            } catch (re: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + re.message)
            }

            return responseData
        }
    }

}
