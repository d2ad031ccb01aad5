/*
 * Encodes a list of AppReviewRequest as JSON and writes it to local storage under the given key,
 * replacing whatever was stored there before.
 */
package appreview2

import bridge.CoroutineBridge
import container.api.ArgsBundle
import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import com.allevan.leapmobile.lorroren.appreview.localstorage.AppReviewRequest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AppReviewRequestSaver(
    private val storage: LocalStorage,
    private val key: StorageKey
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val requests = data as List<AppReviewRequest>
        // The Json instance is fetched from the app container on every call rather than kept in a
        // field.
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(
                Json::class,
                "localStorage",
                ArgsBundle(*arrayOf<Any>())
            )
        )
        val jsonString = json.encodeToString(
            ListSerializer(AppReviewRequest.serializer()),
            requests
        )
        storage[key] = jsonString
    }
}
