/*
 * Reads a map of string keys to nullable strings, stored as a JSON object under one key. When
 * nothing is stored, it returns the given fallback map instead. Decoding failures are logged and
 * rethrown, not replaced by the fallback.
 */
package app.storage3

import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.resolution.resolve
import core.AppUtils
import injection.dependencyContainer
import logging.error

internal class FallbackDecodingGetter(
    private val localStorage: LocalStorage,
    private val key: StorageKey,
    private val fallback: Map<String, String?>,
) : () -> Any? {
    override fun invoke(): Any? {
        // The return inside also leaves invoke itself, so the fallback below is reached only when
        // the key is absent.
        localStorage[key]?.also {
            val json = AppUtils.getApp().resolve<Json>()
            return try {
                json.decodeFromString(MapSerializer(String.serializer(), String.serializer().nullable), it)
            } catch (e: SerializationException) {
                dependencyContainer().logger.error("String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
                throw e
            }
        }

        return fallback
    }
}
