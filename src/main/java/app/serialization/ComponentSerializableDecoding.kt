package app.serialization

import app.resolution.resolve
import injection.currentScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import logging.logError

/**
 * Reads [string] as a [T] with the app's [Json]; a decoding failure is logged and rethrown (the
 * inlined form of this call appears expanded in many files of the tree).
 */
inline fun <reified T : ComponentSerializable<T>> ComponentSerializable.Companion.decodeFromString(string: String): T {
    val json = currentScope().resolve<Json>()
    return try {
        json.decodeFromString(serializer<T>(), string)
    } catch (e: SerializationException) {
        currentScope().logger.logError("String decoding of ${T::class.java} went wrong: ${e.message}")
        throw e
    }
}
