package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import i90.a_2;

/**
 * Takes no input; returns the in-progress sheet's onDismiss result unchanged.
 */
public final class MobileTransferInProgressLambda2A implements a_2 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$MobileTransferBottomSheetInProgressKt$2.onDismiss();
    }
}
