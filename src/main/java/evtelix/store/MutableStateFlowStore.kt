package evtelix.store

import app.exception.ThrowableMapper
import app.flows.e_2
import location.singletonList
import oc0.t1_2

class MutableStateFlowStore<State, Action : Any>(
    private val configFlow: t1_2,
    private val onDispatch: (List<Action>) -> Unit,
) {
    fun dispatch(action: Action) {
        // An empty list from singletonList() returns early, so onDispatch never receives an empty
        // batch.
        onDispatch(action.singletonList().takeUnless { it.isEmpty() } ?: return)
    }

    companion object {
        // Each handler rethrows the throwable unless the mapper reports it as handled.
        private suspend fun handleEffectException(
            throwableMapper: ThrowableMapper,
            throwable: Throwable,
        ): Any? {
            if (!with(throwableMapper) { map(throwable) }) {
                throw throwable
            }
            // Null is the result for an effect failure the mapper handled.
            return null
        }

        private suspend fun handleSubscriptionException(
            throwableMapper: ThrowableMapper,
            throwable: Throwable,
        ) {
            if (!with(throwableMapper) { map(throwable) }) {
                throw throwable
            }
        }


        private suspend fun handleReduceException(
            throwableMapper: ThrowableMapper,
            throwable: Throwable,
        ): Any {
            if (!with(throwableMapper) { map(throwable) }) {
                throw throwable
            }
            // A handled reduce failure yields e_2 in place of a state.
            return e_2
        }
    }
}
