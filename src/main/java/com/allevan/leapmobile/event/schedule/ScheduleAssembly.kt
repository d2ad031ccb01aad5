package com.allevan.leapmobile.event.schedule

import androidx.lifecycle.ViewModel
import app.di7.ScheduleFactory
import app.assembly.AssemblyCallback
import app.event.detail.ScheduleItemDetailViewModel
import app.eventdetail.ScheduleItemDetailFeature
import navigation.initializer.registerFeature
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.event.favorites.mySchedule.IsInMyScheduleCondition
import conditionchecker.ConditionEvaluator
import com.allevan.leapmobile.lorroren.counter.Counter
import app.navigation2.CounterProviderBinding
import counterfeature.CounterFeature
import conditionchecker.ConditionProviderBinding
import favorites.manager.FavoritesManager
import container.registry.Lifetime
import container.registry.ServiceRegistry
import schedule.DatabaseScheduleItemRepository
import schedule.ScheduleItemRepository
import app.resolution.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.event.schedule.ScheduleRepository
import app.html.TabBarRepository
import bridge.CoroutineBridge
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleReducer
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleState
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import container.api.ArgsBundle
import effects.cancellation.EffectStoreFactory
import com.allevan.leapmobile.event.searchProvider.ScheduleItemsSearchProvider
import search.provider.SearchProvider
import android.content.Context
import androidx.work.WorkManager
import app.reminders.ConcreteScheduleRemindersService
import app.reminders.RemindersService
import app.resolution.TypeKey
import app.reminders.RemindersFeature
import app.reminders2.RemindersViewModel
import app.ui.callbacks2.ReminderDialogActions
import app.ui.callbacks2.ReminderPresenter
import reminder.ScheduleReminderController
import event.DefaultCreator
import helpers.reminderPreferencesFor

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
        // The schedule screen and its view model. The view model is keyed by its class, built with the screen's layout
        // data; its store reduces with ScheduleReducer over the event database's schedule (with the layout data, route controller and
        // Json the wiring table gives it).
        registry.register(ViewModel::class, Lifetime.PROVIDER, ScheduleListViewModel::class.java) { r, args ->
            val layoutData = args.values[0] as ScheduleLayoutData
            val filteringHandler = CoroutineBridge.unwrap(
                r.resolveInstance(FilteringHandler::class, Unit, ArgsBundle(FilteringHandler.Mode.DEFAULT, mapOf(FilteringHandler.Mode.DEFAULT to layoutData.filteringInfo)))
            ) as FilteringHandler
            val tabBarRepository = r.resolve<TabBarRepository>()
            val reducer = ScheduleReducer(
                ScheduleRepository(r.resolve(), Dispatchers.IO), r.resolve(), r.resolve("MySchedule"), filteringHandler, r.resolve(),
                layoutData, r.resolve(), r.resolve(),
            )
            ScheduleListViewModel(
                r.resolve(), filteringHandler, r.resolve(), layoutData,
                EffectStoreFactory.create(ScheduleState(), reducer, tabBarRepository.scope, tabBarRepository.dispatcher),
                CoroutineScope(Dispatchers.IO), r.resolve(),
            )
        }
        registry.registerFeature(ScheduleFeature.FEATURE_KEY) { ScheduleFactory() }
        registry.register(ViewModel::class, Lifetime.PROVIDER, ScheduleItemDetailViewModel::class.java) { r ->
            ScheduleItemDetailViewModel(r.resolve(), r.resolve(), r.resolve(), r.resolve("MySchedule"), r.resolve(), r.resolve(), r.resolve())
        }
        registry.registerFeature(ScheduleItemDetailFeature.FEATURE_KEY) { ScheduleItemDetailFeature() }
        // The "MySchedule" string is this FavoritesManager's key. Lookups must pass the same
        // string. The ids are kept in the project user's favorites node; the first add offers the reminders selector.
        registry.register(FavoritesManager::class, Lifetime.PROVIDER, "MySchedule") { r ->
            ScheduleReminderController(r.resolve(), r.resolve(), TypeKey(UrlPlaceholderResolver::class, r, Unit), r.resolve())
        }
        registry.register(Counter::class, Lifetime.PROVIDER, CounterFeature.KEY, CounterProviderBinding(::CounterFeature))
        registry.register(
            ConditionEvaluator::class,
            Lifetime.PROVIDER,
            IsInMyScheduleCondition.conditionKey,
            ConditionProviderBinding { IsInMyScheduleCondition(resolve("MySchedule")) }
        )
        // The wiring table's case: the whole schedule, the app's localizer and deep links, My Schedule.
        registry.register(SearchProvider::class, Lifetime.PROVIDER, ScheduleItemsSearchProvider.KEY) { r ->
            ScheduleItemsSearchProvider(ScheduleRepository(r.resolve(), Dispatchers.IO), r.resolve(), r.resolve(), r.resolve("MySchedule"))
        }
        // The My Schedule reminders, kept as WorkManager requests (the wiring table's singleton).
        registry.register(RemindersService::class, Lifetime.SINGLETON, Unit) { r ->
            ConcreteScheduleRemindersService(
                WorkManager.getInstance(r.resolve<Context>()), r.resolve("singleThreadScope"), Dispatchers.IO, r.resolve(), r.resolve(),
                r.resolve(), ScheduleRepository(r.resolve(), Dispatchers.IO), TypeKey(UrlPlaceholderResolver::class, r, Unit), r.resolve(),
                r.resolve("MySchedule"),
            )
        }
        // The reminders selector ("Event.ScheduleReminders" 1), its view model, and the presenter that opens it
        // from the configuration's deep link (the wiring table's provider).
        registry.registerFeature(RemindersFeature.SCHEDULE_REMINDERS_KEY, DefaultCreator)
        registry.register(ViewModel::class, Lifetime.PROVIDER, RemindersViewModel::class.java) { r ->
            RemindersViewModel(r.resolve(), reminderPreferencesFor(r.resolve()), r.resolve(), r.resolve())
        }
        registry.register(ReminderDialogActions::class, Lifetime.PROVIDER, Unit) { r ->
            ReminderPresenter(r.resolve(), r.resolve(), TypeKey(UrlPlaceholderResolver::class, r, Unit), r.resolve())
        }
    }

    /**
     * The reminders follow My Schedule from the start. WorkManager is set up by its library's
     * start-up initializer; where that did not run (no merged library manifest), they stay off.
     */
    override fun unbind(registry: ServiceRegistry) {
        if (WorkManager.isInitialized()) registry.resolve<RemindersService>().startObserving()
    }
}
