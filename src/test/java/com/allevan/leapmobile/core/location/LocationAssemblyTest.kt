/*
 * Checks the location wiring in two ways: once through the started app's container, and once by
 * building ConcreteLocationManager by hand. The hand-built manager gets a sync target that records
 * each replaceAll list and a map-backed storage behind a UrlPlaceholderResolver registered in a
 * fresh ServiceRegistry. It also gets a sink that stores nothing and an unconfined scope.
 */
package com.allevan.leapmobile.core.location

import android.location.Location
import androidx.test.core.app.ApplicationProvider
import app.location2.ConcreteLocationManager
import app.location4.ConcreteLocationService
import app.location4.LocationService
import app.resolution.TypeKey
import app.resolution.resolve
import app.storage3.LocalStorage
import app.storage3.StorageKey
import app.storage3.UrlPlaceholderResolver
import app.sync.SyncTarget
import com.allevan.leapmobile.core.location.recipe.Region
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import permission.LocationPermissionStatus
import remotestate.RemoteStateSink
import sync.SyncRequest

@RunWith(RobolectricTestRunner::class)
class LocationAssemblyTest {

    /** The real app registers the location service its start resolves; nothing is granted yet. */
    @Test
    fun startRegistersTheLocationService() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = AppUtils.getApp().resolve<LocationService>()
        assertTrue(service is ConcreteLocationService)
        // Robolectric grants no runtime permissions by default, so the status starts as Denied.
        assertEquals(LocationPermissionStatus.Denied, service.permissionStatus())
    }

    /** Regions that drop to none (permission revoked, project switched) stop being watched. */
    @Test
    fun anEmptyRegionListReplacesTheWatchedRegions() {
        // Collects each list passed to replaceAll, in call order.
        val replaced = ArrayList<List<Any?>>()
        val provider = object : SyncTarget<Location> {
            // save runs its action at once, so any work wrapped in it happens inside the call.
            override fun save(action: () -> Unit) = action()
            override fun replaceAll(regions: List<Any?>) { replaced += regions }
            override fun delete(id: Long) = Unit
            override val isReady = true
            override suspend fun fetch(): Location? = null
            override fun observeById(id: Long, syncRequest: SyncRequest): Flow<Location?> = emptyFlow()
        }
        val stored = HashMap<StorageKey, String>()
        val storage = object : LocalStorage {
            override fun set(key: StorageKey, value: String) { stored[key] = value }
            override fun get(key: StorageKey): String? = stored[key]
        }
        val registry = ServiceRegistry()
        // Registers the resolver as a singleton over the map-backed storage. The manager reaches
        // it only through the TypeKey below, which names this registry.
        registry.register(UrlPlaceholderResolver::class, Lifetime.SINGLETON, Unit) { UrlPlaceholderResolver("allstar", storage) }
        val sink = object : RemoteStateSink {
            override val dispatcherContext = Json
            override fun store(entry: RemoteStateEntry, project: String?) = Unit
        }
        // Dispatchers.Unconfined starts launched work on the calling thread and runs it up to its
        // first suspension.
        val manager = ConcreteLocationManager(provider, sink, TypeKey(UrlPlaceholderResolver::class, registry, Unit), CoroutineScope(Dispatchers.Unconfined))
        val region = Region(1, 33.95, -118.34, 800f)
        runBlocking {
            manager.updateRegions(listOf(region))
            // The empty list must still reach replaceAll rather than be skipped, or the region
            // from the first call would stay watched.
            manager.updateRegions(emptyList())
        }
        // Two calls give two replacements: first the one region, then an empty list.
        assertEquals(listOf(listOf(region), emptyList<Any?>()), replaced)
    }
}
