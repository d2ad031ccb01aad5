/*
 * Function0 that keeps a final int kind and, on each invoke, dispatches to one of three static
 * methods and returns what that method returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class OrdersScreenMultiSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public OrdersScreenMultiSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$OrdersScreenHeaderKt$1.returnUnit();
            case 1:
                return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onPrimaryAction();
            // Kinds 0 and 1 have their own cases; any other value, such as 2 or -7, calls
            // OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onNoOpFourth.
            default:
                return OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onNoOpFourth();
        }
    }
}
