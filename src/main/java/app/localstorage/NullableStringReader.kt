/*
 * Reads an optional String kept as JSON text under key in local storage. An absent entry returns
 * null, and a failed decode is logged before the exception propagates.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle

class NullableStringReader(
    val store: LocalStorage,
    val key: StorageKey
) : () -> String? {

    override fun invoke(): String? = store[key]?.let {
        // The Json instance is resolved with a Unit qualifier on each read and is not cached
        // between calls.
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        )
        try {
            // The quoted text "x" decodes to x, and the bare text null decodes to a null result.
            json.decodeFromString(String.serializer().nullable, it)
        } catch (e: SerializationException) {
            logError(AppUtils.getApp().logger, "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }
}
