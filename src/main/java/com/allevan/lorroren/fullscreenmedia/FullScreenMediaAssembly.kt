/*
 * Registers the full-screen media screen by mapping FullScreenMediaFeature.key to a ScreenFactory
 * built on FullScreenMediaRoute; prepare does nothing.
 */
package com.allevan.lorroren.fullscreenmedia

import app.assembly.AssemblyCallback
import config.AppConfig
import registration.registerScreen
import container.registry.ServiceRegistry
import routes.FullScreenMediaRoute
import screens.ScreenFactory

class FullScreenMediaAssembly : AssemblyCallback {
    override fun prepare(context: AppConfig) = Unit

    override fun register(registry: ServiceRegistry): Unit = with(registry) {
        registerScreen(FullScreenMediaFeature.key, ScreenFactory(FullScreenMediaRoute, 1))
    }
}
