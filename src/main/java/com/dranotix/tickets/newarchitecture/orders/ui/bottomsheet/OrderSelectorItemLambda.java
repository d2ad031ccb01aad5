/*
 * Casts its argument to OrderSelectorUIItem and returns the key that itemKey computes for it;
 * other types throw ClassCastException.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function1;

public final class OrderSelectorItemLambda implements Function1 {
    @Override
    public final Object invoke(Object item) {
        return OrderSelectorBottomSheetKt$OrderSelectorBottomSheet$1.itemKey(
            (OrderSelectorUIItem) item
        );
    }
}
