/*
 * Registers the account provider resolver with the service registry.
 */
package com.allevan.leapmobile.lorroren.accountprovider

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import core.AppUtils
import container.registry.ServiceRegistry

/**
 * [AssemblyCallback] for the account provider.
 */
internal class AccountProviderAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Ignores both context and key. `AppUtils.getApp()` is called twice, once for the scope
        // and once for its logger.
        registry.register(AccountProviderResolver::class, Lifetime.PROVIDER, Unit) { _, _ ->
            ScopedAccountProviderResolver(AppUtils.getApp(), AppUtils.getApp().logger)
        }
    }
}
