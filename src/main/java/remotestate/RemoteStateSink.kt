package remotestate

import androidx.lifecycle.DefaultLifecycleObserver
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.Json

/**
 * Exposes the Json instance entry values are encoded with, and accepts remote-state entries for a
 * project (null: the current project). Follows the main activity's lifecycle.
 */
interface RemoteStateSink : DefaultLifecycleObserver {
    val dispatcherContext: Json

    val json: Json get() = dispatcherContext

    fun store(entry: RemoteStateEntry, project: String?)
}
