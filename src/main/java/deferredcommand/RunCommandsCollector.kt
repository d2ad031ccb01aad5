package deferredcommand

import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState
import logging.logError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Run all stored [DeferredCommandState].
 */
class RunCommandsCollector(
    private val service: ConcreteDeferredCommandService,
) {

    /**
     * Run all stored [DeferredCommandState] through their matching [DeferredCommand].
     *
     * Go through all stored commands. For each state, if a handler is associated with it,
     * execute it and collect the states it returns. States without a handler, or whose handler
     * threw an exception, are dropped.
     *
     * The collected states are stored again and executed the next time the network is
     * accessible.
     */
    suspend fun run() {
        // The run states are replaced with only what the handlers return. Returning an empty set
        // marks a state as done.
        val newCommands = mutableSetOf<DeferredCommandState>()
        val stored = DeferredCommandStorage(service.localStorage.installationStore).commands
        stored.forEach { state ->
            val command = service.handlers[state.key]
            if (command != null) {
                try {
                    newCommands.addAll(command.execute(state))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Only the log keeps the failed state. It is not stored again.
                    logError(service.logger, "DeferredCommand ${state.key} threw an exception: ${e.message}.", throwable = e)
                }
            }
        }
        val storage = DeferredCommandStorage(service.localStorage.installationStore)
        storage.commands = newCommands + (storage.commands - stored)
    }
}
