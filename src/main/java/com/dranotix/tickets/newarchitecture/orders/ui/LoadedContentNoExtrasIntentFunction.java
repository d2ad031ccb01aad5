/*
 * Function1 adapter that casts its argument to OrdersViewModel.Intent and returns what
 * OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onIntentIgnored gives back; an argument of
 * another type throws ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import kotlin.jvm.functions.Function1;

public final class LoadedContentNoExtrasIntentFunction implements Function1 {
    @Override
    public final Object invoke(Object it2) {
        return OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onIntentIgnored((OrdersViewModel.Intent) it2);
    }
}
