/*
 * Registers the application's core objects with a ServiceRegistry so other code can resolve them
 * by class. Each entry pairs a class key with a Lifetime and a factory lambda. Context,
 * ApplicationBinding and ProvidedDependency use Lifetime.PROVIDER, and the rest use
 * Lifetime.SINGLETON. attach does nothing, so all setup happens in registerDefinitions.
 */
package com.allevan.toolkit.di.assembly

import android.content.Context
import binding.ApplicationBinding
import com.allevan.app.KibaApplication
import j80.x_2
import app.assembly.AssemblyCallback
import config.AppConfig
import provided.ProvidedDependency
import q70.b_2
import qb0.c0_2
import container.registry.Lifetime
import container.registry.ServiceRegistry
import service.ApplicationService
import shared.SharedDependency
import singleton.ApplicationSingleton

class ToolkitAssembly(
    private val application: KibaApplication,
) : AssemblyCallback {
    /**
     * The AppConfig is never read here.
     */
    override fun attach(context: AppConfig) {
        // no-op
    }

    override fun registerDefinitions(registry: ServiceRegistry) {
        // The factory reads applicationContext from the held application when it runs, not when it
        // is registered.
        registry.register(Context::class, Lifetime.PROVIDER, Unit) { application.applicationContext }

        registry.register(ApplicationBinding::class, Lifetime.PROVIDER, Unit) { ApplicationBinding(application) }

        registry.register(ApplicationSingleton::class, Lifetime.SINGLETON, Unit) { ApplicationSingleton(application) }
        registry.register(ApplicationService::class, Lifetime.SINGLETON, Unit) { ApplicationService(application) }
        registry.register(x_2::class, Lifetime.SINGLETON, Unit) { x_2() }
        registry.register(c0_2::class, Lifetime.SINGLETON, Unit) { c0_2() }
        registry.register(ProvidedDependency::class, Lifetime.PROVIDER, Unit) { ProvidedDependency() }

        registry.register(b_2::class, Lifetime.SINGLETON, Unit) { b_2() }
        registry.register(SharedDependency::class, Lifetime.SINGLETON, Unit) { SharedDependency() }
    }
}
