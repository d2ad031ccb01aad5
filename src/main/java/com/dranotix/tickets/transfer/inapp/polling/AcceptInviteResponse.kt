package com.dranotix.tickets.transfer.inapp.polling

import ak.d_2

import bk.b_2

import com.dranotix.tickets.util.Log

data class AcceptInviteResponse(
    @b_2("polling_key")
    val pollingKey: String,
    @b_2("polling_rate")
    var pollingRate: Long = 5000
) {
    companion object {
        private const val TAG = "AcceptInviteResponse"

        /**
         * Returns null when parsing throws a RuntimeException, which is logged; any other
         * Throwable propagates to the caller.
         */
        fun fromJson(response: String): AcceptInviteResponse? {
            var responseData: AcceptInviteResponse? = null
            try {
                responseData = d_2().a().d(AcceptInviteResponse::class.java, response) as AcceptInviteResponse
            } catch (re: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + re.message)
            }

            return responseData
        }
    }

}
