/*
 * Runs suspend blocks one at a time, and a new caller of equal or higher priority cancels the
 * block already running. mutate puts its Mutator into currentMutator with compare-and-set, cancels
 * the displaced job, then waits on mutexQueue before running its block.
 */
package app.functions

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutatorMutex {
    private val currentMutator = AtomicReference<Mutator?>(null)
    private val mutexQueue = Mutex()

    suspend fun <R> mutate(
        priority: MutatePriority = MutatePriority.Default,
        block: suspend () -> R
    ): R = coroutineScope {
        val newMutator = Mutator(priority, coroutineContext[Job]!!)
        while (true) {
            val oldMutator = currentMutator.get()
            // A lower priority than the current holder fails at once, but an equal priority still
            // takes over.
            if (oldMutator != null && newMutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(oldMutator, newMutator)) {
                oldMutator?.job?.cancel(MutationInterruptedException())
                break
            }
        }

        mutexQueue.withLock {
            try {
                block()
            } finally {
                // Clears the slot only if no newer caller has replaced this mutator.
                currentMutator.compareAndSet(newMutator, null)
            }
        }
    }

    class Mutator(val priority: MutatePriority, val job: Job)
}
