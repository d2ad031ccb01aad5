package com.dranotix.tickets.util.extensions;

import i90.Function0;

/**
 * Stateless no-argument callback that forwards to a static helper. It has no fields, so one
 * instance can be shared.
 */
public final class BottomSheetWrapperPreview implements Function0 {

    @Override
    public final Object invoke() {

        return ViewExtensionsKt$BottomSheetWrapper$2.returnUnit();
    }
}
