/*
 * Holds three composable lambdas for the orders tab row. Each is wrapped once by
 * composableLambdaInstance with a fixed key and a non-tracking flag, and the same instance is
 * shared by every caller after the object is first used.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$OrdersScreenTabRowKt` {
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(-609005710, false, ComposableSingletonsOrdersScreenTabRowKt1) as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(-626235194, false, ComposableSingletonsOrdersScreenTabRowKt2) as (Composer, Int) -> Unit

    internal val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(75903071, false, ComposableSingletonsOrdersScreenTabRowKt3) as (Composer, Int) -> Unit
}
