/*
 * Names where an event's tickets come from. Gson reads and writes each constant by its
 * SerializedName, and Serializable lets values pass through Java serialization.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class EventSource : Serializable {
    @SerializedName("HOST")
    HOST,
    @SerializedName("ARCHTICS")
    ARCHTICS,
    @SerializedName("MICROFLEX")
    MICROFLEX,
    @SerializedName("SPORTXR")
    SPORTXR,
    @SerializedName("THIRD_PARTY")
    THIRD_PARTY,
    @SerializedName("THIRD_PARTY_PRIMARY")
    THIRD_PARTY_PRIMARY,
    @SerializedName("THIRD_PARTY_AGENT")
    THIRD_PARTY_AGENT;

    companion object {
        private const val serialVersionUID : Long = 38512842938586
    }
}
