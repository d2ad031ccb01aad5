/*
 * Writes a list of Badge values to local storage as a JSON array under key, replacing any earlier
 * value, in the form that BadgeLoader decodes.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class BadgeSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (List<Badge>) -> Unit {

    override fun invoke(field: List<Badge>) {
        // The Json instance is resolved with the "localStorage" qualifier on every call. An empty
        // list is stored as the text [].
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                ListSerializer(Badge.serializer()), field
            )
        store[key] = serialized
    }
}
