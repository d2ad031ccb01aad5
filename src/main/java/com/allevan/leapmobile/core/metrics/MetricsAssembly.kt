/*
 * Registers two singletons in the service registry: a metrics tracker that aggregates the resolved
 * provider listeners, and a plain metrics registry.
 */
package com.allevan.leapmobile.core.metrics

import app.assembly.AssemblyCallback
import app.metrics.ConcreteAggregateMetricsService
import app.metrics.MetricsRegistry
import app.metrics.MetricsTracker
import bridge.CoroutineBridge
import container.api.ArgsBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import provider.ProviderListener
import qualifiers.ListQualifier
import container.registry.Lifetime
import container.registry.ServiceRegistry

class MetricsAssembly: AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // The tracker forwards to every ProviderListener registered (whatever its tag), in
        // registration order.
        registry.register(MetricsTracker::class, Lifetime.SINGLETON, Unit) { resolver, _ ->
            val listeners = ArrayList<ProviderListener>()
            // The qualifier's second argument, 3, is passed as it stands; each returned key
            // supplies the class and tag used to resolve one listener.
            for (key in resolver.collectDependencies(ListQualifier(ProviderListener::class, 3))) {
                // Resolution is asynchronous and is blocked on here, so building the singleton
                // waits for each listener in turn; a resolved value that is not a ProviderListener
                // makes the cast throw.
                listeners.add(CoroutineBridge.runBlocking(resolver.resolveInstance(key.klass, key.tag, ArgsBundle())) as ProviderListener)
            }
            // Work launched in this scope runs on the Default dispatcher.
            ConcreteAggregateMetricsService(listeners, CoroutineScope(Dispatchers.Default))
        }

        // MetricsRegistry needs no dependencies, so its factory ignores both the resolver and the
        // arguments.
        registry.register(MetricsRegistry::class, Lifetime.SINGLETON, Unit) { _, _ -> MetricsRegistry() }
    }
}
