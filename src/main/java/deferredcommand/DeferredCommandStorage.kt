package deferredcommand

import app.storage3.AbstractStorageNode
import app.storage3.LocalStorageName
import app.storage3.StorageNode
import app.storage3.storageKey
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json

/**
 * Storage node "deferredCommands" under [parent]: the states of the commands waiting for the
 * network, stored as one JSON array under "deferredCommands/states".
 */
class DeferredCommandStorage(parent: StorageNode) : AbstractStorageNode("deferredCommands", parent) {

    private val statesKey get() = storageKey().child(LocalStorageName("states"))

    /** The stored states; none stored reads as an empty set. */
    var commands: Set<DeferredCommandState>
        get() = localStorage[statesKey]?.let { json.decodeFromString(serializer, it) } ?: emptySet()
        set(value) {
            localStorage[statesKey] = json.encodeToString(serializer, value)
        }

    private companion object {
        val serializer = SetSerializer(DeferredCommandState.serializer())
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    }
}
