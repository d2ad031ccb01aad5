package app.sync

import kotlinx.coroutines.flow.Flow

interface SyncTarget {
    fun save(invoker: Any)

    fun replaceAll(invoker: List<Any>)

    fun delete(id: Long)

    fun isReady(): Boolean

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun fetch(): Any

    fun observeById(id: Long, block: Any?): Flow<Any?>
}
