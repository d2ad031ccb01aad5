package sync

import android.content.Context
import app.sync.SyncTarget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * The app's sync target kept in memory: items by id (the id is the item's position when saved
 * without one), replaced as a whole by [replaceAll], observed one id at a time.
 */
class SyncTargetImpl(private val context: Context, private val logger: Logger) : SyncTarget {
    private val items = MutableStateFlow<Map<Long, Any>>(emptyMap())
    @Volatile
    private var ready = false

    override fun save(invoker: Any) {
        items.value = items.value + ((items.value.keys.maxOrNull() ?: -1L) + 1 to invoker)
        ready = true
    }

    override fun replaceAll(invoker: List<Any>) {
        items.value = invoker.withIndex().associate { it.index.toLong() to it.value }
        ready = true
    }

    override fun delete(id: Long) {
        items.value = items.value - id
    }

    override fun isReady(): Boolean = ready

    override suspend fun fetch(): Any = items.value.values.toList()

    override fun observeById(id: Long, block: Any?): Flow<Any?> = items.map { it[id] }
}
