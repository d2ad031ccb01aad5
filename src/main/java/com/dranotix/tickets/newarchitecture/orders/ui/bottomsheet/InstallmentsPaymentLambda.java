package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import i90.a_2;

/**
 * Takes no input; returns the installments sheet's onDismiss result unchanged.
 */
public final class InstallmentsPaymentLambda implements a_2 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$InstallmentsPaymentBottomSheetKt$2.onDismiss();
    }
}
