package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/** Answer of the bulk cancel call: the operation's id and the ids whose cancel failed, if any. */
data class AssignBulkCancelResponse(
    @SerializedName("assign_id") val assignId: String?,
    @SerializedName("errors") val errors: List<String>?,
)
