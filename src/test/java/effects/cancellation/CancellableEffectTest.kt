/*
 * Starts two effects that never emit, under the ids search and other. It then runs a third effect
 * under search with its last argument set to true. That run cancels only the pending search job,
 * and other keeps running until the test cancels it.
 */
package effects.cancellation

import app.flows.FlowSupplier
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CancellableEffectTest {

    @Test
    fun aRunThatCancelsInFlightEndsOnlyTheEarlierRunUnderItsId() = runBlocking {
        val pending = FlowSupplier<String> { flow { awaitCancellation() } }
        // UNDISPATCHED starts each collection at once, so both pending runs exist before the
        // cancelling run.
        val search = launch(start = CoroutineStart.UNDISPATCHED) {
            CancellableEffect<String>(pending, "search", false).run().collect()
        }
        val other = launch(start = CoroutineStart.UNDISPATCHED) {
            CancellableEffect<String>(pending, "other", false).run().collect()
        }

        CancellableEffect<String>(FlowSupplier { flowOf("done") }, "search", true).run().collect()
        search.join()

        assertTrue(search.isCancelled)
        assertFalse(other.isCompleted)
        other.cancel()
    }
}
