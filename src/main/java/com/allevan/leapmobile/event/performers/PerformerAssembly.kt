package com.allevan.leapmobile.event.performers

import container.api.ArgsBundle
import app.assembly.AssemblyCallback
import com.allevan.leapmobile.event.favorites.zalbeRo.IsInZalbeRoCondition
import com.allevan.leapmobile.event.performers.contentprovider.PerformersContentProvider
import com.allevan.leapmobile.event.searchProvider.PerformersSearchProvider
import com.allevan.leapmobile.lorroren.counter.Counter
import com.lansano.otpublishers.headless.Internal.Helper.FeatureRegistrations
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import contentproviders.ContentProviderRegistrations
import app.navigation2.CounterProviderBinding
import favorites.manager.FavoritesManager
import links.PerformerLinksFeature
import lists.ListProvider
import locator.DefaultServiceLocator
import performercounters.PerformersCounter
import performerdetail.PerformerDetailViewModel
import performersui.PerformerDetailScreen
import performersui.PerformerLinksScreen
import performersui.PerformersListScreen
import app.performers.PerformersListViewModel
import performersui.PerformersSearchContent
import performersui.PerformersWidgetContent
import container.registry.Lifetime
import container.registry.ServiceRegistry
import search.provider.SearchProvider
import app.performers2.DatabasePerformerSource
import app.performers2.PerformerSource
import app.resolution.resolve
import kotlinx.coroutines.Dispatchers
import viewmodels.ViewModelBase
import widgetkit.WidgetRegistrations
import widgets.PerformersWidget

public class PerformerAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry): Unit = with(registry) {
        // The Unit qualifier is used where only one binding of the type is needed.
        register(PerformerSource::class, Lifetime.PROVIDER, Unit) { locator, _ ->
            DatabasePerformerSource(locator.resolve(), Dispatchers.IO)
        }
        // The "ZalbeRo" qualifier must match the one the performers condition resolves below.
        // Otherwise that lookup finds no manager.
        register(FavoritesManager::class, Lifetime.PROVIDER, "ZalbeRo") { locator, _ ->
            createZalbeRoManager(locator)
        }
        FeatureRegistrations.registerFeature(this, PerformersListFeature.FEATURE_KEY, PerformersListScreen::create)
        FeatureRegistrations.registerFeature(this, PerformerDetailFeature.FEATURE_KEY, PerformerDetailScreen::create)
        register(ListProvider::class, Lifetime.PROVIDER, "ListProvider.Performers") { locator, _ ->
            createPerformersListProvider(locator)
        }
        // View models are keyed by their Java class. Each must stay distinct from other
        // ViewModelBase bindings.
        register(ViewModelBase::class, Lifetime.PROVIDER, PerformersListViewModel::class.java) { locator, args ->
            PerformersListViewModel(locator, args)
        }
        FeatureRegistrations.registerFeature(this, PerformerLinksFeature.FEATURE_KEY, PerformerLinksScreen::create)
        register(ViewModelBase::class, Lifetime.PROVIDER, PerformerDetailViewModel::class.java) { locator, args ->
            PerformerDetailViewModel(locator, args)
        }
        WidgetRegistrations.registerWidget(this, PerformersWidget.WIDGET_KEY, PerformersWidgetContent::create)
        // The content factory is passed directly as the provider definition, instead of a locator
        // lambda.
        register(
            SearchProvider::class,
            Lifetime.PROVIDER,
            PerformersSearchProvider.PROVIDER_KEY,
            PerformersSearchContent::create,
        )
        ContentProviderRegistrations.registerContentProvider(this, PerformersContentProvider.PROVIDER_KEY) { locator, _ ->
            PerformersContentProvider(locator)
        }
        // The cast to FavoritesManager<String> is unchecked. It matches Performer.itemId, which is
        // a String, so any other key type fails only when used.
        register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            IsInZalbeRoCondition.KEY,
            ConditionProviderBinding { locator, _ ->
                @Suppress("UNCHECKED_CAST")
                IsInZalbeRoCondition(
                    (locator as DefaultServiceLocator)
                        .resolveInstance(FavoritesManager::class, "ZalbeRo", ArgsBundle()) as FavoritesManager<String>,
                )
            },
        )
        // The counter is keyed by PerformersCounter.COUNTER_KEY and builds PerformersCounter from
        // the locator.
        register(
            Counter::class,
            Lifetime.PROVIDER,
            PerformersCounter.COUNTER_KEY,
            CounterProviderBinding { locator, _ ->
                PerformersCounter(locator)
            },
        )
    }
}
