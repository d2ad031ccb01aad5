/*
 * Reads a stored list of strings. It decodes the raw string under its key as a JSON array, using a
 * Json instance resolved from the current scope. A missing entry returns the untyped default given
 * at construction, so callers receive Any? and must cast it. A decoding failure is logged and
 * rethrown.
 */
package app.lorroren

import injection.currentScope as currentAppConfig
import bridge.CoroutineBridge
import container.api.ArgsBundle
import logging.logError
import app.serialization.ComponentSerializable
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Getter for a string list storage property
 */
public class ValuePropertyGetter(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val defaultValue: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        val serialized = container[key]
        return if (serialized != null) {
            // Json is resolved on every read, and only when a stored string exists.
            val json = CoroutineBridge.unwrap(currentAppConfig().resolveInstance(Json::class, Unit, ArgsBundle()))
            try {
                json.decodeFromString(
                    deserializer = ListSerializer(String.serializer()),
                    string = serialized,
                )
            } catch (e: SerializationException) {
                currentAppConfig().logger.logError(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                )
                throw e
            }
        } else {
            // The default is returned as is, with no check that it is a list.
            defaultValue
        }
    }
}
