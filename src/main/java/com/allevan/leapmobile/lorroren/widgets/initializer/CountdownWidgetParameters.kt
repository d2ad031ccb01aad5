package com.allevan.leapmobile.lorroren.widgets.initializer

import app.serialization.ComponentSerializable
import datetime.parseZonedDateTime
import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The countdown widget: a title over the days, hours, minutes and seconds left until endDateTime
 * (an ISO date-time with its offset or zone, e.g. "2030-07-01T20:00:00+02:00"). Colours are
 * "#RRGGBBAA" strings; afterCountdown replaces the title and the timer once the end has passed.
 */
@Serializable
data class CountdownWidgetParameters(
    val title: String,
    @Serializable(with = EndDateTimeSerializer::class)
    val endDateTime: ZonedDateTime,
    val fontColor: String,
    val showDate: Boolean = false,
    val afterCountdown: AfterCountdown? = null,
    val backgroundColor: String? = null,
    val dateFontColor: String? = null,
    val imageUrl: String? = null,
) : ComponentSerializable<CountdownWidgetParameters> {

    override fun serializer(): KSerializer<CountdownWidgetParameters> = CountdownWidgetParameters.serializer()

    /** What the widget shows once the countdown has ended: a title and a text, each optional. */
    @Serializable
    data class AfterCountdown(
        val title: String? = null,
        val text: String? = null,
    )

    /** An ISO date-time string; one that does not parse fails the decoding. */
    object EndDateTimeSerializer : KSerializer<ZonedDateTime> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("CountdownEndDateTime", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): ZonedDateTime {
            val text = decoder.decodeString()
            return parseZonedDateTime(text, null) ?: throw SerializationException("Invalid endDateTime: $text")
        }

        override fun serialize(encoder: Encoder, value: ZonedDateTime) = encoder.encodeString(value.toString())
    }
}
