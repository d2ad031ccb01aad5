/*
 * Writes an optional String to local storage under key as a JSON string literal, replacing any
 * earlier value.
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

class StringEntrySaver(
    val store: LocalStorage,
    val key: StorageKey
) : (String?) -> Unit {

    override fun invoke(field: String?) {
        // Encoding adds JSON quotes and escapes, so abc is stored as "abc" with its quotes. A null
        // value is stored as the text null.
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                String.serializer().nullable, field
            )
        store[key] = serialized
    }
}
