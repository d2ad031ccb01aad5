/*
 * Registers the metrics provider, dispatcher, reporter and recorder as singleton services under
 * one shared qualifier when the app assembles its components; attaching to the config does
 * nothing.
 */
package com.allevan.core.metrics

import ao.BoundFactory
import b1.IndexedFactory
import bn.BoundMetricsFactory
import bn.DispatcherCreator
import bn.MetricsFactory
import bn.RecorderCreator
import fn.MetricsRecorder
import fn.MetricsReporter
import gn.MetricsDispatcher
import gn.MetricsProvider
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import kotlin.Unit
public class MetricsAssembly : AssemblyCallback {

    /**
     * Ignores the config, since registration here needs nothing from it.
     */
    override fun onAttach(context: AppConfig) {
    }

    override fun registerComponents(registry: ServiceRegistry) {
        // Kotlin's Unit object is the qualifier for all four registrations.
        val qualifier = Unit
        registry.register(MetricsProvider::class, Lifetime.SINGLETON, qualifier, IndexedFactory(1))
        // Unlike the provider and reporter, the dispatcher and recorder factories wrap a creator
        // INSTANCE.
        registry.register(
            MetricsDispatcher::class,
            Lifetime.SINGLETON,
            qualifier,
            BoundMetricsFactory(DispatcherCreator.INSTANCE, 0)
        )
        registry.register(MetricsReporter::class, Lifetime.SINGLETON, qualifier, MetricsFactory(0))
        registry.register(
            MetricsRecorder::class,
            Lifetime.SINGLETON,
            qualifier,
            BoundFactory(RecorderCreator.INSTANCE, 2)
        )
    }
}
