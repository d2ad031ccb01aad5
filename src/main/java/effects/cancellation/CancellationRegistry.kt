package effects.cancellation

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

@PublishedApi
internal object CancellationRegistry {

    /**
     * Mutex is not reentrant: locking it again while held suspends forever.
     */
    val mutex = Mutex()

    /**
     * Don't access this directly. Use [mutex].
     */
    val cancellables = mutableMapOf<Any?, MutableSet<Job>>()
}
