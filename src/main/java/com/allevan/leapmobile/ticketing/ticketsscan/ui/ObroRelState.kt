/*
 * Serializable UI state for the tickets-scan screen: a loading flag, the tickets, ticket styling
 * and optional details made of string pairs.
 */
package com.allevan.leapmobile.ticketing.ticketsscan.ui

import com.allevan.leapmobile.ticketing.models.Ticket
import app.serialization.ComponentSerializable
import kotlinx.serialization.Serializable

@Serializable
data class ObroRelState(
    val isLoading: Boolean,
    val tickets: List<Ticket>,
    val ticketBackground: String?,
    val ticketLogo: String?,
    val ticketBackgroundColor: String,
    val ticketDetails: Details?,
) : ComponentSerializable<ObroRelState> {

    @Serializable
    data class Details(
        val fields: List<Pair<String, String>>
    )

    /**
     * Returns the generated serializer, which satisfies the ComponentSerializable contract.
     */
    override fun serializer() =
        Companion.serializer()
}
