package com.allevan.leapmobile.pelvalia.account.deletion

import app.accountdeletion.AccountDeletionApi
import app.accountdeletion.AccountDeletionViewModel
import app.assembly.AssemblyCallback
import navigation.initializer.registerFeature
import app.accountdeletion2.AccountDeletionFeature
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry
import viewmodel.ViewModelKey

class AccountDeletionAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            registry.registerFeature(AccountDeletionFeature.FEATURE_KEY) { AccountDeletionFeature(registry.resolve(), registry.resolve()) }

            // The view model is bound under the view model type, qualified by its concrete class
            val viewModelDefinition = { AccountDeletionViewModel() }
            // The concrete class is the qualifier, so several view models can be bound under
            // ViewModelKey without clashing.
            register(ViewModelKey::class, Lifetime.PROVIDER, AccountDeletionViewModel::class.java) {
                viewModelDefinition()
            }
            // This uses the Unit qualifier, so it resolves without a key.
            register(AccountDeletionApi::class, Lifetime.PROVIDER, Unit) { AccountDeletionApi() }
        }
    }
}
