package com.allevan.leapmobile.core.localstorage

import app.assembly.AssemblyCallback
import app.bind.DefinitionFactory
import app.bind.ModuleDefinition
import app.di.bindings2.DefinitionFactory2
import app.di.definitions2.ServiceModules
import app.storage3.LocalStorage
import app.storage3.UrlPlaceholderResolver
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.registry.ServiceRegistry
import container.registry.Lifetime
import kotlinx.serialization.json.Json

class LocalStorageAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registered under LocalStorageQueryCondition.key, so conditions named
        // "Core.LocalStorageQuery" resolve to this evaluator.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            LocalStorageQueryCondition.key,
            ConditionProviderBinding(DefinitionFactory2(14)),
        )
        registry.register(LocalStorage::class, Lifetime.SINGLETON, Unit, ServiceModules(12))
        registry.register(UrlPlaceholderResolver::class, Lifetime.PROVIDER, Unit, ModuleDefinition(13))
        // The "localStorage" qualifier keeps this Json apart from the unqualified Json that the
        // query condition resolves.
        registry.register(Json::class, Lifetime.SINGLETON, "localStorage", DefinitionFactory(13))
    }

    companion object
}
