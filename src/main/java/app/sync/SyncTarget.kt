package app.sync

import app.dispatch.PairedInvoker

interface SyncTarget {
    fun save(invoker: PairedInvoker)

    fun replaceAll(invoker: List<Any>)

    fun delete(id: Long)

    fun isReady(): Boolean

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun fetch(): Any

    fun observeById(id: Long, block: MoreInfoFirstCallback): oc0.b_2<Any?>
}
