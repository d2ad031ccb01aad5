/*
 * Function0 adapter with no state; invoke returns
 * ComposableSingletons$OrdersScreenKt$7.unitFromLambda3() as its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenSingletonSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$OrdersScreenKt$7.unitFromLambda3();
    }
}
