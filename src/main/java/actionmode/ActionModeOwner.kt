package actionmode

import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState

/**
 * The deferred command service (DeferredCommandAssembly registers it): keeps a command's state in
 * local storage and runs it through its [com.allevan.leapmobile.core.deferredcommand.DeferredCommand]
 * once the device can reach the network.
 */
interface ActionModeOwner {
    /** Stores [state] and starts a run of the stored commands (when the network is reachable). */
    suspend fun defer(state: DeferredCommandState)
}
