/*
 * Registers DeferredCommandRunner as a singleton, and during initialize resolves it eagerly when
 * the registry can supply a Context.
 */
package com.allevan.core.deferredcommand

import android.content.Context
import c9.ResolutionResults
import app.assembly.AssemblyCallback
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import mm.DeferredCommandRunner

class DeferredCommandAssembly : AssemblyCallback {

    // Resolves the runner right away once a Context is available.
    override fun initialize(context: AppConfig) {
        // Throws ClassCastException unless the passed config is also a ServiceRegistry.
        val registry = context as ServiceRegistry
        // Only the second element of the resolution result is checked; null skips eager creation.
        if ((registry.resolveInstance(Context::class, Unit, ArgsBundle(*arrayOf<Any?>())).second as Context?) != null) {
            // The returned runner is not kept; only the resolution matters.
            ResolutionResults.requireInstance(
                registry.resolveInstance(DeferredCommandRunner::class, Unit, ArgsBundle(*arrayOf<Any?>()))
            ) as DeferredCommandRunner
        }
    }

    override fun register(registry: ServiceRegistry) {
        // Registered under the Unit qualifier, the same one initialize resolves with.
        registry.register(DeferredCommandRunner::class, Lifetime.SINGLETON, Unit, org.koin.core.instance.InstanceFactory(5))
    }
}
