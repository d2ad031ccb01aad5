/*
 * Implements a stateless Function0 that forwards to the page header's second holder, so class
 * number 1 maps to holder 2.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class PageHeaderLambda1 implements kotlin.jvm.functions.Function0 {
    public PageHeaderLambda1() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$PageHeaderKt$2.invoke$lambda$0();
    }
}
