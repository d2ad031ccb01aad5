/*
 * Function0 whose final kind, set once in the constructor, fixes which of two static calls every
 * invoke makes and returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class LoadedContentOrBackPreviewSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public LoadedContentOrBackPreviewSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$OrdersScreenKt$9.unitFromLambda5();
            // Any kind other than 0, such as 1 or -5, lands here, so only 0 reaches
            // ComposableSingletons$OrdersScreenKt$9.unitFromLambda5.
            default:
                return OrdersScreenKt$LoadedContentPreview$1.onNoOpSecond();
        }
    }
}
