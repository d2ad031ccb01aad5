package com.allevan.leapmobile.lorroren.navigation.localStorage

import android.content.Context
import app.assembly.AssemblyCallback
import app.layout3.ConcreteLayoutDataProvider
import app.layout3.LayoutDataProvider
import app.resolution.resolve
import app.storage3.LocalStorage
import app.storage3.UrlPlaceholderResolver
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/** Name of the file (under the app's files directory) that holds the cached layout data. */
const val layoutDataJsonBundleId: String = "layout_data.json"

class LayoutDataLocalStorageAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // PROVIDER lifetime: a fresh provider over the named store below on each request; its
        // writes run on the one-thread "singleThreadScope" (wiring table ServiceDefinition case 21).
        registry.register(LayoutDataProvider::class, Lifetime.PROVIDER, Unit) { r, _ ->
            ConcreteLayoutDataProvider(r.resolve<UrlPlaceholderResolver>(LAYOUT_DATA_RESOLVER), r.resolve<CoroutineScope>("singleThreadScope"))
        }
        // The app's resolver (same project) over the disk store.
        registry.register(UrlPlaceholderResolver::class, Lifetime.PROVIDER, LAYOUT_DATA_RESOLVER) { r, _ ->
            UrlPlaceholderResolver(r.resolve<UrlPlaceholderResolver>().projectStore.scope.value, r.resolve<LocalStorage>(LAYOUT_DATA_STORAGE))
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
    }

    companion object {
        const val LAYOUT_DATA_STORAGE = "LayoutDataLocalStorageContainer"
        const val LAYOUT_DATA_RESOLVER = "LayoutDataLocalStorage"
    }
}
