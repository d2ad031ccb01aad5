package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A model that knows its own serializer, so it can be stored and read back as JSON text without
 * the caller naming its type.
 */
interface ComponentSerializable<T> {
    /** The serializer of the implementing type. */
    fun serializer(): KSerializer<T>

    /** This value as JSON text, written by [serializer]. */
    @Suppress("UNCHECKED_CAST")
    fun serialize(): String = Json.encodeToString(serializer(), this as T)

    companion object
}
