/*
 * Returns null at once when the key is absent. Otherwise it decodes the stored text as a nullable
 * JSON string with the app's Json. Both a missing key and stored JSON null come back as null.
 * Failures are logged, then rethrown to the caller.
 */
package app.storage3

import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.resolution.resolve
import core.AppUtils
import injection.dependencyContainer
import logging.error

class NullableDecodingGetter(
    private val localStorage: LocalStorage,
    private val key: StorageKey,
) : () -> Any? {
    override fun invoke(): Any? {
        val raw = localStorage[key] ?: return null
        val json = AppUtils.getApp().resolve<Json>()
        return try {
            json.decodeFromString(String.serializer().nullable, raw)
        } catch (e: SerializationException) {
            dependencyContainer().logger.error("String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
