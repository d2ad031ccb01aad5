package com.allevan.lorroren.navigation.localStorage

import es.LayoutDataStore
import iy.ModuleAssembly
import ky.ComponentRegistry
import ky.DefinitionKind
import ly.ModuleContext
import tm.LayoutDataLocalStorage
import tm.LayoutDataLocalStorageContainer

internal class LayoutDataLocalStorageAssembly : ModuleAssembly {

    override fun registerDefinitions(componentRegistry: ComponentRegistry) {
        // LayoutDataStore lookups resolve the LayoutDataLocalStorage registration below, so both
        // types are served by LayoutDataLocalStorageImpl.
        componentRegistry.register(LayoutDataStore::class, DefinitionKind.PROVIDER, Unit) { getByClass<LayoutDataLocalStorage>() }
        componentRegistry.register(LayoutDataLocalStorageContainer::class, DefinitionKind.SINGLETON, "LayoutDataLocalStorageContainer") { LayoutDataLocalStorageContainerImpl() }
        componentRegistry.register(LayoutDataLocalStorage::class, DefinitionKind.PROVIDER, "LayoutDataLocalStorage") {
            LayoutDataLocalStorageImpl()
        }
    }

    /**
     * Nothing runs at start; all wiring happens in registerDefinitions.
     */
    override fun onStart(moduleContext: ModuleContext) {
    }
}
