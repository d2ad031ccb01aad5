/*
 * Registers the account feature in the service registry. configure first adds the registration
 * sub-assembly, then binds a keyed account provider and an unkeyed session service, both as
 * singletons. onStart does no work.
 */
package com.allevan.pelvalia.account

import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.pelvalia.account.registration.RegistrationAssembly
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import wv.AccountProviderDefinition
import wv.AccountSessionService

class AccountAssembly : AssemblyCallback {
    override fun onStart(c: AppConfig) {
        // Do nothing
    }

    override fun configure(registry: ServiceRegistry) {
        with(registry) {
            addAssemblies(RegistrationAssembly())

            // The provider is bound under PelvaliaAccountProvider.key instead of Unit, so lookups of
            // AccountProvider must pass that key.
            register(
                AccountProvider::class,
                Lifetime.SINGLETON,
                PelvaliaAccountProvider.key,
                AccountProviderDefinition { PelvaliaAccountProvider() }
            )
            // Bound under Unit, so PelvaliaAssembly.onStart can resolve and create this session
            // service eagerly without supplying a key.
            register(AccountSessionService::class, Lifetime.SINGLETON, Unit) { AccountSessionService() }
        }
    }
}
