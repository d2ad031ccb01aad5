/*
 * Adapts a lambda into a LiveData Observer whose equality and hash follow the wrapped lambda, so
 * adapters around one function match.
 */
package com.dranotix.prepurchase.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PrePurchaseBaseFragmentObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any FunctionAdapter Observer with an equal delegate matches, not only this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
