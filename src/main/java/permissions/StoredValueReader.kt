/*
 * Reads a string set stored as JSON under one key and falls back to defaultValue when the key has
 * no value.
 */
package permissions

import injection.dependencyContainer
import logging.error
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.storage3.LocalStorage
import app.storage3.StorageKey
import container.api.ArgsBundle

class StoredValueReader(private val container: LocalStorage, private val key: StorageKey, private val defaultValue: Any?) : () -> Any? {
    override fun invoke(): Any? =
        container
            .get(key)
            ?.let { stored ->
                val json = bridge.CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle()))
                // Malformed JSON is logged and the SerializationException is rethrown, so the
                // default covers only a missing value, not a corrupt one.
                try {
                    json.decodeFromString(SetSerializer(String.serializer()), stored)
                } catch (e: SerializationException) {
                    dependencyContainer().logger.error("String decoding of ${Set::class.java} went wrong: ${e.message}")
                    throw e
                }
            } ?: defaultValue
}
