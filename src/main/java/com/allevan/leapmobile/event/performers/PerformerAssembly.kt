package com.allevan.leapmobile.event.performers

import container.api.ArgsBundle
import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.eventdetail.PerformerDetailFeature
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.event.favorites.zalbeRo.IsInZalbeRoCondition
import com.allevan.leapmobile.lorroren.counter.Counter
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import app.navigation2.CounterProviderBinding
import favorites.manager.FavoritesManager
import performercounters.PerformersCounter
import app.event.detail.PerformerDetailViewModel
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.performers2.DatabasePerformerSource
import app.performers2.PerformerSource
import app.performers.PerformerFactory
import app.performers.PerformerItemFactory
import app.performers.PerformersListProvider
import app.performers.PerformersSearchProviderFactory
import com.allevan.leapmobile.event.searchProvider.PerformersSearchProvider
import search.provider.SearchProvider
import com.allevan.leapmobile.lorroren.list.ListProvider
import app.resolution.TypeKey
import app.resolution.resolve
import kotlinx.coroutines.Dispatchers
import navigation.initializer.registerFeature
import usecase.PerformerUseCase
import zalbero.ZalbeRoFavoritesStore
import com.allevan.leapmobile.event.performers.contentprovider.PerformersContentProvider
import contentprovider.parameterized.ParameterDecoder
import com.allevan.leapmobile.event.performers.widgets.PerformersWidget
import widgetkit.WidgetRegistrations.registerWidget

public class PerformerAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry): Unit = with(registry) {
        // The Unit qualifier is used where only one binding of the type is needed.
        register(PerformerSource::class, Lifetime.PROVIDER, Unit) { locator, _ ->
            DatabasePerformerSource(locator.resolve(), Dispatchers.IO)
        }
        // The "ZalbeRo" qualifier must match the one the performers condition resolves below.
        // Otherwise that lookup finds no manager.
        register(FavoritesManager::class, Lifetime.PROVIDER, "ZalbeRo") { locator, _ ->
            ZalbeRoFavoritesStore(locator.resolve(), TypeKey(UrlPlaceholderResolver::class, locator, Unit), locator.resolve())
        }
        // The performers list screen of the list kit: its provider is the one named by the
        // initializer's list provider key.
        registerFeature(PerformersListInitializer.FEATURE_KEY, PerformerItemFactory)
        // The older performers list (version 1) on the older list kit.
        registerFeature(PerformersListFeature.FEATURE_KEY, PerformerFactory)
        register(ListProvider::class, Lifetime.PROVIDER, "ListProvider.Performers") { locator, _ ->
            PerformersListProvider(locator.resolve())
        }
        // The links page joins here once its classes compile. The search provider is keyed by its
        // provider key.
        register(SearchProvider::class, Lifetime.PROVIDER, PerformersSearchProvider.PROVIDER_KEY) { locator, _ ->
            PerformersSearchProviderFactory(locator.resolve(), locator.resolve(), locator.resolve())
        }
        registerFeature(PerformerDetailFeature.FEATURE_KEY) { PerformerDetailFeature() }
        // The performers widget of the widget collections.
        registerWidget(this, PerformersWidget.WIDGET_KEY) { locator, _ -> PerformersWidget(locator.resolve(), locator.resolve()) }
        // The performers as image collection items (the content image collection widget).
        register(ParameterDecoder::class, Lifetime.PROVIDER, PerformersContentProvider.performersKey) { locator, _ ->
            PerformersContentProvider(locator.resolve(), locator.resolve(), locator.resolve("ZalbeRo"))
        }
        // View models are keyed by their Java class. Each must stay distinct from other
        // ViewModel bindings.
        register(ViewModel::class, Lifetime.PROVIDER, PerformerDetailViewModel::class.java) { locator, _ ->
            PerformerDetailViewModel(
                locator.resolve(), PerformerUseCase(locator.resolve(), Dispatchers.IO), locator.resolve(),
                locator.resolve("MySchedule"), locator.resolve("MyActivities"), locator.resolve("ZalbeRo"),
                locator.resolve(), locator.resolve(), locator.resolve(),
            )
        }
        // The cast to FavoritesManager<String> is unchecked. It matches Performer.itemId, which is
        // a String, so any other key type fails only when used.
        register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            IsInZalbeRoCondition.KEY,
            ConditionProviderBinding { _ ->
                @Suppress("UNCHECKED_CAST")
                IsInZalbeRoCondition(
                    this
                        .resolveInstance(FavoritesManager::class, "ZalbeRo", ArgsBundle()).second as FavoritesManager<String>,
                )
            },
        )
        // The counter is keyed by PerformersCounter.COUNTER_KEY and builds PerformersCounter from
        // the locator.
        register(
            Counter::class,
            Lifetime.PROVIDER,
            PerformersCounter.COUNTER_KEY,
            CounterProviderBinding { locator, args ->
                PerformersCounter(locator, args)
            },
        )
    }
}
