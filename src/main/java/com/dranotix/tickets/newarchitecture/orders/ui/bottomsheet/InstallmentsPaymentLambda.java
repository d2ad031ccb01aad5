/*
 * Stateless Function0 whose invoke returns whatever the single onDismiss call returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class InstallmentsPaymentLambda implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$InstallmentsPaymentBottomSheetKt$2.onDismiss();
    }
}
