/*
 * Function0 whose final kind, set once in the constructor, picks which of two static calls every
 * invoke makes and returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenHeaderSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public OrdersScreenHeaderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$OrdersScreenHeaderKt$2.returnUnit();
            // Only kind 0 reaches ComposableSingletons$OrdersScreenHeaderKt$2.returnUnit; every
            // other value, such as 1 or -1, calls onSecondaryAction.
            default:
                return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onSecondaryAction();
        }
    }
}
