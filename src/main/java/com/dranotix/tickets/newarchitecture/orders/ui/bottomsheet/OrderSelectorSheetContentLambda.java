/*
 * Captures the selector's items, title, subtitle and selection callback, then on invoke passes
 * them with the a0_2 argument to sheetContent and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function1;
import java.util.List;
import p0.a0_2;

public final class OrderSelectorSheetContentLambda implements Function1 {
    public final List items;
    public final Function1 onSelect;
    public final String subtitle;
    public final String title;

    /**
     * Parameter order (items, title, subtitle, onSelect) differs from the sheetContent call order
     * (title, items, subtitle, onSelect, scope), so keep both in step when editing.
     */
    public OrderSelectorSheetContentLambda(List items, String title, String subtitle, Function1 onSelect) {
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 onSelect = this.onSelect;
        // An argument that is not an a0_2 throws ClassCastException here.
        a0_2 scope = (a0_2) obj;
        return OrderSelectorBottomSheetKt$OrderSelectorBottomSheet$1.sheetContent(this.title, this.items, this.subtitle, onSelect, scope);
    }
}
