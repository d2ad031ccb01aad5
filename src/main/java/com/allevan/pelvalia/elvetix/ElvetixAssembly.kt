/*
 * Registers the module's view model, data source and metrics sanitizer with a service registry.
 * configure ignores its config, so all setup happens in assemble, where each factory builds a
 * fresh instance with no arguments.
 */
package com.allevan.pelvalia.elvetix

import a0.registerViewModel
import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import sw.ElvetixAppMetricsSanitizer
import sw.ElvetixDataSource
import sw.ElvetixViewModel

class ElvetixAssembly : AssemblyCallback {
    override fun configure(moduleContext: AppConfig) = Unit

    override fun assemble(registry: ServiceRegistry) {
        // The view model is registered twice: here under the module key, and again below with
        // ViewModel as the type.
        registry.registerViewModel(ElvetixModuleKeys.moduleKey) { ElvetixViewModel() }

        // View Model, keyed by its class
        registry.register(ViewModel::class, Lifetime.PROVIDER, ElvetixViewModel::class.java) { ElvetixViewModel() }

        registry.register(ElvetixDataSource::class, Lifetime.PROVIDER, Unit) { ElvetixDataSource() }

        // This is the only SINGLETON registration; the other two use PROVIDER.
        registry.register(ElvetixAppMetricsSanitizer::class, Lifetime.SINGLETON, Unit) { ElvetixAppMetricsSanitizer() }
    }
}
