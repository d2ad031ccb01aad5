/*
 * Stores a value under one key as JSON text, using the nullable String serializer and the Json
 * resolved under the name localStorage. A null value is written as the JSON literal null instead
 * of clearing the key.
 */
package app.storage3

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.resolution.resolve
import core.AppUtils

class ValueSetter(
    private val localStorage: LocalStorage,
    private val key: StorageKey,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val json = AppUtils.getApp().resolve<Json>("localStorage")
        @Suppress("UNCHECKED_CAST")
        val raw = json.encodeToString(String.serializer().nullable as SerializationStrategy<Any?>, value)
        localStorage[key] = raw
    }
}
