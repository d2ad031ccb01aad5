/*
 * Wires the account-deletion feature. configure registers its module under the module's own key,
 * then adds two PROVIDER-lifetime bindings whose separate factories each build an
 * AccountDeletionViewModel: one is looked up as ViewModel qualified by AccountDeletionState's Java
 * class, and the other by the concrete type. onStart does nothing.
 */
package com.allevan.pelvalia.account.deletion

import a0.registerModule
import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig
import xv.AccountDeletionState
import xv.AccountDeletionViewModel
import yv.AccountDeletionModule

class AccountDeletionAssembly : AssemblyCallback {
    override fun onStart(c: AppConfig) {
        // Do nothing
    }

    override fun configure(registry: ServiceRegistry) {
        with(registry) {
            registerModule(AccountDeletionModule.key) { AccountDeletionModule() }
            // The view model binding is qualified by a Java class
            register(ViewModel::class, Lifetime.PROVIDER, AccountDeletionState::class.java) {
                AccountDeletionViewModel()
            }
            register(AccountDeletionViewModel::class, Lifetime.PROVIDER, Unit) { AccountDeletionViewModel() }
        }
    }
}
