/*
 * Pairs a per-filename in-process lock with an optional lock-file helper built from the same
 * filename.
 */
package app.locks

import java.util.concurrent.locks.ReentrantLock

class FileLock(filename: String, useFile: Boolean) {
    /**
     * Registry access is synchronized, so instances that share a filename always get the same
     * lock.
     */
    private val lock: ReentrantLock = synchronized(registryLock) {
        lockRegistry.getOrPut(filename) { ReentrantLock() } as ReentrantLock
    }
    private val fileLock = if (useFile) {
        SharedHelper(
          filename,
        )
    } else {
        null
    }

    private class Registry

    companion object {
        private val registryLock = Registry()
        private val lockRegistry = mutableMapOf<String, Any>()
    }
}
