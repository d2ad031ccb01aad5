package com.allevan.core.localstorage

import assembly.ModuleAssembly
import condition.Condition
import condition.ConditionFactory
import kotlinx.serialization.json.Json
import module.ModuleContext
import registry.BindingScope
import registry.ComponentRegistry
import storage.LocalStorage
import storage.LocalStorageManager

class LocalStorageAssembly : ModuleAssembly {
    override fun register(registry: ComponentRegistry) {
        registry.add(
            Condition::class,
            BindingScope.PROVIDER,
            LocalStorageQueryCondition.key,
            ConditionFactory { LocalStorageQueryCondition(get()) }
        )
        registry.add(LocalStorageManager::class, BindingScope.SINGLETON, Unit) { LocalStorageManager(get(), get()) }
        // Each resolution invokes the singleton manager, so every LocalStorage comes from one
        // shared manager.
        registry.add(LocalStorage::class, BindingScope.PROVIDER, Unit) { get<LocalStorageManager>()() }
        registry.add(Json::class, BindingScope.SINGLETON, "localStorage") { Json.Default }
    }

    override fun configure(context: ModuleContext) {}

    companion object
}
