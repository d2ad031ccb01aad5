/*
 * Reads the stored map from integers to strings. It looks up the raw string under its key and,
 * when one is present, decodes it as JSON with a Json instance resolved from the dependency
 * container. A missing entry yields the default map passed in at construction. A malformed entry
 * is logged and its exception rethrown.
 */
package app.lorroren

import injection.dependencyContainer
import bridge.CoroutineBridge
import container.api.ArgsBundle
import logging.logError
import app.serialization.ComponentSerializable
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Getter for the layout data storage property
 */
public class StringPropertyGetter(
    private val container: LocalStorage,
    private val key: StorageKey,
    private val defaultValue: Map<Int, String>,
) : () -> Map<Int, String> {
    override fun invoke(): Map<Int, String> {
        val serialized = container[key]
        return if (serialized != null) {
            // Json is resolved on every read, and only when there is a string to decode.
            val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
            try {
                json.decodeFromString(
                    deserializer = MapSerializer(Int.serializer(), String.serializer()),
                    string = serialized,
                )
            } catch (e: SerializationException) {
                dependencyContainer().logger.logError(
                    "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                )
                // Because the exception is rethrown, a corrupt entry fails the read rather than
                // falling back to the default map.
                throw e
            }
        } else {
            defaultValue
        }
    }
}
