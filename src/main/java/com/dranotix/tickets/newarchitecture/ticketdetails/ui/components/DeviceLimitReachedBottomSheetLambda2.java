/*
 * Implements a stateless Function0 that forwards to invoke$lambda$2 of the first device-limit
 * bottom sheet holder and returns its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class DeviceLimitReachedBottomSheetLambda2 implements kotlin.jvm.functions.Function0 {
    public DeviceLimitReachedBottomSheetLambda2() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$DeviceLimitReachedBottomSheetKt$1.invoke$lambda$2();
    }
}
