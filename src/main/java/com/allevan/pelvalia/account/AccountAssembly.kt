package com.allevan.pelvalia.account

import com.allevan.lorroren.accountprovider.AccountProvider
import com.allevan.pelvalia.account.registration.RegistrationAssembly
import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import wv.AccountProviderDefinition
import wv.AccountSessionService

class AccountAssembly : ModuleAssembly {
    /**
     * All setup for this assembly happens in configure.
     */
    override fun onStart(c: ModuleContext) {
        // Do nothing
    }

    override fun configure(registry: ComponentRegistry) {
        with(registry) {
            register(RegistrationAssembly())

            // The provider is bound under PelvaliaAccountProvider.key instead of Unit, so lookups of
            // AccountProvider must pass that key.
            bind(
                AccountProvider::class,
                BindingScope.SINGLETON,
                PelvaliaAccountProvider.key,
                AccountProviderDefinition { PelvaliaAccountProvider() }
            )
            bind(AccountSessionService::class, BindingScope.SINGLETON, Unit) { AccountSessionService() }
        }
    }
}
