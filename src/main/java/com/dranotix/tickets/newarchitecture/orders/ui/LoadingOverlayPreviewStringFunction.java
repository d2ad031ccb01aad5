/*
 * Function1 adapter that casts its argument to String and returns the result of
 * OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onStringEvent; a non-String argument throws
 * ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function1;

public final class LoadingOverlayPreviewStringFunction implements Function1 {
    @Override
    public final Object invoke(Object it) {
        return OrdersScreenKt$LoadedContentLoadingOverlayPreview$1.onStringEvent((String) it);
    }
}
