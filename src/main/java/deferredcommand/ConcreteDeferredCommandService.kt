package deferredcommand

import actionmode.ActionModeOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.storage3.UrlPlaceholderResolver
import app.util.Logger2
import com.allevan.leapmobile.core.deferredcommand.DeferredCommand
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandKey
import com.allevan.leapmobile.core.deferredcommand.DeferredCommandState
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkMonitor

/**
 * The deferred command service: commands' states are kept in the installation's
 * "deferredCommands" node ([DeferStateSaver]) and run through their [DeferredCommand] by key
 * ([RunCommandsCollector]) each time the network becomes reachable, a state is deferred or the
 * app comes to the foreground ([ObserveNetworkCollector]). Runs and writes happen on [dispatcher]
 * (one thread), so they never overlap.
 */
class ConcreteDeferredCommandService(
    commands: List<DeferredCommand>,
    val localStorage: UrlPlaceholderResolver,
    val logger: Logger2,
    networkMonitor: NetworkMonitor,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) : DefaultLifecycleObserver, ActionModeOwner {

    /** With duplicate keys, the last command is kept. */
    val handlers: Map<DeferredCommandKey, DeferredCommand> = commands.associateBy { it.key }

    /** A new value starts a run even when the network state is unchanged. */
    val connected: MutableStateFlow<UUID> = MutableStateFlow(UUID.randomUUID())

    init {
        scope.launch { ObserveNetworkCollector(this@ConcreteDeferredCommandService, networkMonitor).run() }
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override suspend fun defer(state: DeferredCommandState) {
        withContext(dispatcher) { DeferStateSaver(this@ConcreteDeferredCommandService, state).run() }
        // After the write, so the run it starts sees the new state.
        connected.value = UUID.randomUUID()
    }

    override fun onStart(owner: LifecycleOwner) {
        connected.value = UUID.randomUUID()
    }
}
