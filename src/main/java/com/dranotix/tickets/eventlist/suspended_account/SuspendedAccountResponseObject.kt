/*
 * Holds the support contacts and error details of a suspended-account response, mapped from JSON
 * keys by Gson. Instances are Serializable so they can be passed between components.
 */
package com.dranotix.tickets.eventlist.suspended_account

import com.dranotix.tickets.util.Log
import java.io.Serializable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SuspendedAccountResponseObject(
    @SerializedName("supportEmail") var supportEmail: String? = null,
    @SerializedName("supportPhone") var supportPhone: String? = null,
    @SerializedName("errorType") var errorType: ErrorType? = null,
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("message") var message: String? = null
) : Serializable {
    companion object {
        private val TAG = SuspendedAccountResponseObject::class.java.simpleName
        /**
         * Keeping this value fixed keeps previously serialized instances readable.
         */
        private const val serialVersionUID = 1155370689658360370L

        /**
         * Any parsing exception is logged and turned into null. Gson also yields null for null
         * input, so callers must handle null in both cases.
         */
        fun fromJson(response: String?): SuspendedAccountResponseObject? {
            return try {
                Gson().fromJson(response, SuspendedAccountResponseObject::class.java) as SuspendedAccountResponseObject?
            } catch (ex: Exception) {
                Log.e(TAG, "fromJson: ${ex.message}")
                null
            }
        }
    }
}
