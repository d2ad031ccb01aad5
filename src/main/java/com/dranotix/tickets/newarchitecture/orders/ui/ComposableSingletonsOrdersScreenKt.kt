/*
 * Gathers nine composable lambdas for the orders screen. Each is wrapped once by
 * composableLambdaInstance around a function object, with its own fixed key and a non-tracking
 * flag, and cast back to a plain function type. Because they are properties of an object, each
 * wrapper is built the first time the object is accessed, and the same instance goes to every
 * caller after that.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$OrdersScreenKt` {
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-956655991, false, ComposableSingletonsOrdersScreenKt1) as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(-1741839925, false, ComposableSingletonsOrdersScreenKt2) as (Composer, Int) -> Unit

    /**
     * This one and lambda-6 take a RowScope receiver as well, so they fit only where a
     * RowScope-receiver lambda is expected. The casts here must match the arity of the wrapped
     * object.
     */
    internal val `lambda-3`: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(-698627563, false, ComposableSingletonsOrdersScreenKt3) as (RowScope, Composer, Int) -> Unit

    internal val `lambda-4`: (Composer, Int) -> Unit = composableLambdaInstance(-1581808972, false, ComposableSingletonsOrdersScreenKt4) as (Composer, Int) -> Unit

    internal val `lambda-5`: (Composer, Int) -> Unit = composableLambdaInstance(1996228214, false, ComposableSingletonsOrdersScreenKt5) as (Composer, Int) -> Unit

    internal val `lambda-6`: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(74955620, false, ComposableSingletonsOrdersScreenKt6) as (RowScope, Composer, Int) -> Unit

    internal val `lambda-7`: (Composer, Int) -> Unit = composableLambdaInstance(-1567271966, false, ComposableSingletonsOrdersScreenKt7) as (Composer, Int) -> Unit

    internal val `lambda-8`: (Composer, Int) -> Unit = composableLambdaInstance(1508178167, false, ComposableSingletonsOrdersScreenKt8) as (Composer, Int) -> Unit

    internal val `lambda-9`: (Composer, Int) -> Unit = composableLambdaInstance(-282252517, false, ComposableSingletonsOrdersScreenKt9) as (Composer, Int) -> Unit
}
