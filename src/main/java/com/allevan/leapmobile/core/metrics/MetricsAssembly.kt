package com.allevan.leapmobile.core.metrics

import app.assembly.AssemblyCallback
import app.binding.BindingSource
import app.di7.FeatureBindingFactory
import app.metrics.MetricsRegistry
import app.metrics.MetricsTracker
import app.onetrust.ResolverLambda
import container.registry.Lifetime
import container.registry.ServiceRegistry

class MetricsAssembly: AssemblyCallback {

    /**
     * Both metrics services get SINGLETON lifetime, so one tracker and one registry serve the
     * whole container.
     */
    override fun bind(registry: ServiceRegistry) {
        registry.register(MetricsTracker::class, Lifetime.SINGLETON, Unit, ResolverLambda(17))

        registry.register(MetricsRegistry::class, Lifetime.SINGLETON, Unit, FeatureBindingFactory(BindingSource, 1))
    }
}
