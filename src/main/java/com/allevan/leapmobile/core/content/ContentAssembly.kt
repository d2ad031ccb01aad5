/*
 * Wires the content subsystem into the service container: archive extraction, the content manager,
 * project info, OTA repository and manager, data sources, recipe and component resolvers, stores
 * and cleaners. bind only registers factories. ContentManager, ProjectInfo, ValueResolver and
 * RunConfiguration are SINGLETON; the other nine are PROVIDER. unbind then resolves the manager
 * and feeds it every registered ContentRecipe. It therefore expects the recipe-tagged services
 * from other assemblies to be registered already.
 */
package com.allevan.leapmobile.core.content

import archive.ArchiveExtractor
import app.recipe.CoreConfigurationSerializer
import com.allevan.leapmobile.core.content.ota.ConcreteOTAManager
import logging.Logger
import app.assembly.AssemblyCallback
import com.allevan.leapmobile.core.content.initialcontent.RunConfiguration
import components.ComponentResolver
import contentdata.ContentDataSource
import app.content.manager.ContentCleaner
import app.content.manager.ContentManager
import app.content.manager.ContentRecipeResolver
import app.content.manager.ContentStore
import app.content.manager.ProjectInfo
import app.content.manager.ProjectsDataCleaner
import factories.ArchiveExtractorFactory
import factories.OtaRepositoryFactory
import ota.repository.OtaRepository
import container.registry.ServiceRegistry
import container.registry.Lifetime
import app.resolve.ValueResolver
import app.resolution.resolve
import container.api.ArgsBundle
import content.recipe.ContentRecipe

class ContentAssembly : AssemblyCallback {

    override fun bind(registry: ServiceRegistry) {
        registry
            .register(ArchiveExtractor::class, Lifetime.PROVIDER, Unit, ArchiveExtractorFactory::create)

        registry
            .register(ContentManager::class, Lifetime.SINGLETON, Unit) { r ->
                ContentManager.Build(r)
            }

        registry
            .register(ProjectInfo::class, Lifetime.SINGLETON, Unit, ProjectInfo::SimpleProjectInfo)

        registry
            .register(ValueResolver::class, Lifetime.SINGLETON, Unit, ValueResolver::Build)

        registry
            .register(ContentCleaner::class, Lifetime.PROVIDER, Unit) {
                // Both arguments resolve to the singleton ContentManager and ProjectInfo
                // registered above, so every cleaner shares them.
                ContentCleaner(contentManager = it.resolve(), projectInfo = it.resolve())
            }

        registry
            .register(RunConfiguration::class, Lifetime.SINGLETON, Unit, RunConfiguration.Companion::Build)

        registry
            .register(OtaRepository::class, Lifetime.PROVIDER, Unit, OtaRepositoryFactory::create)

        // As the wiring table builds it: made for the Core configuration's OTA address as it
        // stands when resolved, so a later configuration gets a new manager.
        registry
            .register(ConcreteOTAManager::class, Lifetime.PROVIDER, Unit) { r ->
                val url = r.resolve<CoreConfigurationSerializer>().configuration.value?.ota?.url
                    ?: throw IllegalStateException("A content should be applied before instantiating ConcreteOTAManager")
                // The untyped resolve calls take their types from the constructor parameters by
                // position, so reordering arguments changes what gets injected.
                ConcreteOTAManager(r.resolve(), r.resolve(), r.resolve(), r.resolve<RunConfiguration>().content, url, r.resolve(), r.resolve<Logger>())
            }

        registry
            .register(ContentDataSource::class, Lifetime.PROVIDER, Unit, ContentDataSource.Build::defaultImplementation)

        registry
            .register(ContentRecipeResolver::class, Lifetime.PROVIDER, Unit, ContentRecipeResolver.Mobile::Build)

        registry
            .register(
                ComponentResolver::class,
                Lifetime.PROVIDER,
                Unit,
                ComponentResolver.SimpleComponentResolver.Companion::createAssetComponentResolver
            )

        registry
            .register(ContentStore::class, Lifetime.PROVIDER, Unit, ContentStore::Default)

        registry
            .register(ProjectsDataCleaner::class, Lifetime.PROVIDER, Unit, ProjectsDataCleaner::ClearProjectDatabases)
    }

    /**
     * Once every assembly is bound, hands the content manager the recipes the assemblies registered
     * under the "recipe" tag, to apply them to the contents it serves. After the manager is made,
     * so a recipe whose services need the manager gets the one instance.
     */
    override fun unbind(registry: ServiceRegistry) {
        val manager = registry.resolve<ContentManager>()
        // Each key tagged "recipe" is resolved with empty arguments, and .second of the result is
        // the instance. Anything that is not a ContentRecipe is skipped silently. Each recipe
        // reaches setConfig once, in the order collectDependencies yields the keys.
        registry.collectDependencies { it.tag == "recipe" }.forEach { key ->
            (registry.resolveInstance(key.klass, key.tag, ArgsBundle()).second as? ContentRecipe)?.let(manager::setConfig)
        }
    }
}
