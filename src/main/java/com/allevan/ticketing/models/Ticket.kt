/*
 * Holds one displayable ticket: titles, QR payload and an optional start time, serialized with a
 * custom ZonedDateTime serializer.
 */
package com.allevan.ticketing.models

import km.ZonedDateTimeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable
import java.time.ZonedDateTime

@Serializable
data class Ticket(
    val primaryTitle: String,
    val primarySubtitle: String?,
    val qrCode: String,
    val secondaryTitle: String?,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val startDate: ZonedDateTime? = null,
) : ComponentSerializable<Ticket> {

    /**
     * Shorter form for tickets without a subtitle or secondary title; both are set to null.
     */
    constructor(primaryTitle: String, qrCode: String, startDate: ZonedDateTime?) : this(
        primaryTitle = primaryTitle,
        primarySubtitle = null,
        qrCode = qrCode,
        secondaryTitle = null,
        startDate = startDate,
    )

    /**
     * Returns the generated serializer, so ComponentSerializable callers can encode a Ticket
     * generically.
     */
    override fun serializer(): KSerializer<Ticket> = Companion.serializer()
}
