/*
 * Stores an optional String in local storage under key as a JSON string literal, overwriting any
 * earlier entry.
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

class StringValueSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (String?) -> Unit {

    override fun invoke(field: String?) {
        // Quoting means 42 is stored as "42", a JSON string and not a number. A null value is
        // written as the text null, so the entry stays present after this call.
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                String.serializer().nullable, field
            )
        store[key] = serialized
    }
}
