/*
 * Registers the event pass feature with the service registry. onStart does no work, so all setup
 * happens in configure, which adds a ViewModel binding with PROVIDER lifetime through
 * EventPassViewModelFactory and then passes EventPassModule.module to registerViewModel.
 */
package com.allevan.pelvalia.eventpass

import a0.registerViewModel
import androidx.lifecycle.ViewModel
import b1.ModuleInitializer
import b1.ViewModelFactoryProvider
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import pw.EventPassViewModel
import pw.EventPassViewModelFactory
import qw.EventPassModule

public class EventPassAssembly : AssemblyCallback {
    /**
     * The body is empty, so the AppConfig passed at start is not read here.
     */
    override fun onStart(context: AppConfig) {
    }

    override fun configure(registry: ServiceRegistry) {
        // Binds the event pass view model as a provider, then registers the module's view model initializer.
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            EventPassViewModel::class.java,
            EventPassViewModelFactory(ViewModelFactoryProvider(10), 0)
        )
        registerViewModel(registry, EventPassModule.module, ModuleInitializer(10))
    }
}
