/*
 * Function1 adapter that casts its argument to Integer and returns
 * ComposableSingletons$OrdersScreenTabRowKt$2.returnUnit's result; a Long or String argument
 * throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function1;

public final class OrdersScreenTabRowIntegerFunction implements Function1 {
    @Override
    public final Object invoke(Object it) {
        return ComposableSingletons$OrdersScreenTabRowKt$2.returnUnit((Integer) it);
    }
}
