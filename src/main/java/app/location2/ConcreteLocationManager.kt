/*
 * Keeps the set of region ids the device is currently inside, computed from the last known
 * location, saved in the installation store and sent to a remote state sink. updateRegions
 * replaces the queued regions and the in-memory set, may start collecting location updates that
 * repeat the distance check, then checks once right away. setRegionEnabled edits the stored id set
 * directly. All writes pass through saveRegions, which skips unchanged sets. The regions field is
 * shared between updateRegions and the collector coroutine.
 */
package app.location2

import android.location.Location
import app.location3.RegionIdsStore
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import app.storage3.UrlPlaceholderResolver
import app.sync.SyncTarget
import com.allevan.leapmobile.core.location.RegionsRemoteStateEntry
import com.allevan.leapmobile.core.location.recipe.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.random.Random
import remotestate.RemoteStateSink
import sync.SyncRequest

internal class ConcreteLocationManager(
    private val locationQueue: SyncTarget<Location>,
    private val remoteStateSink: RemoteStateSink,
    private val resolveDatabase: TypeKey<UrlPlaceholderResolver>,
    private val lifecycleScope: CoroutineScope,
) : LocationManager {

    /**
     * In-memory copy of the latest regions; it is copied with toSet before each check so a check
     * works on a stable snapshot.
     */
    private val regions: MutableSet<Region> = mutableSetOf()

    override suspend fun updateRegions(regions: List<Region>) {
        locationQueue.save { locationQueue.replaceAll(regions) }

        this.regions.clear()
        this.regions.addAll(regions)

        // Start listening for location updates so the active regions are re-evaluated on every fix.
        if (this.regions.isNotEmpty() && !locationQueue.isReady) {
            // No collector is launched while the queue reports isReady, so repeated calls do not
            // each start another one.
            lifecycleScope.launch {
                locationQueue.observeById(
                    id = Random.nextLong(),
                    syncRequest =
                        SyncRequest(
                            priority = SyncRequest.Priority.MEDIUM,
                            intervalMillis = 0L,
                            minUpdateIntervalMillis = 0L,
                        ),
                ).collect {
                    // Reads the field on every update, so regions passed to a later updateRegions
                    // call are used without relaunching.
                    checkDistanceToLastKnownLocation(this@ConcreteLocationManager.regions.toSet())
                }
            }
        }

        // One immediate check against the last known location, so state does not wait for the
        // first update.
        checkDistanceToLastKnownLocation(this.regions.toSet())
    }

    override fun setRegionEnabled(
        regionId: Int,
        enable: Boolean,
    ) {
        // Ids not among the regions from the last updateRegions call are ignored.
        val region = regions.firstOrNull { it.id == regionId } ?: return

        val regionIdsStore = RegionIdsStore(resolveDatabase.produce().installationStore)

        val newIds = regionIdsStore.regionIds.value.toMutableSet()

        if (enable) newIds.add(region.id) else newIds.remove(region.id)

        saveRegions(newIds)
    }

    /**
     * Example: a region with radius 100 and a location 100 away from its center is inside (the
     * test is <=). If fetch returns null, or no regions are given, the empty set is saved,
     * clearing every stored region.
     */
    private suspend fun checkDistanceToLastKnownLocation(fetchedRegions: Set<Region>) {
        if (fetchedRegions.isEmpty()) {
            saveRegions(emptySet())
            return
        }

        val newState =
            locationQueue.fetch()
                ?.let { location ->
                    fetchedRegions
                        .filter { location.distanceTo(it.center) <= it.radius }
                        .map { it.id }
                        .toSet()
                }
                ?: emptySet()

        saveRegions(newState)
    }

    private fun saveRegions(regionIds: Set<Int>) {
        val installationStore = resolveDatabase.produce().installationStore

        // Equal sets return early, so neither the store nor the remote sink gets a redundant
        // write.
        if (regionIds == RegionIdsStore(installationStore).regionIds.value) return

        RegionIdsStore(installationStore).regionIds.value = regionIds
        remoteStateSink.store(RegionsRemoteStateEntry(regionIds), null)
    }
}
