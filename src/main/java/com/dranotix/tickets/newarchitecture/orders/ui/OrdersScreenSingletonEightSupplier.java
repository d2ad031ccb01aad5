/*
 * Function0 adapter with no state; invoke returns
 * ComposableSingletons$OrdersScreenKt$8.unitFromLambda1() as its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenSingletonEightSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$OrdersScreenKt$8.unitFromLambda1();
    }
}
