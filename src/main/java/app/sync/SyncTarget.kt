package app.sync

import kotlinx.coroutines.flow.Flow
import sync.SyncRequest

/**
 * Where the device's location comes from (the geolocation provider): the last known location,
 * location updates per listener id, and the regions (geofences) watched.
 */
interface SyncTarget<T> {
    /** Runs [action] against this provider (a change of the regions watched). */
    fun save(action: () -> Unit)

    /** Watches exactly these regions from now on; an empty list watches none. */
    fun replaceAll(regions: List<Any?>)

    /** Stops the location updates of listener [id]. */
    fun delete(id: Long)

    /** True while at least one listener gets location updates. */
    val isReady: Boolean

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun fetch(): T?

    /** Location updates for listener [id], as [syncRequest] asks for them. */
    fun observeById(id: Long, syncRequest: SyncRequest): Flow<T?>
}
