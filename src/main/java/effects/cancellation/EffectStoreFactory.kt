package effects.cancellation

import app.di2.InterestFlowCollector
import app.flows.Binding
import evtelix.dispatcher.DispatcherProvider
import app.exception.ThrowableRethrower
import evtelix.store.MutableStateFlowStore
import evtelix.store.StoreExceptionBlock
import evtelix.store.StoreSendFunction
import evtelix.store.SubscriptionSendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import store.StoreScopeProvider
import app.html.TabBarRepository

object EffectStoreFactory {

    @Suppress("UNCHECKED_CAST")
    public fun <State, Action> create(
        initialState: State,
        binding: Binding,
        storeScopeProvider: StoreScopeProvider,
        dispatcherProvider: DispatcherProvider,
    ): MutableStateFlowStore<State, Action> {
        val rethrower = ThrowableRethrower()
        // The repository must be a TabBarRepository, otherwise ClassCastException.
        val scope = (storeScopeProvider.repository as TabBarRepository).scope
        val storeFlow = MutableStateFlow(initialState)
        // A holder lets StoreSendFunction receive a reference to its own slot, which is filled
        // only after construction.
        val send = Ref.ObjectRef<Any?>()
        send.element = StoreSendFunction(
            scope,
            dispatcherProvider,
            storeFlow,
            rethrower,
            binding,
            send,
            0,
        )
        try {
            // The interest flow is empty, so this collection completes right away.
            InterestFlowCollector(SubscriptionSendBlock(send, null), emptyFlow<Action>())
                .launchIn(scope)
        } catch (t: Throwable) {
            // runBlocking blocks the calling thread until the rethrower's block returns.
            runBlocking(block = StoreExceptionBlock(rethrower, t, null) as suspend CoroutineScope.() -> Unit)
        }

        val sendFunction = send.element
            ?: throw UninitializedPropertyAccessException("lateinit property send has not been initialized")
        return MutableStateFlowStore(storeFlow, sendFunction as (Action) -> Unit)

    }
}
