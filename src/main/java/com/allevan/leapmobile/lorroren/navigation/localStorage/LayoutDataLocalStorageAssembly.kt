package com.allevan.leapmobile.lorroren.navigation.localStorage

import android.content.Context
import app.assembly.AssemblyCallback
import app.layout3.LayoutDataProvider
import app.resolution.resolve
import app.storage3.LocalStorage
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.serialization.json.Json

class LayoutDataLocalStorageAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // PROVIDER lifetime: a fresh LayoutDataLocalStorage wraps the named disk store on each
        // request.
        registry.register(LayoutDataProvider::class, Lifetime.PROVIDER, Unit) { r, _ ->
            LayoutDataLocalStorage(r.resolve<LocalStorage>(LAYOUT_DATA_STORAGE))
        }
        // Named singleton: one disk-backed store is built and reused. The original took a
        // FileManager; the app's files directory stands in for it.
        registry.register(LocalStorage::class, Lifetime.SINGLETON, LAYOUT_DATA_STORAGE) { r, _ ->
            DiskLocalStorage(
                r.resolve<Context>().filesDir,
                layoutDataJsonBundleId,
                LayoutDataSerializer(r.resolve<Json>())
            )
        }
        // The wiring table (ServiceDefinition case 21) builds the provider as
        // app.layout3.ConcreteLayoutDataProvider over an app.storage3.UrlPlaceholderResolver
        // registered here under "LayoutDataLocalStorage" (on the store above) and the
        // "singleThreadScope" scope. UrlPlaceholderResolver (P03) is not in the build yet, so
        // LayoutDataLocalStorage keeps the same entries on the store directly until it is.
    }

    companion object {
        const val LAYOUT_DATA_STORAGE = "LayoutDataLocalStorageContainer"
    }
}
