package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import kotlin.jvm.functions.Function0;
import p0.k0_2;

/**
 * Carries one captured argument whose expected type depends on kind.
 */
public final class OrdersScaffoldViewModelContentSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;
    // Captured value: the view model or the content state, depending on kind.
    public final Object argument;

    public OrdersScaffoldViewModelContentSupplier(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        // Kind 0 casts to OrdersViewModel and every other kind to k0_2, and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return OrdersScaffoldKt$OrdersScaffold$6.onViewModelAction((OrdersViewModel) argument);
            default:
                return OrdersScreenKt$LoadedContent$2$1.handleState((k0_2) argument);
        }
    }
}
