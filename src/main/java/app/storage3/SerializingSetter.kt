/*
 * Stores a map of string keys to nullable strings under one key as JSON object text, the form that
 * FallbackDecodingGetter reads back. Null entries appear as JSON null inside the object. The Json
 * used is the one resolved under the name localStorage.
 */
package app.storage3

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.resolution.resolve
import core.AppUtils

class SerializingSetter(
    private val localStorage: LocalStorage,
    private val key: StorageKey,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val json = AppUtils.getApp().resolve<Json>("localStorage")
        @Suppress("UNCHECKED_CAST")
        val raw = json.encodeToString(
            MapSerializer(String.serializer(), String.serializer().nullable) as SerializationStrategy<Any?>,
            value
        )
        localStorage[key] = raw
    }
}
