package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import kotlinx.serialization.json.Json
import container.api.ArgsBundle

class PelvaliaStateSaver(
    val store: LocalStorage,
    val key: StorageKey
) : (PelvaliaState) -> Unit {

    /**
     * Stores the state as JSON text under key, replacing any earlier value. PelvaliaStateLoader
     * decodes it with the same PelvaliaState serializer.
     */
    override fun invoke(field: PelvaliaState) {
        val serialized =
            CoroutineBridge.unwrap(
                AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*emptyArray<Any?>()))
            ).encodeToString(
                PelvaliaState.serializer(), field
            )
        store[key] = serialized
    }
}
