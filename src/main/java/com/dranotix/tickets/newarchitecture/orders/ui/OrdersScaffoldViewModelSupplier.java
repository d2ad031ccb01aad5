package com.dranotix.tickets.newarchitecture.orders.ui;

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Carries one captured argument, whose runtime type must match kind.
 */
public final class OrdersScaffoldViewModelSupplier implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int kind;
    // Captured value: the view model or the tab callback, depending on kind.
    public final Object argument;

    public OrdersScaffoldViewModelSupplier(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        // Kind 0 needs an OrdersViewModel and any other kind a Function1, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return OrdersScaffoldKt$OrdersScaffold$6.dismissSheet((OrdersViewModel) argument);
            default:
                return OrdersScreenTabRowKt$OrdersScreenTabRow$2.onTabSelected((Function1) argument);
        }
    }
}
