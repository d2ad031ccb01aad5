package com.allevan.leapmobile.pelvalia.account

import app.assembly.AssemblyCallback
import app.bind.ProviderBinding
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.pelvalia.account.registration.RegistrationAssembly
import provider.Provider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.account3.DeviceSessionManager

/**
 * Module for integrating account related features with Pelvalia.
 */
class AccountAssembly : AssemblyCallback {

    /**
     * RegistrationAssembly is added before this module's own declarations.
     */
    override fun bind(registry: ServiceRegistry) {
        // Register Account related feature modules
        registry.addAssemblies(RegistrationAssembly())

        // Register Pelvalia's account provider for core account features
        val key = PelvaliaAccountProvider.key
        val accountProviderDefinition = { PelvaliaAccountProvider(Provider()) }
        // This is keyed by PelvaliaAccountProvider.key rather than Unit, so consumers must resolve
        // AccountProvider with that exact key object.
        registry.register(AccountProvider::class, Lifetime.SINGLETON, key, ProviderBinding(accountProviderDefinition))

        // Register DeviceSessionManager
        registry.register(DeviceSessionManager::class, Lifetime.SINGLETON, Unit) { DeviceSessionManager() }
    }
}
