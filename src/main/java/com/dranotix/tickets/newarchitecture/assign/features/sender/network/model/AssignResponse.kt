package com.dranotix.tickets.newarchitecture.assign.features.sender.network.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of the assign, edit and edit-recipient calls: the assign operation's id, the url its
 * recipient accepts it at, and (for edits) its status. Written from AssignSenderNetworkImpl.
 */
data class AssignResponse(
    @SerializedName("assign_id") val assignId: String,
    @SerializedName("assign_url") val assignUrl: String?,
    @SerializedName("status") val status: String? = null,
)
