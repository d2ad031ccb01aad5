package app.iplocation

import kotlinx.coroutines.flow.FlowCollector

// Passes a value on to the delegate only when it is true.
class RestrictedAreaFilterCollector<T>(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-Boolean value makes this cast throw, so T must hold Booleans.
        val boolean = value as Boolean
        if (boolean) {
            delegate.emit(value)
        }
    }
}
