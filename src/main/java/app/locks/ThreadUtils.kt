/*
 * Returns the id of the calling thread.
 */
package app.locks

object ThreadUtils {
    fun currentThreadId(): Long {
        return Thread.currentThread().id
    }
}
