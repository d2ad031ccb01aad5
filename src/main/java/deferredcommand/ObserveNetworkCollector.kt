package deferredcommand

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import network.NetworkMonitor

/**
 * Runs the stored commands of the [ConcreteDeferredCommandService] whenever the network is available.
 */
class ObserveNetworkCollector(
    private val service: ConcreteDeferredCommandService,
    private val networkMonitor: NetworkMonitor,
) {

    suspend fun run() {
        // connected is part of the compared pair, so a change to it starts a new run even though
        // only network is read. collectLatest cancels a run that is still going when a new pair
        // arrives.
        combine(
            service.connected,
            networkMonitor.observe(),
            ::Pair,
        ).distinctUntilChanged().collectLatest { (_, network) ->
            if (network) {
                // Device can access, let's try again
                withContext(service.dispatcher) {
                    RunCommandsCollector(service).run()
                }
            }
        }
    }
}
