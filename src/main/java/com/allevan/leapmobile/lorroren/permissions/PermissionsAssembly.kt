package com.allevan.leapmobile.lorroren.permissions

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import mn.PermissionsProvider

internal class PermissionsAssembly : AssemblyCallback {
    fun attach(context: AppConfig) {
        // No-op
    }

    /**
     * FeatureRepository and the other bindings come from inject() inside the factory, so they are
     * resolved when the provider is first built.
     */
    override fun bind(registry: ServiceRegistry) {
        registry.register(PermissionsProvider::class, Lifetime.SINGLETON, Unit) {
            PermissionsProviderImpl(
                context = inject()
            )
        }
    }
}
