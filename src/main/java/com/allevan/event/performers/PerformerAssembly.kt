package com.allevan.event.performers

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import bookmarks.BookmarkStore
import com.allevan.event.performers.conditions.IsInZalbeRoCondition
import com.allevan.event.searchProvider.PerformersSearchProvider
import com.allevan.lorroren.counter.Counter
import conditions.Condition
import container.registry.Lifetime
import container.registry.ServiceRegistry
import features.registerFeature
import listprovider.ListProvider
import config.AppConfig
import performerdata.PerformerRepository
import performerviews.PerformerDetailsViewModel
import performerviews.PerformersListViewModel
import performerwidgets.PerformerWidgetCollection
import search.SearchProvider
import widgets.registerWidget

/**
 * Wires the performer repository, features, list and search providers, view models, widgets,
 * condition and counter; initialize does nothing.
 */
class PerformerAssembly : AssemblyCallback {

    override fun initialize(context: AppConfig) {
        // Nothing to initialize
    }

    /**
     * Every binding here uses PROVIDER scope. Both view models are bound under ViewModel::class
     * and told apart only by their Java class as qualifier. SearchProvider, Condition and Counter
     * entries are likewise separated by each type's key. BookmarkStore and ListProvider use the
     * plain strings "ZalbeRo" and "ListProvider.Performers", so a lookup must pass exactly
     * the same string or it will not find them.
     */
    override fun register(registry: ServiceRegistry) {
        // PerformerRepository
        registry.register(
            createdType = PerformerRepository::class,
            lifetime = Lifetime.PROVIDER,
            tag = Unit,
            factory = { PerformerRepository(it) }
        )

        // Bookmarked performers
        registry.register(
            createdType = BookmarkStore::class,
            lifetime = Lifetime.PROVIDER,
            tag = "ZalbeRo",
            factory = { BookmarkStore(it) }
        )

        // PerformersFeature
        registerFeature(registry, PerformersFeature.key) { PerformersFeature(it) }

        // ZalbeRoFeature
        registerFeature(registry, ZalbeRoFeature.key) { ZalbeRoFeature(it) }

        // Performers list provider
        registry.register(
            createdType = ListProvider::class,
            lifetime = Lifetime.PROVIDER,
            tag = "ListProvider.Performers",
            factory = { ListProvider(it) }
        )

        // PerformersListViewModel
        registry.register(
            createdType = ViewModel::class,
            lifetime = Lifetime.PROVIDER,
            tag = PerformersListViewModel::class.java,
            factory = { PerformersListViewModel(it) }
        )

        // PerformerDetailsFeature
        registerFeature(registry, PerformerDetailsFeature.key) { PerformerDetailsFeature(it) }

        // PerformerDetailsViewModel
        registry.register(
            createdType = ViewModel::class,
            lifetime = Lifetime.PROVIDER,
            tag = PerformerDetailsViewModel::class.java,
            factory = { PerformerDetailsViewModel(it) }
        )

        // PerformerWidgetCollection
        registerWidget(registry, PerformerWidgetCollection.key) { PerformerWidgetCollection(it) }

        // PerformersSearchProvider
        registry.register(
            createdType = SearchProvider::class,
            lifetime = Lifetime.PROVIDER,
            tag = PerformersSearchProvider.key,
            factory = { PerformersSearchProvider(it) }
        )

        // IsInZalbeRoCondition
        registry.register(
            createdType = Condition::class,
            lifetime = Lifetime.PROVIDER,
            tag = IsInZalbeRoCondition.KEY,
            factory = { IsInZalbeRoCondition(it) }
        )

        // PerformersCounter
        registry.register(
            createdType = Counter::class,
            lifetime = Lifetime.PROVIDER,
            tag = PerformersCounter.key,
            factory = { PerformersCounter(it) }
        )
    }
}
