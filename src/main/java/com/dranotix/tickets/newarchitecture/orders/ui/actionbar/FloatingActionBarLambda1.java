/*
 * Implements Function1 for one OrderAction: invoke casts its argument, so any other type throws
 * ClassCastException, and returns onAction's result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.actionbar;

import kotlin.jvm.functions.Function1;

public final class FloatingActionBarLambda1 implements Function1 {
    @Override
    public final Object invoke(Object orderAction) {
        return ComposableSingletons$FloatingActionBarKt$1.onAction(
            (OrderAction) orderAction
        );
    }
}
