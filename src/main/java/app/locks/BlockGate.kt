/*
 * Counts outstanding blocks under a monitor lock: tryBlock adds one unless closed is set, and
 * unblock takes one away.
 */
package app.locks

import app.wiring.u_2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockGate(val callback: u_2.f) {
    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    @Synchronized
    fun tryBlock(): Boolean {
        return if (closed.get()) {
            false
        } else {
            blockCount.incrementAndGet()
            true
        }
    }

    @Synchronized
    fun unblock() {
        blockCount.decrementAndGet()
        // Each unblock must follow a successful tryBlock. An extra call leaves the count at -1
        // when the exception is thrown.
        if (blockCount.get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }
}
