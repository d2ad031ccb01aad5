/*
 * Reads the PelvaliaState from local storage by decoding the JSON text under key with its
 * serializer. A missing entry yields defaultState, and a decoding error is logged and then
 * rethrown.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.localstorage.PelvaliaState
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle

class PelvaliaStateLoader(
    val store: LocalStorage,
    val key: StorageKey,
    val defaultState: PelvaliaState
) : () -> PelvaliaState {

    override fun invoke(): PelvaliaState = store[key]?.let {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        )
        try {
            // The serializer is not nullable, so only an absent entry uses defaultState. Stored
            // text that fails to decode, including the text null, throws instead of falling back.
            json.decodeFromString(PelvaliaState.serializer(), it)
        } catch (e: SerializationException) {
            logError(AppUtils.getApp().logger, "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    } ?: defaultState
}
