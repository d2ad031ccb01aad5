/*
 * Wraps an effect's flow so that, when collection starts, the collecting coroutine's Job is
 * recorded under an id in CancellationRegistry. If cancelInFlight is set, jobs already recorded
 * under that id are cancelled first. Every registry read and write happens under the registry
 * mutex. The cast in run assumes the wrapped supplier emits Action values.
 */
package effects.cancellation

import app.flows.FlowSupplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.coroutineContext

class CancellableEffect<Action>(
    private val effect: FlowSupplier<*>,
    private val id: Any,
    private val cancelInFlight: Boolean,
) : FlowSupplier<Action> {

    override fun run(): Flow<Action> {
        @Suppress("UNCHECKED_CAST")
        val effectFlow = effect.run() as Flow<Action>
        return effectFlow
            .onStart { CancellationCoroutine(cancelInFlight, id)() }
            .cancellable()
    }

    private class CancellationCoroutine(
        private val cancelInFlight: Boolean,
        private val id: Any,
    ) {
        suspend operator fun invoke() {
            CancellationRegistry.mutex.withLock {
                if (cancelInFlight) {
                    CancellationRegistry.cancellables[id]?.forEach {
                        it.cancel(EffectCancelledException.InFlightEffectsCancelled(id))
                    }
                    // Dropping the entry means getOrPut below starts a fresh set that holds only
                    // the new job.
                    CancellationRegistry.cancellables.remove(id)
                }
                // Without a Job in the context nothing is recorded, so a later cancelInFlight
                // effect with this id cannot cancel this flow.
                coroutineContext[Job]?.let {
                    val jobs = CancellationRegistry.cancellables.getOrPut(id) { mutableSetOf() }
                    // Pruning finished jobs keeps the set from growing with every completed
                    // collection.
                    jobs.removeAll { job -> job.isCompleted }
                    jobs.add(it)
                }
            }
        }
    }
}
