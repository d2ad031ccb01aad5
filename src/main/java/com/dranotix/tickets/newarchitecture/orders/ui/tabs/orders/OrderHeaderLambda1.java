/*
 * Implements a stateless Kotlin Function0 that forwards invoke() to invoke$lambda$0 of the first
 * order header holder, returning its value.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders;

public final class OrderHeaderLambda1 implements kotlin.jvm.functions.Function0 {
    public OrderHeaderLambda1() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$OrderHeaderKt$1.invoke$lambda$0();
    }
}
