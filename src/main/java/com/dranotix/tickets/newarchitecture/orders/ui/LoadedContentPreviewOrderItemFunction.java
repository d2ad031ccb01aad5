/*
 * Function1 adapter that casts its argument to OrderUIItem and returns what
 * OrdersScreenKt$LoadedContentPreview$1.onOrderItemIgnored gives back; an argument of another type
 * throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem;

import kotlin.jvm.functions.Function1;

public final class LoadedContentPreviewOrderItemFunction implements Function1 {
    @Override
    public final Object invoke(Object it2) {
        return OrdersScreenKt$LoadedContentPreview$1.onOrderItemIgnored((OrderUIItem) it2);
    }
}
