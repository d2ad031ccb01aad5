/*
 * Stores a ZonedDateTime as a single long of epoch milliseconds, keeping only the instant. Reading
 * it back places that instant in the zone given by a TimeZoneSource taken from the app, so the
 * original zone or offset is not kept.
 */
package io

import app.timezone.TimeZoneSource
import bridge.CoroutineBridge
import container.api.ArgsBundle
import core.AppUtils
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
object ZonedDateTimeWithInstantSerializer : KSerializer<ZonedDateTime> {
    // Resolved once when the serializer is first loaded.
    private val zoneProvider: TimeZoneSource = CoroutineBridge.unwrap(
        AppUtils.getApp().resolveInstance(TimeZoneSource::class, Unit, ArgsBundle(*arrayOf<Any?>()))
    ) as TimeZoneSource
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ZonedDateTimeWithInstantSerializer", PrimitiveKind.LONG)
    /**
     * For example, 12:00 at +02:00 is stored as the millis of 10:00Z and, if the source returns
     * UTC, decodes as 10:00Z.
     */
    override fun deserialize(decoder: Decoder): ZonedDateTime = ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(decoder.decodeLong()),
        zoneProvider.getZoneId()
    )
    /**
     * Sub-millisecond precision is dropped here.
     */
    override fun serialize(encoder: Encoder, value: ZonedDateTime) = encoder.encodeLong(value.toInstant().toEpochMilli())
}
