package remotestate

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.Json
import state.StateStore

/**
 * A StateStore that also exposes a Json instance and accepts remote-state entries by key.
 */
interface RemoteStateSink : StateStore {
    val storage: Json

    fun store(entry: RemoteStateEntry, key: String)
}
