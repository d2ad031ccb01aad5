/*
 * Implements Function1 by casting its argument to String, so non-Strings throw ClassCastException,
 * and returning onOrderSelected's result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function1;

public final class OrderSelectorPreviewTitleLambda implements Function1 {
    @Override
    public final Object invoke(Object all) {
        return OrderSelectorBottomSheetKt$OrderSelectorBottomSheetPreview$1.onOrderSelected((String) all);
    }
}
