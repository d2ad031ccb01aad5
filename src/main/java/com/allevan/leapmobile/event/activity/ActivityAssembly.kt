package com.allevan.leapmobile.event.activity

import app.eventdetail.ActivityDetailFeature
import app.resolution.resolve
import app.assembly.AssemblyCallback
import com.allevan.leapmobile.event.activity.contentprovider.ActivitiesContentProvider
import com.allevan.leapmobile.event.favorites.myActivities.IsInMyActivitiesCondition
import com.allevan.leapmobile.event.searchProvider.ActivitiesSearchProvider
import com.allevan.leapmobile.lorroren.counter.Counter
import navigation.initializer.registerFeature
import conditionchecker.ConditionEvaluator
import conditionchecker.ConditionProviderBinding
import content.addApiContentProvider
import counter.ActivityCounter
import app.navigation2.CounterProviderBinding
import app.event.detail.ActivityDetailViewModel
import favorites.manager.FavoritesManager
import holder.ItemHolder
import listprovider.ListProvider
import container.registry.Lifetime
import container.registry.ServiceRegistry
import app.activity.ActivityRepository
import app.activity.DatabaseActivityRepository
import kotlinx.coroutines.Dispatchers
import search.provider.SearchProvider
import activity.list.ActivitiesListViewModel

class ActivityAssembly : AssemblyCallback {
	override fun bind(registry: ServiceRegistry) {
		// repository
		registry.register(ActivityRepository::class,
            Lifetime.PROVIDER,
            Unit
        ) { resolver -> DatabaseActivityRepository(resolver.resolve(), Dispatchers.IO) }

		// view model Factory
		registry.register(ItemHolder::class,
			Lifetime.PROVIDER,

            ActivitiesListViewModel::class.java
        ) { ActivitiesListViewModel() }

		// Both view model factories register under ItemHolder; the view model class passed as the
		// name is what keeps the two registrations apart.
		registry.register(ItemHolder::class,
			Lifetime.PROVIDER,

            ActivityDetailViewModel::class.java
        ) { ActivityDetailViewModel() }

		registry.registerFeature(ActivityDetailFeature.FEATURE_KEY,
			::ActivityDetailFeature
        )

		registry.registerFeature(ActivitiesListFeature.FEATURE_KEY,
			::ActivitiesListFeature
        )

		registry.registerFeature(MyActivitiesListInitializer.myActivitiesKey,
			::MyActivitiesListInitializer
        )

		// "ListProvider.Activities" must match listProviderKey in MyActivitiesListInitializer,
		// which finds this provider by that string. The mapper is whichever one is registered
		// under InterafceKitClientKey.ACTIVITY_LIST.
		registry.register(ListProvider::class,
            Lifetime.PROVIDER,
            "ListProvider.Activities"
        ) { resolver ->
			DefaultActivitiesListProvider(
				activityRepo = resolver.resolve(),
				mapper = resolver.resolve(named = InterafceKitClientKey.ACTIVITY_LIST)
            )
		}
		// Registered as a singleton, unlike the other registrations here, so all resolvers share
		// one favorites manager. The name "MyActivities" must match favoritesManagerKey in
		// MyActivitiesListInitializer.
		registry.register(FavoritesManager::class, Lifetime.SINGLETON,
            "MyActivities"
        ) { resolver ->
			DefaultMyActivitiesManager(
				activitiesListProvider = resolver.resolve(), sessionStore = resolver.resolve(),
				favoriteService =                 resolver.resolve()
            )
		}


		registry.register(
			SearchProvider::class,
			Lifetime.PROVIDER,
			ActivitiesSearchProvider.searchKey
        ) { ActivitiesSearchProvider() }


		registry.addApiContentProvider(
			ActivitiesContentProvider.key,
			::ActivitiesContentProvider
        )

		registry.register(ConditionEvaluator::class, Lifetime.PROVIDER, IsInMyActivitiesCondition.KEY,
			ConditionProviderBinding(::IsInMyActivitiesCondition))

		registry.register(Counter::class, Lifetime.PROVIDER, ActivityCounter.key,
			CounterProviderBinding(::ActivityCounter))
	}

}
