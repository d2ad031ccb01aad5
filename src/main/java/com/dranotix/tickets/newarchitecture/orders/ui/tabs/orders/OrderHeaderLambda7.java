/*
 * Implements a stateless Kotlin Function0 that forwards invoke() to invoke$lambda$0 of the seventh
 * order header holder, returning its value.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders;

public final class OrderHeaderLambda7 implements kotlin.jvm.functions.Function0 {
    public OrderHeaderLambda7() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$OrderHeaderKt$7.invoke$lambda$0();
    }
}
