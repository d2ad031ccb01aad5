package com.allevan.leapmobile.pelvalia.account.deletion

import app.accountdeletion.AccountDeletionApi
import app.accountdeletion.AccountDeletionViewModel
import app.accountdeletion.PelvaliaAccountDeletionApi
import androidx.lifecycle.ViewModel
import config.AppConfig
import core.AppUtils
import kotlinx.coroutines.Dispatchers
import app.assembly.AssemblyCallback
import navigation.initializer.registerFeature
import app.accountdeletion2.AccountDeletionFeature
import app.resolution.resolve
import container.registry.Lifetime
import container.registry.ServiceRegistry

class AccountDeletionAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            registry.registerFeature(AccountDeletionFeature.FEATURE_KEY) { AccountDeletionFeature(registry.resolve()) }

            // The view model is bound under the view model type, qualified by its concrete class
            val viewModelDefinition = { AccountDeletionViewModel(registry.resolve(), registry.resolve(), Dispatchers.IO) }
            // The concrete class is the qualifier, so several view models can be bound under
            // ViewModel without clashing.
            register(ViewModel::class, Lifetime.PROVIDER, AccountDeletionViewModel::class.java) { _, _ ->
                viewModelDefinition()
            }
            // This uses the Unit qualifier, so it resolves without a key.
            register(AccountDeletionApi::class, Lifetime.PROVIDER, Unit) { r, _ ->
                val config = AppUtils.getApp() as AppConfig
                PelvaliaAccountDeletionApi(r.resolve(), r.resolve(), r.resolve(), r.resolve(), config.locale, config.logger)
            }
        }
    }
}
