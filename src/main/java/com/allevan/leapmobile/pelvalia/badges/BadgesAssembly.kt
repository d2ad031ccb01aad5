package com.allevan.leapmobile.pelvalia.badges

import androidx.lifecycle.ViewModel
import app.assembly.AssemblyCallback
import app.badges.BadgesFolderPathSuspend
import app.badges.BadgesViewModel
import app.badges.BadgesViewModelFactory
import app.badges.repo.BadgesApi
import app.badges.repo.BadgesStore
import app.badges.repo.ConcreteBadgesApiService
import app.badges.repo.ConcreteBadgesLocalDataSource
import app.badges.repo.ConcreteBadgesRepository
import app.badges2.BadgesFeature
import app.content.manager.ProjectInfo
import app.resolution.resolve
import com.allevan.leapmobile.pelvalia.badges.data.BadgesRepository
import container.registry.Lifetime
import container.registry.ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.initializer.registerFeature

/**
 * The attendee's badges: the badges screen ("Pelvalia.Badges"), its view model, the repository
 * over the badges server and the device's copy, and the current project's badges folder (the
 * String named "badges") where their images are kept.
 */
class BadgesAssembly : AssemblyCallback {
    override fun bind(registry: ServiceRegistry) {
        registry.registerFeature(BadgesFeature.FEATURE_KEY) { BadgesFeature() }

        registry.register(ViewModel::class, Lifetime.PROVIDER, BadgesViewModel::class.java) {
            BadgesViewModelFactory(it.resolve())
        }
        registry.register(BadgesRepository::class, Lifetime.PROVIDER, Unit) {
            ConcreteBadgesRepository(it.resolve(), it.resolve(), Dispatchers.Default, it.resolve("badges"))
        }
        registry.register(BadgesApi::class, Lifetime.PROVIDER, Unit) {
            ConcreteBadgesApiService(it.resolve(), it.resolve(), it.resolve("badges"), Dispatchers.IO)
        }
        registry.register(BadgesStore::class, Lifetime.PROVIDER, Unit) {
            ConcreteBadgesLocalDataSource(it.resolve(), it.resolve("badges"))
        }
        // The folder is the project's files storage, which the storage manager gives at once.
        registry.register(String::class, Lifetime.PROVIDER, "badges") {
            runBlocking { BadgesFolderPathSuspend(it, it.resolve<ProjectInfo>().projectTag) }
        }
    }
}
