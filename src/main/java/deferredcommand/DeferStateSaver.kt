package deferredcommand

import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState

/**
 * Stores a [DeferredCommandState] to be executed when the device can access network.
 */
class DeferStateSaver(
    private val service: ConcreteDeferredCommandService,
    private val state: DeferredCommandState,
) {

    fun run() {
        // The whole stored set is read, extended and written back. An equal state is kept once.
        val commands = DeferredCommandStorage(service.localStorage.installationStore)
            .commands.toMutableSet().apply {
                add(state)
            }
        DeferredCommandStorage(service.localStorage.installationStore).commands = commands
    }
}
