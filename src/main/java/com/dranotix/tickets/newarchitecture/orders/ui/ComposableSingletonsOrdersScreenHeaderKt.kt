/*
 * Holds three reusable composable lambdas for the orders header, each wrapped once by
 * composableLambdaInstance with its own fixed key and a non-tracking flag, then cast to the
 * (Composer, Int) -> Unit form that callers invoke.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$OrdersScreenHeaderKt` {
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-198157174, false, ComposableSingletonsOrdersScreenHeaderKt1) as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(730367249, false, ComposableSingletonsOrdersScreenHeaderKt2) as (Composer, Int) -> Unit

    internal val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(-249581608, false, ComposableSingletonsOrdersScreenHeaderKt3) as (Composer, Int) -> Unit
}
