/*
 * Models an assigned ticket received over the network, with optional recipient, sender and
 * eligibility details. Gson reads fields by their SerializedName keys; sender has no annotation,
 * so Gson matches it by its property name. The outer class and both nested types implement
 * java.io.Serializable so they can be written as Java objects.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * kotlinx.serialization ignores SerializedName, so it uses the property names (such as
 * expirationDateTime and dependant) as keys, and eligibility may be missing because it defaults to
 * null.
 */
@KSerializable
data class AssignSecureTicket(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("expiration_date_time") val expirationDateTime: String,
    @SerializedName("recipient") val recipient: Recipient?,
    val sender: Sender?,
    @SerializedName("dependent")
    val dependant: Boolean,
    @SerializedName("assignType") val assignType: String?,
    @SerializedName("is_sender")
    @JvmField val isSender: Boolean,
    @SerializedName("eligibility") val eligibility: AssignEligibility? = null,
): Serializable {
    @KSerializable
    data class Recipient(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String?
    ): Serializable {

        companion object {
            /**
             * A fixed serialVersionUID keeps previously serialized Recipient objects readable as
             * long as this value stays the same.
             */
            private const val serialVersionUID = -105L
        }
    }

    /**
     * With kotlinx.serialization, phone may be missing because it defaults to null.
     */
    @KSerializable
    data class Sender(
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone") val phone: String? = null
    ): Serializable

    companion object {
        private const val serialVersionUID = -104L
    }
}
