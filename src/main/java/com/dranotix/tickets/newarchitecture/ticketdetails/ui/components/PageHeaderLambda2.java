/*
 * Implements a stateless Function0 that forwards to the page header's third holder, so class
 * number 2 maps to holder 3.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class PageHeaderLambda2 implements kotlin.jvm.functions.Function0 {
    public PageHeaderLambda2() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$PageHeaderKt$3.invoke$lambda$0();
    }
}
