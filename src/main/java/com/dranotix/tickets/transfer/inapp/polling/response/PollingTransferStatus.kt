/*
 * Transfer states from a polling response, which Gson maps from names matching each constant.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

import com.google.gson.annotations.SerializedName

enum class PollingTransferStatus {
    @SerializedName("ACCEPTED")
    ACCEPTED,

    @SerializedName("COMPLETED")
    COMPLETED,

    @SerializedName("FAILED")
    FAILED
}
