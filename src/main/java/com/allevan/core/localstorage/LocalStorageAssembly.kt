/*
 * Registers the local storage services: a condition factory under the query condition's key, one
 * shared LocalStorageManager, a LocalStorage made from that manager, and the default Json instance
 * under the "localStorage" name.
 */
package com.allevan.core.localstorage

import app.assembly.AssemblyCallback
import condition.Condition
import condition.ConditionFactory
import kotlinx.serialization.json.Json
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import storage.LocalStorage
import storage.LocalStorageManager

class LocalStorageAssembly : AssemblyCallback {
    override fun register(registry: ServiceRegistry) {
        registry.register(
            Condition::class,
            Lifetime.PROVIDER,
            LocalStorageQueryCondition.key,
            ConditionFactory { LocalStorageQueryCondition(get()) }
        )
        registry.register(LocalStorageManager::class, Lifetime.SINGLETON, Unit) { LocalStorageManager(get(), get()) }
        // Each LocalStorage comes from invoking the resolved manager, so this relies on the
        // manager registration above.
        registry.register(LocalStorage::class, Lifetime.PROVIDER, Unit) { get<LocalStorageManager>()() }
        registry.register(Json::class, Lifetime.SINGLETON, "localStorage") { Json.Default }
    }

    override fun configure(context: AppConfig) {}

    companion object
}
