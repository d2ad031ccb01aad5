/*
 * Registers CounterImpl in the service registry with the PROVIDER lifetime and a Unit key,
 * building it through a lambda, and does nothing when the app config loads.
 */
package com.allevan.lorroren.counter

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig

/**
 * CounterAssembly offers Counter related dependencies.
 */
internal class CounterAssembly : AssemblyCallback {

    override fun register(registry: ServiceRegistry) {
        // Provider
        registry.register(CounterImpl::class, Lifetime.PROVIDER, Unit) { CounterImpl() }
    }

    override fun onLoad(context: AppConfig) {
        // No-op
    }
}
