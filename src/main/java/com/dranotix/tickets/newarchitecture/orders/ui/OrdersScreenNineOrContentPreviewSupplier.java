/*
 * Function0 whose final kind, set once in the constructor, picks which of two static calls every
 * invoke makes and returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenNineOrContentPreviewSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public OrdersScreenNineOrContentPreviewSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$OrdersScreenKt$9.unitFromLambda3();
            // Only kind 0 reaches ComposableSingletons$OrdersScreenKt$9.unitFromLambda3; any other
            // value, such as 1 or -3, ends here.
            default:
                return OrdersScreenKt$LoadedContentPreview$1.onNoOpFourth();
        }
    }
}
