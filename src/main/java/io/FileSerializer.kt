/*
 * Lets kotlinx.serialization write a java.io.File as one string and read it back by building a
 * File from that string.
 */
package io

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FileSerializer : KSerializer<File> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FileSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): File = File(decoder.decodeString())
    /**
     * Uses path rather than the absolute path, so a relative file stays relative after a round
     * trip.
     */
    override fun serialize(encoder: Encoder, value: File) = encoder.encodeString(value.path)
}
