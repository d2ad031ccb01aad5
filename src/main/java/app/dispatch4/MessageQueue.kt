/*
 * Pairs a scope with an unbounded channel and an AtomicInteger counter, because kind 0 selects the
 * counter in MultiTaskAdapter.
 */
package app.dispatch4

import kotlinx.coroutines.CoroutineScope
class MessageQueue<T>(
    val scope: CoroutineScope,
    dispatch: DispatchFunction,
    definitions: DefinitionDispatcher,
    val consumer: KClassFactory
) {
    // unlimited capacity
    val channel = nc0.j_2.a(Int.MAX_VALUE, 6, null)
    val pending = MultiTaskAdapter(0)

    init {
        // A DispatchCallback is registered only when the scope's context contains this key.
        val job = scope.coroutineContext.get(lc0.p1_2.a_2.a)
        job?.K(DispatchCallback(dispatch, 0, this, definitions))
    }
}
