/*
 * Implements a stateless Function0 that forwards to invoke$lambda$1 of the first device-limit
 * bottom sheet holder and returns its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class DeviceLimitReachedBottomSheetLambda1 implements kotlin.jvm.functions.Function0 {
    public DeviceLimitReachedBottomSheetLambda1() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$DeviceLimitReachedBottomSheetKt$1.invoke$lambda$1();
    }
}
