/*
 * Combines two effect suppliers into one flow that emits both flows' values concurrently,
 * interleaved as they arrive, and completes once both finish.
 */
package effects.cancellation

import app.flows.FlowSupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

class MergedEffectPair<Action>(
    private val first: FlowSupplier<Action>,
    private val second: FlowSupplier<Action>,
) : FlowSupplier<Action> {

    override fun run(): Flow<Action> = merge(first.run(), second.run())
}
