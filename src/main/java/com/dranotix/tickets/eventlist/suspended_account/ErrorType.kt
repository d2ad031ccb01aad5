/*
 * Serializable error kind. Gson maps the JSON value ACCOUNT_BLOCKED to its single constant.
 */
package com.dranotix.tickets.eventlist.suspended_account

import java.io.Serializable
import com.google.gson.annotations.SerializedName

enum class ErrorType : Serializable {
    @SerializedName(value = "ACCOUNT_BLOCKED")
    ACCOUNT_BLOCKED;

    companion object {
        private const val serialVersionUID = 3788277473500848605L
    }
}
