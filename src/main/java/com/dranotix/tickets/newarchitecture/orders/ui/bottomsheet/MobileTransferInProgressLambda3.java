package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import i90.a_2;

/**
 * Takes no input; returns the in-progress sheet's onPrimaryClick result unchanged.
 */
public final class MobileTransferInProgressLambda3 implements a_2 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$MobileTransferBottomSheetInProgressKt$1.onPrimaryClick();
    }
}
