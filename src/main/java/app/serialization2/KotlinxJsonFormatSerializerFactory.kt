package app.serialization2

import extensions.SerializationExtensionProvider
import jsonformat.JsonFormat
import serialformat.SerialFormat

/** Creates [JsonSerializationExtensions] for [JsonFormat] formats; other formats yield null. */
class KotlinxJsonFormatSerializerFactory : SerializationExtensionProvider {
    /**
     * Creates [JsonSerializationExtensions] for the given format.
     *
     * @param format The format to serialize with. Only [JsonFormat] is supported.
     */
    override fun create(format: SerialFormat): JsonSerializationExtensions? =
        if (format is JsonFormat) {
            JsonSerializationExtensions(format)
        } else {
            // Callers must handle null: any format other than JsonFormat yields no extensions.
            null
        }
}
