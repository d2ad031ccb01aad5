package com.allevan.toolkit.di.assembly

import android.content.Context
import binding.ApplicationBinding
import com.allevan.app.KibaApplication
import j80.x_2
import module.ModuleAssembly
import modulecontext.ModuleContext
import provided.ProvidedDependency
import q70.b_2
import qb0.c0_2
import registry.BindingScope
import registry.ComponentRegistry
import service.ApplicationService
import shared.SharedDependency
import singleton.ApplicationSingleton

/**
 * Every binding here is built from the one application instance passed in, so each resolves
 * against the same process-wide object.
 */
class ToolkitAssembly(
    private val application: KibaApplication,
) : ModuleAssembly {
    /**
     * Nothing to set up at attach time; all bindings are declared in registerDefinitions.
     */
    override fun attach(context: ModuleContext) {
        // no-op
    }

    override fun registerDefinitions(registry: ComponentRegistry) {
        // The application context, not an activity, so holders of this binding never keep a screen
        // alive.
        registry.register(Context::class, BindingScope.PROVIDER, Unit) { application.applicationContext }

        registry.register(ApplicationBinding::class, BindingScope.PROVIDER, Unit) { ApplicationBinding(application) }

        registry.register(ApplicationSingleton::class, BindingScope.SINGLETON, Unit) { ApplicationSingleton(application) }
        registry.register(ApplicationService::class, BindingScope.SINGLETON, Unit) { ApplicationService(application) }
        registry.register(x_2::class, BindingScope.SINGLETON, Unit) { x_2() }
        registry.register(c0_2::class, BindingScope.SINGLETON, Unit) { c0_2() }
        registry.register(ProvidedDependency::class, BindingScope.PROVIDER, Unit) { ProvidedDependency() }

        registry.register(b_2::class, BindingScope.SINGLETON, Unit) { b_2() }
        registry.register(SharedDependency::class, BindingScope.SINGLETON, Unit) { SharedDependency() }
    }
}
