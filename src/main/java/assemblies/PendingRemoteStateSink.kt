package assemblies

import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import kotlinx.serialization.json.Json
import remotestate.RemoteStateSink
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The remote-state sink the start uses while the remote-state dispatcher (RemoteStateAssembly)
 * is not in the build: entries wait here, in order, with their project. A later assembly
 * that registers RemoteStateSink replaces it.
 */
class PendingRemoteStateSink(override val dispatcherContext: Json) : RemoteStateSink {
    val pending = ConcurrentLinkedQueue<Pair<RemoteStateEntry, String?>>()

    override fun store(entry: RemoteStateEntry, project: String?) {
        pending.add(entry to project)
    }
}
