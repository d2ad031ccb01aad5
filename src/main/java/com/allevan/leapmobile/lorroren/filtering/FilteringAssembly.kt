package com.allevan.leapmobile.lorroren.filtering

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry

class FilteringAssembly: AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // The factory lambda builds a new FilteringHandler each time the registry invokes it, from
        // the resolve arguments: the first mode, then the filters of each mode.
        registry.register(FilteringHandler::class, Lifetime.PROVIDER, Unit) { _, args ->
            @Suppress("UNCHECKED_CAST")
            DefaultFilteringHandler(
                args.values[0] as FilteringHandler.Mode,
                args.values[1] as Map<FilteringHandler.Mode, FilteringInfo?>,
            )
        }
    }
}
