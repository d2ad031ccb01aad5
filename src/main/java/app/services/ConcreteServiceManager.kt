/*
 * Drives a set of service switches from the services configuration. Every switch starts disabled.
 * Whenever the IP location flow reports true, the latest configuration enables the switches,
 * possibly holding back coming-soon aspects. Callers of enable change switches by aspect. All
 * changes run in coroutines on the given scope under one mutex, so they never interleave.
 */
package app.services

import app.iplocation.FlowProvider
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.services.manager.ServicesConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConcreteServiceManager(
    switches: ArrayList<ServiceSwitch>,
    private val configHolder: ServicesConfigurationHolder,
    ipLocationService: FlowProvider,
    private val settingsStore: UrlPlaceholderResolver,
    private val scope: CoroutineScope
) :  AspectToggler {
    
    private val mutex = Mutex()
    /**
     * If two switches share an aspect, only the last one in the list is reachable here, though the
     * initial pass disables both.
     */
    private val switchesByKey = switches
        .associateBy { it.aspect }

    init {
        scope.launch {
            // Initial state: every switch starts disabled
            mutex.withLock {
                switches.forEach { switch ->
                    switch.setEnabled(false)
                }
            }

            // False values are dropped before flatMapLatest, so a later false never stops config
            // collection; a new true restarts it.
            ipLocationService.flow
                .filter { it }
                .flatMapLatest { configHolder.flow }
                .filterNotNull()
                .collect(::applyConfiguration)
        }
    }

    override fun enable(aspects: HashSet<ServiceAspect>, enabled: Boolean) {
        scope.launch {
            mutex.withLock {
                aspects.forEach { aspect ->
                    switchesByKey[aspect]?.setEnabled(enabled)
                }
            }
        }
    }

    private fun applyConfiguration(configuration: ServicesConfiguration) {
        scope.launch {
            mutex.withLock {
                setupAspects(configuration.comingSoonDisabledAspects)
            }
        }
    }

    /**
     * Enables every switch, except that aspects listed in services keep their state while
     * comingSoonOverride is true; nothing is disabled here.
     */
    private suspend fun setupAspects(services: HashSet<ServiceAspect>) {
        switchesByKey.forEach { switch ->
            if (switch.key in services && settingsStore.comingSoonOverride)
                return@forEach
            switch.value.setEnabled(true)
        }
    }
}
