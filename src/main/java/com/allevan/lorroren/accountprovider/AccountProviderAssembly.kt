package com.allevan.lorroren.accountprovider

import ky.BindingScope
import ky.ComponentRegistry
import ly.ModuleContext
import m30.RootQualifier
import iy.ModuleAssembly

/**
 * Only instantiated from LorroRenAssembly, hence the suppression.
 */
@Suppress("unused")
internal class AccountProviderAssembly : ModuleAssembly {

    override fun registerComponents(registry: ComponentRegistry) {
        // The registry takes no dependencies.
        registry.define(AccountProviderRegistry::class, BindingScope.PROVIDER, RootQualifier) {
            AccountProviderRegistry()
        }
    }

    override fun onCreate(context: ModuleContext) {
    }
}
