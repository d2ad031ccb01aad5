package com.allevan.leapmobile.event

import android.content.Context
import app.assembly.AssemblyCallback
import app.eventdb.DatabaseProvider
import app.resolution.resolve
import app.timeslot3.TimeSlotRepository
import app.timeslot3.TimeSlotRepositoryImpl
import com.allevan.leapmobile.event.activity.ActivityAssembly
import com.allevan.leapmobile.event.automation.AutomationAssembly
import com.allevan.leapmobile.event.dao.RoomDatabaseHelper
import com.allevan.leapmobile.event.performers.PerformerAssembly
import com.allevan.leapmobile.event.schedule.ScheduleAssembly
import container.registry.Lifetime
import container.registry.ServiceRegistry
import event.EventDataProcessor
import event.EventDataProcessorFactory
import event.EventServiceFactory
import event.RoomEventDataProcessor
import event.recipe.EventRecipe
import event.recipe.EventRecipeBase
import event.recipe.FileEventRecipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import stage.repository.DatabaseStageRepository
import stage.repository.StageRepository

/**
 * Root assembly of the event module: binds the event database (built by RoomDatabaseHelper from
 * the published database file, on the app's "singleThreadScope"), the stage and time-slot repositories over it and
 * the event content recipe, then adds the performers, activities, automation and schedule sub-assemblies, each binding its
 * services into this same registry.
 */
class EventAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.register(DatabaseProvider::class, Lifetime.SINGLETON, Unit) { r ->
            RoomDatabaseHelper(r.resolve<Context>(), r.resolve<CoroutineScope>(named = "singleThreadScope"))
        }
        registry.register(StageRepository::class, Lifetime.PROVIDER, Unit) { r ->
            DatabaseStageRepository(r.resolve(), Dispatchers.IO)
        }
        registry.register(TimeSlotRepository::class, Lifetime.PROVIDER, Unit) { r ->
            TimeSlotRepositoryImpl(r.resolve(), Dispatchers.IO)
        }

        // The event content recipe: its configuration holder, the processor that builds the event
        // database from the content's event data, and the recipe with its asset override.
        registry.register(EventRecipeBase::class, Lifetime.SINGLETON, Unit) { EventRecipeBase() }
        registry.register(EventDataProcessor::class, Lifetime.SINGLETON, Unit) { r ->
            RoomEventDataProcessor(r.resolve<Context>(), r.resolve())
        }
        registry.register(EventRecipe::class, Lifetime.PROVIDER, "recipe") { r ->
            EventDataProcessorFactory(r.resolve(), r.resolve())
        }
        registry.register(FileEventRecipe::class, Lifetime.PROVIDER, "recipeOverride") { r ->
            EventServiceFactory(r.resolve<Context>(), r.resolve(), r.resolve())
        }

        // The performers, activities and schedule sub-assemblies, in this order around the
        // automations.
        registry.addAssemblies(PerformerAssembly())
        registry.addAssemblies(ActivityAssembly())
        registry.addAssemblies(AutomationAssembly())
        registry.addAssemblies(ScheduleAssembly())
    }
}
