/*
 * Merges any number of suppliers. run calls each supplier's run in array order, then merges the
 * resulting flows concurrently. An empty array gives a flow that completes at once.
 */
package effects.cancellation

import app.flows.FlowSupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

class MergedEffects<Action>(private val effects: Array<out FlowSupplier<Action>>) :
    FlowSupplier<Action> {

    override fun run(): Flow<Action> {
        val effectFlows = effects.map {
            it.run()
        }
        return merge(*effectFlows.toTypedArray())
    }
}
