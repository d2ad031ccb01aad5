@file:JvmName("Effects")

package effects

import app.flows.Binding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * The effects a reducer (app.flows.Binding) returns with its next state, as
 * effects.cancellation.EffectStoreFactory runs them: each effect is a flow of actions sent back
 * to the store.
 */

/** The receiver as the next state, with no effect to run. */
fun <State> State.noAction(): Binding.Result<State> = Binding.Result(this)

/** The receiver as the next state; [actions] are then dispatched to the store, in order. */
fun <State> State.withActions(vararg actions: Any): Binding.Result<State> =
    Binding.Result(this, listOf(actions.asList().asFlow()))

/** The receiver as the next state; each action [handler] emits is dispatched to the store. */
infix fun <State> State.withHandler(handler: Flow<*>): Binding.Result<State> =
    Binding.Result(this, listOf(handler))
