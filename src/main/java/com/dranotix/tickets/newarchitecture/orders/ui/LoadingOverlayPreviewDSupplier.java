/*
 * Function0 adapter with no state; invoke returns the result of
 * OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onTrailingAction unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class LoadingOverlayPreviewDSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onTrailingAction();
    }
}
