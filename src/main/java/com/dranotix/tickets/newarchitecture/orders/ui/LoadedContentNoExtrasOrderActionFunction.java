/*
 * Function1 adapter that casts its argument to OrderAction and returns what
 * OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onActionIgnored gives back; an argument of
 * another type throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction;

import kotlin.jvm.functions.Function1;

public final class LoadedContentNoExtrasOrderActionFunction implements Function1 {
    @Override
    public final Object invoke(Object it2) {
        return OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onActionIgnored((OrderAction) it2);
    }
}
