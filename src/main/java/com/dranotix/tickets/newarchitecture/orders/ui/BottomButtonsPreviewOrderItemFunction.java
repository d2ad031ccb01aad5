/*
 * Function1 adapter that casts its argument to OrderUIItem and returns what
 * OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onOrderItemIgnored gives back; null
 * passes the cast, while any other type throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem;

import kotlin.jvm.functions.Function1;

public final class BottomButtonsPreviewOrderItemFunction implements Function1 {
    @Override
    public final Object invoke(Object it2) {
        return OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onOrderItemIgnored((OrderUIItem) it2);
    }
}
