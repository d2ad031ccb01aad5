/*
 * Decodes the server's reply to accepting an invite, an optional polling key plus a polling rate,
 * from a JSON string. fromJson returns null both for a null input and for text that fails to
 * decode, logging the decoding error.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Serializable
data class AcceptInviteResponse(
    @SerialName("polling_key")
    val pollingKey: String? = null,

    @SerialName("polling_rate")
    var pollingRate: Long = 5000L
) {
    companion object {
        private const val TAG = "AcceptInviteResponse"
        fun fromJson(response: String?): AcceptInviteResponse? {
            return try {
                response?.let {
                    // The shared Json instance comes from the SDK's Koin container
                    val json = TicketsSdkKoinContext.getKoin().get<Json>()
                    json.decodeFromString(serializer(), it)
                }
            } catch (e: SerializationException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
        }
    }
}
