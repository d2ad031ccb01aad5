/*
 * Keeps a persisted set of deferred command states and runs each state through its matching
 * command whenever a refresh is requested while the network is online. A collector combines a
 * random refresh token with the online flag and calls run when online. Calls to defer and
 * lifecycle starts both replace the token, so each one can trigger a run. Both run and defer do
 * their storage work inside the same lock context.
 */
package com.allevan.core.deferredcommand

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.allevan.core.localstorage.LocalStorage
import com.allevan.core.localstorage.persistent
import com.allevan.toolkit.logging.Logger
import com.allevan.toolkit.logging.error
import com.allevan.toolkit.net.NetworkMonitor
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class ConcreteDeferredCommandService(
    commands: List<DeferredCommand>,
    private val localStorage: LocalStorage,
    private val logger: Logger,
    networkMonitor: NetworkMonitor,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    private val lock: CoroutineContext,
    testSemaphore: Semaphore? = null,
) : DefaultLifecycleObserver, DeferredCommandService {

    /**
     * If two commands share a key, associateBy keeps the last one.
     */
    private val commandsByKey: Map<DeferredCommandKey, DeferredCommand> = commands.associateBy { it.key }
    var semaphore: Semaphore? = testSemaphore

    /**
     * Each new random UUID differs from the last, so distinctUntilChanged still passes the pair on
     * when the online flag has not changed.
     */
    private val refreshToken: MutableStateFlow<UUID> = MutableStateFlow(UUID.randomUUID())

    init {
        scope.launch {
            refreshToken
                .combine(networkMonitor.isOnline) { token, isOnline -> token to isOnline }
                .distinctUntilChanged()
                .collect { (_, isOnline) ->
                    try {
                        if (isOnline) {
                            run()
                        }
                    } finally {
                        // Release the test semaphore, if any, whether or not the run succeeded.
                        semaphore?.release()
                        semaphore = null
                    }
                }
        }

        lifecycleOwner.lifecycle.addObserver(this)
    }

    private suspend fun run() = withContext(lock) {
        // The stored set is replaced by this one, so a state whose key has no command, or whose
        // command throws, is removed from storage.
        val states: MutableSet<DeferredCommandState> = mutableSetOf()

        localStorage.store.persistent.deferredCommands.states.value.forEach { state ->
            commandsByKey[state.key]?.let { command ->
                try {
                    states.addAll(command.execute(state))
                } catch (e: Exception) {
                    // The failing state is not re-added, so it is not kept for a later run.
                    logger.error("DeferredCommand ${state.key} threw an exception: ${e.message}.", throwable = e)
                }
            }
        }

        localStorage.store.persistent.deferredCommands.states.value = states
    }

    override suspend fun defer(state: DeferredCommandState) {
        withContext(lock) {
            // The stored set is copied, added to and written back, so an equal state already
            // stored is kept only once.
            val mutableStates = localStorage.store.persistent.deferredCommands.states.value.toMutableSet()
            mutableStates.add(state)

            localStorage.store.persistent.deferredCommands.states.value = mutableStates
        }
        // The token is changed after the lock block, so the collector sees the new state in
        // storage.
        refreshToken.value = UUID.randomUUID()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Trigger a new run of the deferred commands whenever the lifecycle starts.
        refreshToken.value = UUID.randomUUID()
    }
}
