package evtelix.store

import app.flows.Binding

/**
 * The reducers of one store joined into one: each reduces the state the one before it gave, in
 * list order, and their effects are run in that order too.
 */
class TabListProvider(private val bindings: List<Binding<Any, Any>>) : Binding<Any, Any> {

    override fun reduce(state: Any, action: Any): Binding.Result<Any> {
        var current = state
        val effects = mutableListOf<Any>()
        for (binding in bindings) {
            val result = binding.reduce(current, action)
            current = result.state
            effects.addAll(result.effects)
        }
        return Binding.Result(current, effects)
    }
}
