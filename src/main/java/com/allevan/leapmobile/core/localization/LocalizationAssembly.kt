/*
 * Registers four bindings on a ServiceRegistry when bind is called: LocalizationStore as a
 * singleton, and Localizer and two file-state collectors with provider lifetime. Each factory
 * lambda builds its object from arguments obtained by calling the lambda parameter through the
 * imported invoke operator.
 */
package com.allevan.leapmobile.core.localization

import app.assembly.AssemblyCallback
import app.resolution.invoke
import app.serialization3.ContextJsonTranslationFactory
import app.serialization3.JsonRepositoryFactory
import app.serialization3.JsonTranslationFactory
import app.serialization3.TranslationStoreFactory
import container.registry.ServiceRegistry
import container.registry.Lifetime
import localization.Localizer
import localization2.LocalizationStore
import remotestate.android.ContextFileStateCollector
import remotestate.android.FileStateCollector

class LocalizationAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(
            LocalizationStore::class,
            Lifetime.SINGLETON,
            Unit,
        ) { JsonRepositoryFactory(it()) }
        registry.register(
            Localizer::class,
            Lifetime.PROVIDER,
            Unit,
        ) { TranslationStoreFactory(it(), it()) }
        // The two collectors are told apart by the qualifiers "recipe" and "recipeOverride"; the
        // other two bindings use Unit.
        registry.register(
            FileStateCollector::class,
            Lifetime.PROVIDER,
            "recipe",
        ) { JsonTranslationFactory(it(), it()) }
        registry.register(
            ContextFileStateCollector::class,
            Lifetime.PROVIDER,
            "recipeOverride",
        ) { ContextJsonTranslationFactory(it(), it(), it()) }
    }
}
