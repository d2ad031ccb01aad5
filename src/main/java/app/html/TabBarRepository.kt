package app.html

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * What a store built by effects.cancellation.EffectStoreFactory runs its effects on: its
 * coroutine [scope] and the [dispatcher] the effects run in. The container makes a new one for
 * each store (no dependencies); one effect that fails does not cancel the others.
 */
class TabBarRepository {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
