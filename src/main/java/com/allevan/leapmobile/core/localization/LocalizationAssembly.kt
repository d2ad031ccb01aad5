package com.allevan.leapmobile.core.localization

import app.assembly.AssemblyCallback
import firebase.ProviderDispatchLambda
import app.bind.ContextTripleInvoker
import app.serialization3.ContextJsonTranslationFactory
import app.serialization3.DependencyResolver
import app.serialization3.JsonRepositoryFactory
import app.serialization3.JsonTranslationFactory
import app.serialization3.ServiceResolver
import app.serialization3.TranslationStoreFactory
import container.registry.ServiceRegistry
import container.registry.Lifetime
import localization.Localizer
import localization2.LocalizationStore
import remotestate.android.ContextFileStateCollector
import remotestate.android.FileStateCollector

/**
 * Binds the localization services; each call pairs a type, a scope, a qualifier and a factory.
 */
class LocalizationAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Singleton scope, so every lookup of LocalizationStore shares one instance.
        registry.register(
            LocalizationStore::class,
            Lifetime.SINGLETON,
            Unit,
            ContextTripleInvoker(JsonRepositoryFactory, 1),
        )
        registry.register(
            Localizer::class,
            Lifetime.PROVIDER,
            Unit,
            ServiceResolver(TranslationStoreFactory, 0),
        )
        // The "recipe" and "recipeOverride" qualifiers keep the two collector bindings apart, so a
        // lookup must pass the matching string.
        registry.register(
            FileStateCollector::class,
            Lifetime.PROVIDER,
            "recipe",
            DependencyResolver(JsonTranslationFactory, 0),
        )
        registry.register(
            ContextFileStateCollector::class,
            Lifetime.PROVIDER,
            "recipeOverride",
            ProviderDispatchLambda(ContextJsonTranslationFactory, 1),
        )
    }
}
