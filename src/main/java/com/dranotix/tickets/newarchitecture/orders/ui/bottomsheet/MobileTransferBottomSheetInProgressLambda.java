/*
 * Implements a stateless Kotlin Function0 whose invoke() calls invoke$lambda$0 on the in-progress
 * mobile transfer bottom sheet holder and returns that result unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet;

public final class MobileTransferBottomSheetInProgressLambda implements kotlin.jvm.functions.Function0 {
    public MobileTransferBottomSheetInProgressLambda() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$MobileTransferBottomSheetInProgressKt$1.invoke$lambda$0();
    }
}
