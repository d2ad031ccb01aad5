package com.allevan.lorroren.session

import assembly.ModuleAssembly
import di.BindingScope
import di.ComponentRegistry
import modules.ModuleContext
import sessions.SessionService

public class SessionAssembly : ModuleAssembly {

    /**
     * No module-level configuration is needed; all work happens in register.
     */
    override fun configure(context: ModuleContext) {}

    override fun register(registry: ComponentRegistry) {
        // SessionService is resolved through get() once and shared as a singleton.
        registry.declare(SessionService::class, BindingScope.SINGLETON, Unit) { get() }
    }

}
