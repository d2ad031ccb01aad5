package com.allevan.leapmobile.event.activity

import activity.list.ActivitiesListProvider
import activity.list.ActivityModelFactory
import activity.list.SearchProviderFactory
import com.allevan.leapmobile.event.searchProvider.ActivitiesSearchProvider
import search.provider.SearchProvider
import androidx.lifecycle.ViewModel
import com.allevan.leapmobile.lorroren.list.ListProvider
import app.event.detail.ActivityDetailViewModel
import app.event.schedule.ScheduleRepository
import app.eventdetail.ActivityDetailFeature
import app.resolution.resolve
import navigation.initializer.registerFeature
import app.assembly.AssemblyCallback
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.event.favorites.myActivities.IsInMyActivitiesCondition
import com.allevan.leapmobile.lorroren.counter.Counter
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import counter.ActivityCounter
import app.navigation2.CounterProviderBinding
import favorites.manager.FavoritesManager
import favorites.manager.StoredFavoritesManager
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.activity.ActivityRepository
import app.activity.DatabaseActivityRepository
import com.allevan.leapmobile.event.activity.contentprovider.ActivitiesContentProvider
import contentprovider.parameterized.ParameterDecoder
import kotlinx.coroutines.Dispatchers
import settings.favoriteSettings
import settings.settings

class ActivityAssembly : AssemblyCallback {
	override fun bind(registry: ServiceRegistry) {
		// repository
		registry.register(ActivityRepository::class,
            Lifetime.PROVIDER,
            Unit
        ) { resolver -> DatabaseActivityRepository(resolver.resolve(), Dispatchers.IO) }

		// My Activities' list page of the list kit. The activities list of the older screen kit and
		// its view model join here once that kit compiles (ActivitiesListViewModel, ...).
		registry.registerFeature(MyActivitiesListInitializer.myActivitiesKey,
			ActivityModelFactory
        )

		// "ListProvider.Activities" must match listProviderKey in MyActivitiesListInitializer,
		// which finds this provider by that string.
		registry.register(ListProvider::class,
            Lifetime.PROVIDER,
            "ListProvider.Activities"
        ) { resolver -> ActivitiesListProvider(resolver.resolve()) }

		// The view model is keyed by its class.
		registry.register(ViewModel::class,
			Lifetime.PROVIDER,

            ActivityDetailViewModel::class.java
        ) { r ->
			ActivityDetailViewModel(r.resolve(), ScheduleRepository(r.resolve(), Dispatchers.IO), r.resolve(),
				r.resolve("MySchedule"), r.resolve("MyActivities"), r.resolve(), r.resolve(), r.resolve())
		}

		registry.registerFeature(ActivityDetailFeature.FEATURE_KEY,
			::ActivityDetailFeature
        )

		// Registered as a singleton, unlike the other registrations here, so all resolvers share
		// one favorites manager. The name "MyActivities" must match favoritesManagerKey in
		// MyActivitiesListInitializer.
		registry.register(FavoritesManager::class, Lifetime.SINGLETON,
            "MyActivities"
        ) { resolver ->
			StoredFavoritesManager(resolver.resolve<ActivityRepository>()) {
				favoriteSettings(resolver.resolve<UrlPlaceholderResolver>().settings).myActivities
			}
		}

		registry.register(
			SearchProvider::class,
			Lifetime.PROVIDER,
			ActivitiesSearchProvider.searchKey
        ) { r -> SearchProviderFactory(r.resolve(), r.resolve(), r.resolve()) }

		registry.register(ParameterDecoder::class, Lifetime.PROVIDER, ActivitiesContentProvider.key) { r ->
			ActivitiesContentProvider(r.resolve(), r.resolve(), r.resolve("MyActivities"))
		}

		registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, IsInMyActivitiesCondition.KEY,
			ConditionProviderBinding { IsInMyActivitiesCondition(resolve("MyActivities")) })

		registry.register(Counter::class, Lifetime.PROVIDER, ActivityCounter.key,
			CounterProviderBinding(::ActivityCounter))
	}

}
