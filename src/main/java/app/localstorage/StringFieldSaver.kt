/*
 * Stores an optional String under key in local storage as JSON text, overwriting the previous
 * entry.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class StringFieldSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (String?) -> Unit {

    override fun invoke(field: String?) {
        // The value is quoted and escaped as a JSON string, so a"b is stored as "a\"b". A null
        // value becomes the unquoted text null rather than removing the key.
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                String.serializer().nullable, field
            )
        store[key] = serialized
    }
}
