/*
 * Writes the map from integers to strings under its key as a JSON object, using a Json instance
 * resolved from the dependency container on every call.
 */
package app.lorroren

import injection.dependencyContainer
import bridge.CoroutineBridge
import container.api.ArgsBundle
import app.storage3.LocalStorage
import app.storage3.StorageKey
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Setter for the layout data storage property
 */
public class StringPropertySetter(
    private val container: LocalStorage,
    private val key: StorageKey,
) : (Map<Int, String>) -> Unit {
    override fun invoke(value: Map<Int, String>) {
        val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, "localStorage", ArgsBundle()))
        // The whole map is encoded and replaces any earlier entry, so an empty map is stored as
        // "{}".
        container[key] = json.encodeToString(MapSerializer(Int.serializer(), String.serializer()), value)
    }
}
