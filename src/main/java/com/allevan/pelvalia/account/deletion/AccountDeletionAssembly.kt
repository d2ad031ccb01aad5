package com.allevan.pelvalia.account.deletion

import a0.registerModule
import androidx.lifecycle.ViewModel
import iy.ModuleAssembly
import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import xv.AccountDeletionState
import xv.AccountDeletionViewModel
import yv.AccountDeletionModule

class AccountDeletionAssembly : ModuleAssembly {
    override fun onStart(c: ModuleContext) {
        // Do nothing
    }

    override fun configure(registry: ComponentRegistry) {
        with(registry) {
            registerModule(AccountDeletionModule.key) { AccountDeletionModule() }
            // The view model binding is qualified by a Java class
            bind(ViewModel::class, BindingScope.PROVIDER, AccountDeletionState::class.java) {
                AccountDeletionViewModel()
            }
            bind(AccountDeletionViewModel::class, BindingScope.PROVIDER, Unit) { AccountDeletionViewModel() }
        }
    }
}
