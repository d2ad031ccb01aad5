/*
 * Describes one ticket as a kotlinx-serializable record that can also be passed around as a
 * ComponentSerializable.
 */
package com.allevan.leapmobile.ticketing.models

import app.serialization.ComponentSerializable
import io.ZonedDateTimeWithInstantSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only qrCode has no default, so decoding fails when it is missing; startDate is read and written
 * through ZonedDateTimeWithInstantSerializer.
 */
@Serializable
data class Ticket(

    @SerialName("id")
    val id: String = "",

    @SerialName("title")
    val title: String = "",

    @SerialName("name")
    val name: String? = null,

    val ticketType: String? = null,
    val qrCode: String,

    @Serializable(ZonedDateTimeWithInstantSerializer::class)
    val startDate: ZonedDateTime? = null,

    val primaryTitle: String? = null,
    val primarySubtitle: String? = null,

    val secondaryTitle: String? = null,

    ) : ComponentSerializable<Ticket> {

    /**
     * Returns the plugin-generated serializer, so code that only sees ComponentSerializable can
     * still encode or decode a Ticket.
     */
    override fun serializer(): KSerializer<Ticket> = Companion.serializer()
}
