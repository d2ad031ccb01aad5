package com.allevan.leapmobile.lorroren.navigation.localStorage

import app.assembly.AssemblyCallback
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.layout3.LayoutDataProvider
import app.storage3.LocalStorage
import app.storage3.UrlPlaceholderResolver

class LayoutDataLocalStorageAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // PROVIDER lifetime: a fresh LayoutDataLocalStorage wraps the resolved LocalStorage on
        // each request.
        registry.register(LayoutDataProvider::class, Lifetime.PROVIDER, Unit) {
            LayoutDataLocalStorage(resolve<LocalStorage>())
        }
        // Named singleton: one disk-backed store is built and reused.
        registry.register(LocalStorage::class, Lifetime.SINGLETON, "LayoutDataLocalStorageContainer") {
            DiskLocalStorage(
                fileManager = resolve<FileManager>(),
                layoutDataJsonBundleId,
                LayoutDataSerializer(resolve<JsonSerializer>())
            )
        }
        // The same class is also offered as a UrlPlaceholderResolver under its own name.
        registry.register(UrlPlaceholderResolver::class, Lifetime.PROVIDER, "LayoutDataLocalStorage") {
            LayoutDataLocalStorage(resolve<LocalStorage>())
        }
    }
}
