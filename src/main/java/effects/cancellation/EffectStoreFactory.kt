package effects.cancellation

import app.exception.ThrowableRethrower
import app.flows.Binding
import evtelix.store.MutableStateFlowStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object EffectStoreFactory {

    /**
     * A store starting at [initialState]: each dispatched action is reduced by [binding] at once,
     * on the caller's thread, into the next state; the effects the reducer returns are run in
     * [scope] on [dispatcher], and an effect that is a [Flow] of actions sends each of them back to
     * the store.
     */
    @JvmStatic
    fun create(
        initialState: Any,
        binding: Binding<Any, Any>,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
    ): MutableStateFlowStore {
        val rethrower = ThrowableRethrower()
        val storeFlow = MutableStateFlow(initialState)
        val lock = Any()
        // A holder lets the send function reach the store it belongs to, which exists only after
        // construction.
        lateinit var store: MutableStateFlowStore
        val send: (List<Any>) -> Unit = { actions ->
            for (action in actions) {
                val effects = synchronized(lock) {
                    try {
                        val result = binding.reduce(storeFlow.value, action)
                        storeFlow.value = result.state
                        result.effects
                    } catch (t: Throwable) {
                        MutableStateFlowStore.handleReduceException(rethrower, t)
                        emptyList()
                    }
                }
                for (effect in effects) {
                    if (effect is Flow<*>) {
                        scope.launch(dispatcher) {
                            try {
                                effect.collect { next -> if (next != null) store.dispatch(next) }
                            } catch (t: Throwable) {
                                MutableStateFlowStore.handleSubscriptionException(rethrower, t)
                            }
                        }
                    }
                }
            }
        }
        store = MutableStateFlowStore(storeFlow, send)
        return store
    }
}
