/*
 * Function0 whose final kind, set once in the constructor, picks which of two static calls every
 * invoke makes and returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenNineOrPreviewSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public OrdersScreenNineOrPreviewSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$OrdersScreenKt$8.unitFromLambda5();
            // Only kind 0 reaches ComposableSingletons$OrdersScreenKt$8.unitFromLambda5; any other
            // value, such as 1 or 42, ends here.
            default:
                return OrdersScreenKt$LoadedContentPreview$1.onNoOpThird();
        }
    }
}
