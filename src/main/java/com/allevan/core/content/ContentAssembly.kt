/*
 * Registers the content module's services with the service container: each registry.register call
 * maps a type to a lifetime and a factory lambda that resolves its dependencies through
 * dependencyResolver. ContentAssets, ContentDatabase, VersionManager and RunConfiguration use
 * Lifetime.SINGLETON; every other binding uses Lifetime.PROVIDER. Most services depend on
 * ContentDatabase or ContentAssets, which themselves need only a logger or nothing.
 */
package com.allevan.core.content

import app.assembly.AssemblyCallback
import com.allevan.core.content.initialcontent.InitialContentManager
import com.allevan.core.content.initialcontent.RunConfiguration
import contentassets.ContentAssets
import contentdao.ContentDaos
import contentrepository.ContentRepository
import contentsource.ContentSource
import contentstore.ContentAssetsManager
import contentstore.ContentDatabase
import contentstore.ContentDefinitionLoader
import contentstore.ContentUpdater
import contentstore.DatabaseInstaller
import contentstore.VersionManager
import defaultcontent.DefaultContentManager
import container.registry.Lifetime
import container.registry.ServiceRegistry
import config.AppConfig

class ContentAssembly : AssemblyCallback {
    override fun onAttach(context: AppConfig) {
        // Nothing to attach for the content module.
    }

    /**
     * Calls written as plain get() without a type argument, such as the logger ones, take their
     * type from the constructor parameter through Kotlin inference.
     */
    override fun declareBindings(registry: ServiceRegistry) {
        // ContentSource needs RunConfiguration, so resolving it also goes through
        // InitialContentManager.
        registry.register(ContentSource::class, Lifetime.PROVIDER, Unit) {
            ContentSource(
                runConfiguration = dependencyResolver.get(),
            )
        }
        registry.register(ContentDatabase::class, Lifetime.SINGLETON, Unit) {
            ContentDatabase(
                contentAssets = dependencyResolver.get<ContentAssets>(),
                logger = dependencyResolver.get(),
            )
        }
        // The database resolved here is the singleton ContentDatabase, the same binding that
        // DefaultContentManager and ContentUpdater also resolve.
        registry.register(VersionManager::class, Lifetime.SINGLETON, Unit) {
            VersionManager(
                gcContentDatabase = dependencyResolver.get<ContentDatabase>(),
                logger = dependencyResolver.get(),
            )
        }
        registry.register(ContentAssets::class, Lifetime.SINGLETON, Unit) {
            ContentAssets()
        }
        registry.register(ContentAssetsManager::class, Lifetime.PROVIDER, Unit) {
            ContentAssetsManager(
                contentAssets = dependencyResolver.get<ContentAssets>(),
            )
        }
        // RunConfiguration is not built here; it is read from the InitialContentManager's
        // runConfiguration, so InitialContentManager must be resolvable from the registry.
        registry.register(RunConfiguration::class, Lifetime.SINGLETON, Unit) {
            dependencyResolver.get<InitialContentManager>().runConfiguration
        }
        // Both ContentRepository and ContentUpdater resolve this binding, so changing its
        // constructor affects both factories.
        registry.register(DefaultContentManager::class, Lifetime.PROVIDER, Unit) {
            DefaultContentManager(
                database = dependencyResolver.get<ContentDatabase>(),
                contentAssets = dependencyResolver.get<ContentAssets>(),
                versionManager = dependencyResolver.get<VersionManager>(),
                logger = dependencyResolver.get(),
            )
        }
        registry.register(ContentRepository::class, Lifetime.PROVIDER, Unit) {
            ContentRepository(
                database = dependencyResolver.get<ContentDatabase>(),
                contentManager = dependencyResolver.get<DefaultContentManager>(),
            )
        }
        // ContentAssetsManager is the only dependency in this file resolved with getOrNull, so
        // ContentUpdater can still be built without that binding; every other dependency uses get.
        registry.register(ContentUpdater::class, Lifetime.PROVIDER, Unit) {
            ContentUpdater(
                contentDatabase = dependencyResolver.get<ContentDatabase>(),
                contentAssets = dependencyResolver.get<ContentAssets>(),
                contentAssetsManager = dependencyResolver.getOrNull<ContentAssetsManager>(),
                versionManager = dependencyResolver.get<VersionManager>(),
                defaultContentManager = dependencyResolver.get<DefaultContentManager>(),
                logger = dependencyResolver.get(),
            )
        }
        registry.register(ContentDaos::class, Lifetime.PROVIDER, Unit) {
            ContentDaos(
                database = dependencyResolver.get<ContentDatabase>(),
            )
        }
        registry.register(ContentDefinitionLoader::class, Lifetime.PROVIDER, Unit) {
            ContentDefinitionLoader(
                contentDatabase = dependencyResolver.get<ContentDatabase>(),
            )
        }
        registry.register(DatabaseInstaller::class, Lifetime.PROVIDER, Unit) {
            DatabaseInstaller(
                contentAssets = dependencyResolver.get<ContentAssets>(),
            )
        }
    }

}
