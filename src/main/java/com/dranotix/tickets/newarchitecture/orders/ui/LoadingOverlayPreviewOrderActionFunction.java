/*
 * Function1 whose final int kind, set in the constructor, picks both the static call and the cast
 * applied to the argument, then returns that call's result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import kotlin.jvm.functions.Function1;

public final class LoadingOverlayPreviewOrderActionFunction implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public LoadingOverlayPreviewOrderActionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it2) {
        switch (kind) {
            case 0:
                // Kind 0 expects an OrderAction; passing an Intent to an instance built with kind
                // 0 throws ClassCastException here.
                return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onOrderActionClick((OrderAction) it2);
            default:
                // Any other kind, such as 1, casts to OrdersViewModel.Intent instead, so the
                // caller must pass the type matching the kind it chose.
                return OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onIntentIgnored((OrdersViewModel.Intent) it2);
        }
    }
}
