package com.allevan.lorroren.permissions

import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import mn.PermissionsProvider

internal class PermissionsAssembly : ModuleAssembly {
    override fun attach(context: ModuleContext) {
        // No-op
    }

    /**
     * FeatureRepository and the other bindings come from inject() inside the factory, so they are
     * resolved when the provider is first built.
     */
    override fun configure(registry: ComponentRegistry) {
        registry.bind(PermissionsProvider::class, BindingScope.SINGLETON, Unit) {
            PermissionsProviderImpl(
                context = inject()
            )
        }
    }
}
