package com.dranotix.tickets.newarchitecture.orders.ui.actionbar;

import i90.l_2;

/**
 * Forwards each action to the tenth singleton's onAction and returns its result.
 */
public final class FloatingActionBarLambda10 implements l_2 {
    @Override
    public final Object invoke(Object orderAction) {
        // The cast throws ClassCastException for any non-OrderAction argument; null passes
        // through.
        return ComposableSingletons$FloatingActionBarKt$10.onAction(
            (OrderAction) orderAction
        );
    }
}
