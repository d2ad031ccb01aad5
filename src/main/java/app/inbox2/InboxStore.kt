/*
 * Persists a list of inbox notifications under the "inbox" storage node as one JSON string. The
 * offlineItems property is backed by StoredValueDelegate, which is given a reader and a writer.
 * The reader fetches the stored string from LocalStorage and decodes it with a Json instance
 * resolved from the app container. The writer encodes the list and stores it under the same key,
 * and each call looks up the app through AppUtils.getApp() cast to AppConfig.
 */
package app.inbox2

import bridge.CoroutineBridge
import app.serialization.ComponentSerializable
import config.AppConfig
import logging.logError
import container.api.ArgsBundle
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.ProjectStore
import app.storage3.StorageKey
import app.storage3.StoredValueDelegate
import app.storage3.UrlPlaceholderResolver
import core.AppUtils
import com.allevan.leapmobile.lorroren.inbox.Notifications
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class InboxStore(storage: ProjectStore) : AbstractStorageNode("inbox", storage) {
    /**
     * The value starts as an empty list through initialValue, and parseReferences returns the
     * value unchanged, so no URL placeholders inside notifications are resolved.
     */
    val offlineItems by StoredValueDelegate<List<Notifications.Notification>>(
        reader = { key: StorageKey, storageContainer: LocalStorage ->
            {
                // A missing key yields an empty list rather than null; only a stored string goes
                // through decoding.
                storageContainer.get(key)?.let { it ->
                    val json = CoroutineBridge.unwrap(
                        (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
                    ) as Json
                    try {
                        json.decodeFromString(ListSerializer(Notifications.Notification.serializer()), it)
                    } catch (e: SerializationException) {
                        logError(
                            (AppUtils.getApp() as AppConfig).logger,
                            "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
                        )
                        // Malformed JSON is logged and then rethrown, so a corrupt stored string
                        // reaches the reader's caller as SerializationException instead of falling
                        // back to an empty list.
                        throw e
                    }
                } ?: emptyList()
            }
        },
        writer = { key: StorageKey, storageContainer: LocalStorage ->
            { notifications: List<Notifications.Notification> ->
                val json = (CoroutineBridge.unwrap(
                    (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, "localStorage", ArgsBundle())
                ) as Json).encodeToString(ListSerializer(Notifications.Notification.serializer()), notifications)
                // The whole list is written as one JSON array string, replacing any earlier value
                // under this key.
                storageContainer.set(key, json)
            }
        },
        initialValue = emptyList<Notifications.Notification>(),
        parseReferences = { _: UrlPlaceholderResolver, _, value ->
            value
        }
    )
}
