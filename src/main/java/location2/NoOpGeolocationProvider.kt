/*
 * Implements SyncTarget with no location source: observing only records the id, emits one null and
 * stays open until cancelled, fetch gives null and replaceAll does nothing.
 */
package location2

import android.location.Location
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import sync.SyncRequest
import app.sync.SyncTarget

class NoOpGeolocationProvider : SyncTarget<Location> {
    @JvmField
    val idListeners = LinkedHashSet<Long>()

    override val isReady: Boolean get() = idListeners.isNotEmpty()

    override fun observeById(
        id: Long,
        syncRequest: SyncRequest,
    ): Flow<Location?> = callbackFlow {
        idListeners.add(id)
        // Nothing more to do than returning a base value here...
        trySend(null)
        // The set holds each id once, so closing one of two flows observing the same id makes
        // isReady false if no other id remains.
        awaitClose { delete(id) }
    }

    override suspend fun fetch(): Location? = null

    override fun replaceAll(regions: List<Any?>) = Unit

    override fun delete(id: Long) {
        idListeners.remove(id)
    }

    override fun save(action: () -> Unit) {
        action.invoke()
    }
}
