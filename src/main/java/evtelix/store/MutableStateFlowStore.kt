package evtelix.store

import app.exception.ThrowableMapper
import kotlinx.coroutines.flow.StateFlow

/**
 * A store: [state] holds the current state; actions given to [dispatch] (or [emitAction]) go to
 * [onDispatch], which reduces them into the next state. Stores hold the app's states and actions
 * untyped, as their reducers (app.flows.Binding<Any, Any>) take them.
 */
class MutableStateFlowStore(
    val state: StateFlow<Any>,
    private val onDispatch: (List<Any>) -> Unit,
) {
    fun dispatch(action: Any) {
        // An empty list returns early, so onDispatch never receives an empty batch.
        onDispatch(listOf(action).takeUnless { it.isEmpty() } ?: return)
    }

    /** [dispatch] under the name the screens use. */
    fun emitAction(action: Any) = dispatch(action)

    companion object {
        // Each handler rethrows the throwable unless the mapper turns it into a value.
        internal fun handleEffectException(
            throwableMapper: ThrowableMapper,
            throwable: Throwable,
        ): Any? {
            // The mapped value is the result for an effect failure the mapper handled.
            return with(throwableMapper) { map(throwable) }
        }

        internal fun handleSubscriptionException(
            throwableMapper: ThrowableMapper,
            throwable: Throwable,
        ) {
            with(throwableMapper) { map(throwable) }
        }


        internal fun handleReduceException(
            throwableMapper: ThrowableMapper,
            throwable: Throwable,
        ) {
            // A handled reduce failure keeps the state it was reducing.
            with(throwableMapper) { map(throwable) }
        }
    }
}
