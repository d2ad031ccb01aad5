package remotestate

import coding.StringDecoding
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.core.remotestate.models.CustomRemoteState
import dependencies.appScope
import injection.DefaultScope
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.storage3.AbstractStorageNode
import localstorage.LocalStorageProperty
import localstorage.StorageContainer
import app.storage3.StorageKey
import localstorage.StorageParent
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap

/**
 * Storage node named "remoteState" under the given parent.
 */
class RemoteStateStorage internal constructor(parent: StorageParent) : AbstractStorageNode("remoteState", parent) {

    /**
     * A missing key reads as an empty list, so callers never see null here.
     */
    internal val messages by LocalStorageProperty(
        { key: StorageKey, container: StorageContainer ->
            { container.readDecoded(key, ListSerializer(RemoteStateEntry.serializer())) ?: emptyList() }
        },
        { key: StorageKey, container: StorageContainer ->
            { value: List<RemoteStateEntry> ->
                container.writeEncoded(key, ListSerializer(RemoteStateEntry.serializer()), value)
            }
        },
        emptyList(),
        { _, _, value -> value }
    )

    /**
     * Uses the same list codec as messages; a missing key also reads as an empty list.
     */
    internal val dispatches by LocalStorageProperty(
        { key: StorageKey, container: StorageContainer ->
            { container.readDecoded(key, ListSerializer(RemoteStateEntry.serializer())) ?: emptyList() }
        },
        { key: StorageKey, container: StorageContainer ->
            { value: List<RemoteStateEntry> ->
                container.writeEncoded(key, ListSerializer(RemoteStateEntry.serializer()), value)
            }
        },
        emptyList(),
        { _, _, value -> value }
    )

    /**
     * One CustomRemoteState instance serves as both the declared default and the fallback when the
     * key is absent.
     */
    internal val custom by CustomRemoteState().let { state ->
        LocalStorageProperty(
            { key: StorageKey, container: StorageContainer ->
                { container.readDecoded(key, CustomRemoteState.serializer()) ?: state }
            },
            { key: StorageKey, container: StorageContainer ->
                { value: CustomRemoteState ->
                    container.writeEncoded(key, CustomRemoteState.serializer(), value)
                }
            },
            state,
            { _, _, value -> value }
        )
    }

    /**
     * The nullable serializer lets a stored null round-trip; an absent key also reads as null.
     */
    internal val configuration by LocalStorageProperty<CoreConfiguration.RemoteState?>(
        { key: StorageKey, container: StorageContainer ->
            { container.readDecoded(key, CoreConfiguration.RemoteState.serializer().nullable) }
        },
        { key: StorageKey, container: StorageContainer ->
            { value: CoreConfiguration.RemoteState? ->
                container.writeEncoded(key, CoreConfiguration.RemoteState.serializer().nullable, value)
            }
        },
        null,
        { _, _, value -> value }
    )
}

// Reads the stored string for the key and decodes it; a decoding failure is logged and rethrown.
private fun <T> StorageContainer.readDecoded(key: StorageKey, deserializer: DeserializationStrategy<T>): T? {
    // An absent key yields null, so each property's fallback applies instead of decoding.
    val stored = getString(key) ?: return null
    val decoding = StringDecoding
    // Json is looked up in the app scope on every read rather than cached.
    val json = unwrap((appScope() as DefaultScope).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))) as Json
    return try {
        json.decodeFromString(deserializer, stored)
    } catch (e: SerializationException) {
        (appScope() as DefaultScope).logger.logError("String decoding of ${decoding.javaClass} went wrong: ${e.message}")
        // Rethrown after logging, so corrupt stored data fails the read instead of silently
        // becoming the default.
        throw e
    }
}

private fun <T> StorageContainer.writeEncoded(key: StorageKey, serializer: SerializationStrategy<T>, value: T) {
    val json = unwrap((appScope() as DefaultScope).resolveInstance(Json::class, "localStorage", ArgsBundle(*arrayOf<Any?>()))) as Json
    putString(key, json.encodeToString(serializer, value))
}
