/*
 * Wires the layout-data local storage into the service registry. Requests for the store type are
 * resolved through the local storage definition, which builds a LayoutDataLocalStorageImpl. The
 * container is registered as a singleton, and start-up does nothing.
 */
package com.allevan.lorroren.navigation.localStorage

import es.LayoutDataStore
import app.assembly.AssemblyCallback
import container.registry.ServiceRegistry
import container.registry.Lifetime
import config.AppConfig
import tm.LayoutDataLocalStorage
import tm.LayoutDataLocalStorageContainer

internal class LayoutDataLocalStorageAssembly : AssemblyCallback {

    override fun registerDefinitions(componentRegistry: ServiceRegistry) {
        // Aliases the store to the local storage registration, so both go through the same factory
        // below rather than separate ones.
        componentRegistry.register(LayoutDataStore::class, Lifetime.PROVIDER, Unit) { getByClass<LayoutDataLocalStorage>() }
        componentRegistry.register(LayoutDataLocalStorageContainer::class, Lifetime.SINGLETON, "LayoutDataLocalStorageContainer") { LayoutDataLocalStorageContainerImpl() }
        componentRegistry.register(LayoutDataLocalStorage::class, Lifetime.PROVIDER, "LayoutDataLocalStorage") {
            LayoutDataLocalStorageImpl()
        }
    }

    override fun onStart(moduleContext: AppConfig) {
    }
}
