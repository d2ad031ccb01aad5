/*
 * Stateless Function0 whose invoke takes no input and returns whatever the single onDismiss call
 * returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

public final class MobileTransferInProgressLambda2A implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$MobileTransferBottomSheetInProgressKt$2.onDismiss();
    }
}
