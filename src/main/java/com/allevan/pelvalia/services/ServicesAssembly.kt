package com.allevan.pelvalia.services

import assembly.ModuleAssembly
import di.BindingScope
import di.ComponentRegistry
import module.ModuleContext
import session.SessionStore

class ServicesAssembly : ModuleAssembly {

    override fun configure(context: ModuleContext) {
        // Nothing to configure at module level.
    }

    override fun configureDependencyGraph(registry: ComponentRegistry) {
        // Singleton scope, so every consumer shares one SessionStore; Unit fills the qualifier
        // slot.
        registry.register(SessionStore::class, BindingScope.SINGLETON, Unit) {
            SessionStore()
        }
    }
}
