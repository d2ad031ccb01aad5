/*
 * Function1 adapter that casts its argument to OrderUIItem and returns what
 * OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onOrderItemClick gives back; an argument of
 * another type throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem;

import kotlin.jvm.functions.Function1;

public final class LoadingOverlayPreviewOrderItemFunction implements Function1 {
    @Override
    public final Object invoke(Object it2) {
        return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onOrderItemClick((OrderUIItem) it2);
    }
}
