/*
 * Function0 whose final kind, fixed at construction, chooses between two static calls on every
 * invoke and returns the chosen call's result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenEightOrPreviewSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public OrdersScreenEightOrPreviewSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$OrdersScreenKt$8.unitFromLambda3();
            // Kind 0 alone reaches ComposableSingletons$OrdersScreenKt$8.unitFromLambda3; 1, -1 or
            // any other value ends here.
            default:
                return OrdersScreenKt$LoadedContentPreview$1.onNoOpSixth();
        }
    }
}
