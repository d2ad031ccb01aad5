/*
 * Reads a list of Badge values from local storage by decoding the JSON array stored under key with
 * the Badge serializer. A missing entry yields defaultValue. A decoding error is logged and then
 * rethrown.
 */
package app.localstorage

import app.storage3.LocalStorage
import app.storage3.StorageKey
import core.AppUtils
import bridge.CoroutineBridge
import com.allevan.leapmobile.pelvalia.badges.data.Badge
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle

class BadgeLoader(
    val store: LocalStorage,
    val key: StorageKey,
    val defaultValue: List<Badge>
) : () -> List<Badge> {

    /**
     * Only an absent entry falls back to defaultValue. Stored text [] decodes to an empty list,
     * and that empty list is returned instead of the default.
     */
    override fun invoke(): List<Badge> = store[key]?.let {
        val json = CoroutineBridge.unwrap(
            AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        )
        try {
            json.decodeFromString(ListSerializer(Badge.serializer()), it)
        } catch (e: SerializationException) {
            // The caller still receives the SerializationException, so a corrupt entry is never
            // silently swapped for defaultValue.
            logError(AppUtils.getApp().logger, "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    } ?: defaultValue
}
