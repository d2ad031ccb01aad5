package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the assign, edit and edit-recipient calls: the event, its tickets (the owner's or the
 * assignee's ticket and its dependants, each edit ticket with its action: "assigned", "added" or
 * "removed"), the recipient (none for SELF) and the assign type ("SELF" or "OTHER"). Field names
 * as the assign responses name them (AssignSecureTicket).
 */
data class AssignRequest(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("tickets") val tickets: List<Ticket>,
    @SerializedName("recipient") val recipient: Recipient? = null,
    @SerializedName("assignType") val assignType: String,
) {
    data class Ticket(
        @SerializedName("id") val id: String,
        @SerializedName("dependent") val dependant: Boolean,
        @SerializedName("action") val action: String? = null,
    )

    data class Recipient(
        @SerializedName("email") val email: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("phone") val phoneNumber: String?,
    )
}
