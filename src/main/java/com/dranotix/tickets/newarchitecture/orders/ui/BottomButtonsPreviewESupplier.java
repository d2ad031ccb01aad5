/*
 * Function0 adapter with no state; invoke returns the result of
 * OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onNoOpThird unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class BottomButtonsPreviewESupplier implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onNoOpThird();
    }
}
