package com.allevan.leapmobile.event

import android.content.Context
import app.assembly.AssemblyCallback
import app.eventdb.DatabaseProvider
import app.resolution.resolve
import com.allevan.leapmobile.event.activity.ActivityAssembly
import com.allevan.leapmobile.event.automation.AutomationAssembly
import com.allevan.leapmobile.event.dao.RoomDatabaseHelper
import com.allevan.leapmobile.event.performers.PerformerAssembly
import com.allevan.leapmobile.event.schedule.ScheduleAssembly
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import stage.repository.DatabaseStageRepository
import stage.repository.StageRepository

/**
 * Root assembly of the event module: binds the event database (built by RoomDatabaseHelper from
 * the published database file, on the app's "singleThreadScope") and the stage repository over it,
 * then adds the performers, activities, automation and schedule sub-assemblies, each binding its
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

        registry.addAssemblies(PerformerAssembly())
        registry.addAssemblies(ActivityAssembly())
        registry.addAssemblies(AutomationAssembly())
        registry.addAssemblies(ScheduleAssembly())
    }
}
