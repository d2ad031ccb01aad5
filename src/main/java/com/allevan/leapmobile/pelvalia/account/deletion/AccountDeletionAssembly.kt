package com.allevan.leapmobile.pelvalia.account.deletion

import app.accountdeletion.AccountDeletionApi
import app.accountdeletion.AccountDeletionViewModel
import app.assembly.AssemblyCallback
import com.allevan.leapmobile.pelvalia.account.deletion.initializer.AccountDeletionData
import com.lansano.otpublishers.headless.Internal.Helper.u_2
import feature.LeapFeature
import container.registry.Lifetime
import container.registry.ServiceRegistry
import viewmodel.ViewModelKey

class AccountDeletionAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        with(registry) {
            u_2.f(registry, LeapFeature.AccountDeletionFeature) { AccountDeletionData.serializer() }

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
