package com.allevan.leapmobile.event.schedule

import app.assembly.AssemblyCallback
import bindings.ConditionCreator
import bindings.DetailViewModelCreator
import bindings.FavoritesManagerFactory
import com.allevan.leapmobile.event.favorites.mySchedule.IsInMyScheduleCondition
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel
import com.allevan.leapmobile.event.searchProvider.ScheduleItemsSearchProvider
import com.allevan.leapmobile.lorroren.counter.Counter
import navigation.initializer.registerFeature
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import app.navigation2.CounterProviderBinding
import counterfeature.CounterFeature
import counting.CounterLambda
import app.event.detail.ScheduleItemDetailViewModel
import app.eventdetail.ScheduleItemDetailFeature
import factory.ViewModelFactory
import favorites.manager.FavoritesManager
import holder.ItemHolder
import lambdas.ScheduleListViewModelCreator
import container.registry.Lifetime
import container.registry.ServiceRegistry
import schedule.DatabaseScheduleItemRepository
import schedule.ScheduleItemRepository
import app.resolution.resolve
import kotlinx.coroutines.Dispatchers
import search.provider.SearchProvider
import searchbinding.SearchProviderFactory

/**
 * Registers this module's bindings with the given registry. Every binding here uses the PROVIDER
 * kind and pairs a type with a key and a factory.
 */
class ScheduleAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        // Unit stands in as the key, so this repository binding is told apart by its type alone.
        registry.register(ScheduleItemRepository::class, Lifetime.PROVIDER, Unit) { r ->
            DatabaseScheduleItemRepository(r.resolve(), Dispatchers.IO)
        }
        // Both ItemHolder bindings differ only in the view-model class passed as the key, so each
        // view model needs its own key.
        registry.register(
            ItemHolder::class,
            Lifetime.PROVIDER,
            ScheduleListViewModel::class.java,
            ViewModelFactory(ScheduleListViewModelCreator(2), 1)
        )
        registry.register(
            ItemHolder::class,
            Lifetime.PROVIDER,
            ScheduleItemDetailViewModel::class.java,
            ViewModelFactory(DetailViewModelCreator(0), 1)
        )
        registry.registerFeature(ScheduleItemDetailFeature.FEATURE_KEY) { ScheduleItemDetailFeature() }
        registry.registerFeature(ScheduleFeature.FEATURE_KEY) { ScheduleFeature() }
        // The "MySchedule" string is this FavoritesManager's key. Lookups must pass the same
        // string.
        registry.register(FavoritesManager::class, Lifetime.PROVIDER, "MySchedule", FavoritesManagerFactory(0))
        registry.register(
            Counter::class,
            Lifetime.PROVIDER,
            CounterFeature.KEY,
            CounterProviderBinding(CounterLambda(1))
        )
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            IsInMyScheduleCondition.conditionKey,
            ConditionProviderBinding(ConditionCreator(0))
        )
        registry.register(
            SearchProvider::class,
            Lifetime.PROVIDER,
            ScheduleItemsSearchProvider.KEY,
            SearchProviderFactory(1)
        )
    }
}
