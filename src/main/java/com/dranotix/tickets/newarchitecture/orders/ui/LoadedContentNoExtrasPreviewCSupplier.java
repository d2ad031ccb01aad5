/*
 * Function0 adapter with no state; invoke returns the result of
 * OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onNoOpSecond unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class LoadedContentNoExtrasPreviewCSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onNoOpSecond();
    }
}
