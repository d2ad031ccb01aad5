package com.allevan.leapmobile.ticketing.ticketsscan

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.flows.Binding
import app.html.TabBarRepository
import navigation.initializer.registerFeature
import app.resolution.resolve
import com.allevan.leapmobile.ticketing.providers.TicketProviderInfo
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState
import container.registry.Lifetime
import container.registry.ServiceRegistry
import effects.cancellation.EffectStoreFactory
import obrorel.ObroRelDependencies
import obrorel.ObroRelReducer
import ticketing.provider.TicketProviderFactory

/**
 * Registers the feature initializer and the ObroRelDependencies definition into the same
 * registry.
 */
class ObroRelAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Registers the tickets scan feature under its feature key
        registry.registerFeature(ObroRelFeature.FEATURE_KEY) { ObroRelFeature(registry.resolve()) }

        // Binds the dependencies as a provider definition for the view model
        val factory = { r: app.resolution.Resolver, args: container.api.ArgsBundle ->
            // The screen passes its initial state, its provider and its feature link, in this order.
            val storeConfig = r.resolve<TabBarRepository>()
            val reducer = ObroRelReducer(
                r.resolve<TicketProviderFactory>().createProvider(args.values[1] as TicketProviderInfo),
                r.resolve(), r.resolve(), r.resolve(), r.resolve(), r.resolve(),
                args.values[2] as String,
                storeConfig.scope,
            )
            @Suppress("UNCHECKED_CAST")
            ObroRelDependencies(
                r.resolve(),
                EffectStoreFactory.create(args.values[0] as ObroRelState, reducer as Binding<Any, Any>, storeConfig.scope, storeConfig.dispatcher),
            )
        }
        // The lambda calls factory() on every invocation, so each invocation builds a new
        // ObroRelDependencies.
        registry.register(
            ViewModel::class,
            Lifetime.PROVIDER,
            ObroRelDependencies::class.java,
        ) { r, args -> factory(r, args) }
    }
}
