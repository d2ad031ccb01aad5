/*
 * Defines four stored properties under the "remoteState" node, each built from a
 * StoredValueDelegate that pairs a reader lambda and a writer lambda with a default. Readers
 * decode the key's stored string through readDecoded and fall back to an empty list, a fresh
 * CustomRemoteState or null when nothing is stored. Writers serialize the value through
 * writeEncoded. Both helpers resolve a Json instance from the app on every call.
 */
package remotestate

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.models.CustomRemoteState
import core.AppUtils
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.storage3.AbstractStorageNode
import app.storage3.LocalStorage
import app.storage3.StoredProperty
import app.storage3.StoredValueDelegate
import app.storage3.StorageKey
import app.storage3.StorageNode
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap

/**
 * Storage node named "remoteState" under the given parent: a project's user node for the
 * project's remote state, the installation node for the app entries every project shares.
 */
class RemoteStateStorage internal constructor(parent: StorageNode) : AbstractStorageNode("remoteState", parent) {

    /**
     * A missing key reads as an empty list, and the final lambda passes the value through
     * unchanged.
     */
    internal val messages by StoredValueDelegate<List<RemoteStateEntry>>(
        { key: StorageKey, container: LocalStorage ->
            { container.readDecoded(key, ListSerializer(RemoteStateEntry.serializer())) ?: emptyList() }
        },
        { key: StorageKey, container: LocalStorage ->
            { value: List<RemoteStateEntry> ->
                container.writeEncoded(key, ListSerializer(RemoteStateEntry.serializer()), value)
            }
        },
        emptyList(),
        { _, _, value -> value }
    )

    /**
     * Has the same list encoding and empty default as messages but is a separate property.
     */
    internal val dispatches by StoredValueDelegate<List<RemoteStateEntry>>(
        { key: StorageKey, container: LocalStorage ->
            { container.readDecoded(key, ListSerializer(RemoteStateEntry.serializer())) ?: emptyList() }
        },
        { key: StorageKey, container: LocalStorage ->
            { value: List<RemoteStateEntry> ->
                container.writeEncoded(key, ListSerializer(RemoteStateEntry.serializer()), value)
            }
        },
        emptyList(),
        { _, _, value -> value }
    )

    /**
     * An absent key reads as a new, empty CustomRemoteState (its states are changed in place by
     * the caller, so no instance is shared as the default).
     */
    internal val custom: StoredProperty<CustomRemoteState> by StoredValueDelegate<CustomRemoteState>(
        { key: StorageKey, container: LocalStorage ->
            { container.readDecoded(key, CustomRemoteState.serializer()) ?: CustomRemoteState() }
        },
        { key: StorageKey, container: LocalStorage ->
            { value: CustomRemoteState ->
                container.writeEncoded(key, CustomRemoteState.serializer(), value)
            }
        },
        CustomRemoteState(),
        { _, _, value -> value }
    )

    /**
     * The serializer is nullable, so a missing key and a stored JSON null both read as null.
     * Writing null stores the string "null" rather than removing the key.
     */
    internal val configuration by StoredValueDelegate<CoreConfiguration.RemoteState?>(
        { key: StorageKey, container: LocalStorage ->
            { container.readDecoded(key, CoreConfiguration.RemoteState.serializer().nullable) }
        },
        { key: StorageKey, container: LocalStorage ->
            { value: CoreConfiguration.RemoteState? ->
                container.writeEncoded(key, CoreConfiguration.RemoteState.serializer().nullable, value)
            }
        },
        null,
        { _, _, value -> value }
    )
}

// Reads the stored string for the key and decodes it; a decoding failure is logged and rethrown.
private fun <T> LocalStorage.readDecoded(key: StorageKey, deserializer: DeserializationStrategy<T>): T? {
    // Returns null before resolving any Json when the storage holds no string for the key, so each
    // caller supplies its own default.
    val stored = get(key) ?: return null
    val decoding = ComponentSerializable.Companion
    // Resolves with a Unit argument, while writeEncoded resolves with "localStorage", so reads and
    // writes may use different Json instances.
    val json = unwrap(AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())))
    return try {
        json.decodeFromString(deserializer, stored)
    } catch (e: SerializationException) {
        // The log names the class of ComponentSerializable.Companion, not the type being decoded.
        AppUtils.getApp().logger.logError("String decoding of ${decoding.javaClass} went wrong: ${e.message}")
        // Because the exception is rethrown, a stored string that fails to decode surfaces to the
        // property reader instead of falling back to the default.
        throw e
    }
}

/**
 * Resolves Json with the "localStorage" argument, encodes the value to a string and sets it under
 * the key.
 */
private fun <T> LocalStorage.writeEncoded(key: StorageKey, serializer: SerializationStrategy<T>, value: T) {
    val json = unwrap(AppUtils.getApp().resolveInstance(Json::class, "localStorage", ArgsBundle(*arrayOf<Any?>())))
    set(key, json.encodeToString(serializer, value))
}
