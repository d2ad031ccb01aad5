package com.allevan.lorroren.fullscreenmedia

import assembly.ModuleAssembly
import assemblycontext.ModuleContext
import registration.registerScreen
import registry.ComponentRegistry
import routes.FullScreenMediaRoute
import screens.ScreenFactory

class FullScreenMediaAssembly : ModuleAssembly {
    /**
     * No setup is needed before registration.
     */
    override fun prepare(context: ModuleContext) = Unit

    override fun register(registry: ComponentRegistry): Unit = with(registry) {
        // Ties the feature key to a screen factory for FullScreenMediaRoute.
        registerScreen(FullScreenMediaFeature.key, ScreenFactory(FullScreenMediaRoute, 1))
    }
}
