/*
 * Function0 that keeps one final int kind from its constructor and, on each invoke, calls one of
 * two static methods from different preview holders and returns that result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class LoadingOverlayPreviewOrNoExtrasSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;

    public LoadingOverlayPreviewOrNoExtrasSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onLeadingAction();
            // Every kind except 0, for example 1 or 9, falls through to
            // OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onNoOpFourth.
            default:
                return OrdersScreenKt$LoadedContentPreviewWithNoExtras$1.onNoOpFourth();
        }
    }
}
