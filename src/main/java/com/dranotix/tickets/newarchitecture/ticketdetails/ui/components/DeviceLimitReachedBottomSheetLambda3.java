/*
 * Implements a stateless Function0 that forwards to invoke$lambda$0 of the first device-limit
 * bottom sheet holder; class number 3 maps to index 0.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components;

public final class DeviceLimitReachedBottomSheetLambda3 implements kotlin.jvm.functions.Function0 {
    public DeviceLimitReachedBottomSheetLambda3() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$DeviceLimitReachedBottomSheetKt$1.invoke$lambda$0();
    }
}
