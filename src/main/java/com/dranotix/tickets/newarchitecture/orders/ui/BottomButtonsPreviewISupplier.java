/*
 * Function0 adapter with no state; invoke returns the result of
 * OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onNoOpSixth unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui;

import kotlin.jvm.functions.Function0;

public final class BottomButtonsPreviewISupplier implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersScreenKt$LoadedContentWithBottomButtonsPreview$1.onNoOpSixth();
    }
}
