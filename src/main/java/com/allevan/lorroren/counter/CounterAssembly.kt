package com.allevan.lorroren.counter

import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext

/**
 * CounterAssembly offers Counter related dependencies.
 */
internal class CounterAssembly : ModuleAssembly {

    /**
     * The lambda builds a new CounterImpl each time it runs, and Unit serves as the binding key.
     */
    override fun register(registry: ComponentRegistry) {
        // Provider
        registry.bind(CounterImpl::class, BindingScope.PROVIDER, Unit) { CounterImpl() }
    }

    override fun onLoad(context: ModuleContext) {
        // No-op
    }
}
