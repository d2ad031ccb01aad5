package com.allevan.leapmobile.lorroren.tabBar

import app.assembly.AssemblyCallback
import holder.ItemHolder
import app.tabbar3.TabBarFeatureMapper
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.tabbar.TabBarFactory
import navigation.initializer.registerFeature

internal class TabBarAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registered under TAB_BAR_KEY, the same key TabBarFeature reports and puts in its
        // redirection hash.
        registry.registerFeature(TabBarFeature.TAB_BAR_KEY, TabBarFactory)

        // A provider, not a singleton: sessionManager is resolved through inject() each time the
        // lambda runs.
        registry.register(
            createdType = ItemHolder::class,
            lifetime = Lifetime.PROVIDER,
            tag = TabBarFeatureMapper::class.java,
            factory = { TabBarFeatureMapperImpl(sessionManager = inject()) }
        )
    }
}
