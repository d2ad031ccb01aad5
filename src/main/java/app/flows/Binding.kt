@file:JvmName("Bindings")

package app.flows

/**
 * One reducer of a store: takes the current state and an action and gives the next state, with
 * the effects the store runs after it.
 */
interface Binding<State, Action> {
    fun reduce(state: State, action: Action): Result<State>

    /** The next [state] and the [effects] to run, in order. */
    data class Result<out State>(val state: State, val effects: List<Any> = emptyList())
}

/** The receiver as the next state, with no effect to run. */
fun <State> State.withNoAction(): Binding.Result<State> = Binding.Result(this)
