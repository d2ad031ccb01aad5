/*
 * Writes a list of strings under its key as a JSON array, using a Json instance resolved from the
 * current scope on every call.
 */
package app.lorroren

import injection.currentScope as currentAppConfig
import bridge.CoroutineBridge
import container.api.ArgsBundle
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Setter for a string list storage property
 */
public class ValuePropertySetter(
    private val container: LocalStorage,
    private val key: StorageKey,
) : (List<String>) -> Unit {
    override fun invoke(value: List<String>) {
        val json = CoroutineBridge.unwrap(currentAppConfig().resolveInstance(Json::class, "localStorage", ArgsBundle()))
        // The whole list is encoded and overwrites the key, so an empty list becomes "[]".
        container[key] = json.encodeToString(ListSerializer(String.serializer()), value)
    }
}
