package com.allevan.core.remotestate

import assembly.ModuleAssembly
import factories.RemoteStateFactory
import modulecontext.ModuleContext
import registry.BindingScope
import registry.ComponentRegistry
import remotestateservice.RemoteStateService

class RemoteStateAssembly: ModuleAssembly {
    override fun registerDependencies(registry: ComponentRegistry) {
        // Bound as a singleton with no qualifier, so every resolve of RemoteStateService shares
        // one instance.
        registry.register(
            RemoteStateService::class,
            BindingScope.SINGLETON,
            Unit,
            RemoteStateFactory(14)
        )
    }

    override fun onInit(moduleContext: ModuleContext) {
    }
}
