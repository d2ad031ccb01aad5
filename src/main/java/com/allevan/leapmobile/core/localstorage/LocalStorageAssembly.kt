package com.allevan.leapmobile.core.localstorage

import android.content.Context
import app.assembly.AssemblyCallback
import app.content.manager.ContentManager
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.InMemoryStorage
import app.storage3.LocalStorage
import app.storage3.PersistentLocalStorage
import app.storage3.SharedPrefsStorage
import app.storage3.UrlPlaceholderResolver
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import container.api.ArgsBundle
import container.registry.ServiceRegistry
import container.registry.Lifetime
import app.content.manager.ProjectInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import notification.repository.RegistrationClient

/**
 * The factories are the wiring tables' cases, written out here until those tables compile:
 * app.di.bindings2.DefinitionFactory2 case 14, app.di.definitions2.ServiceModules case 12,
 * app.bind.ModuleDefinition case 13 and app.bind.DefinitionFactory case 13.
 */
class LocalStorageAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        // Registered under LocalStorageQueryCondition.key, so conditions named
        // "Core.LocalStorageQuery" resolve to this evaluator.
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            LocalStorageQueryCondition.key,
            // The condition holds a TypeKey rather than a resolved UrlPlaceholderResolver.
            ConditionProviderBinding { LocalStorageQueryCondition(TypeKey(UrlPlaceholderResolver::class, this, Unit)) },
        )
        registry.register(LocalStorage::class, Lifetime.SINGLETON, Unit) { r, _ ->
            // Read directly, not unwrapped, so a missing Context gives the in-memory storage.
            val context = r.resolveInstance(Context::class, Unit, ArgsBundle()).second
            if (context != null) {
                // Blocks the calling thread until the preferences are loaded.
                val preferences = runBlocking { LoadPreferencesBlock(context, null).invoke(this) }
                PersistentLocalStorage(
                    SharedPrefsStorage(preferences),
                    context,
                    r.resolve<RunConfiguration>().content,
                    // Handed over as TypeKeys: not resolved while this storage is built.
                    TypeKey(ContentManager::class, r, Unit),
                    TypeKey(RegistrationClient::class, r, Unit),
                    r.resolve<BuildInfoProvider>(),
                    r.resolve<Json>("localStorage"),
                )
            } else {
                // Keeps nothing beyond this instance.
                InMemoryStorage()
            }
        }
        registry.register(UrlPlaceholderResolver::class, Lifetime.PROVIDER, Unit) { r, _ ->
            // The project tag wins when present; without one the shipped content's root names
            // the project.
            val project = r.resolve<ProjectInfo>().projectTag ?: r.resolve<RunConfiguration>().content.project
            UrlPlaceholderResolver(project, r.resolve<LocalStorage>())
        }
        // The "localStorage" qualifier keeps this Json apart from the unqualified Json that the
        // query condition resolves.
        registry.register(Json::class, Lifetime.SINGLETON, "localStorage") { _, _ ->
            // The table's builder (app.dispatch.IndexedMapper case 8) sets three of the
            // builder's flags; these are read as unknown keys ignored, lenient parsing and
            // coerced input values.
            Json {
                ignoreUnknownKeys = true
                isLenient = true
                coerceInputValues = true
            }
        }
    }

    companion object
}
