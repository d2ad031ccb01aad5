/*
 * Saves an optional String to local storage under key, encoded as a JSON string literal and
 * replacing any earlier value.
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

class StringPreferenceSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (String?) -> Unit {

    override fun invoke(field: String?) {
        // Json is resolved with the "localStorage" qualifier on every call. For example, x is
        // written as "x" with its quotes, and null is written as the four characters null.
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                String.serializer().nullable, field
            )
        store[key] = serialized
    }
}
