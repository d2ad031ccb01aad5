package app.flows

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the flow of an effect: each [run] gives a flow to collect, so an effect can be started
 * again, or merged with others before it starts.
 */
fun interface FlowSupplier<Action> {
    fun run(): Flow<Action>
}
