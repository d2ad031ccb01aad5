/*
 * Function0 adapter with no state; invoke returns OrdersScreenKt$LoadedContent$4.unit() as its
 * result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class LoadedContentFourSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersScreenKt$LoadedContent$4.unit();
    }
}
