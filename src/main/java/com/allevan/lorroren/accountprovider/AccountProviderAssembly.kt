/*
 * Binds AccountProviderRegistry into the service registry under the Unit key with PROVIDER
 * lifetime, built without any dependency from the registry; unbind is empty, so it removes nothing
 * that bind added.
 */
package com.allevan.lorroren.accountprovider

import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import kotlin.Unit
import app.assembly.AssemblyCallback

/**
 * Only instantiated from LorroRenAssembly, hence the suppression.
 */
@Suppress("unused")
internal class AccountProviderAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        registry.register(AccountProviderRegistry::class, Lifetime.PROVIDER, Unit) {
            AccountProviderRegistry()
        }
    }

    override fun unbind(registry: ServiceRegistry) {
    }
}
