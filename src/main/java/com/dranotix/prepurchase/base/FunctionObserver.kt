/*
 * LiveData Observer that forwards each value to a wrapped function and exposes that function
 * through FunctionAdapter, so observers built around the same lambda are treated as the same
 * observer.
 */
package com.dranotix.prepurchase.base

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
        function.invoke(value)
    }
        // Observers wrapping the same function are equal
        override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
        override fun getFunctionDelegate(): Function<*> = function
    /**
     * The hash follows the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
