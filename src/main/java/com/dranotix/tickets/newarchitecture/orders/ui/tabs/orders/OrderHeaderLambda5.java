/*
 * Implements a stateless Kotlin Function0 that forwards invoke() to invoke$lambda$0 of the fifth
 * order header holder, returning its value.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders;

public final class OrderHeaderLambda5 implements kotlin.jvm.functions.Function0 {
    public OrderHeaderLambda5() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$OrderHeaderKt$5.invoke$lambda$0();
    }
}
