/*
 * Kotlin Function0 with no state; invoke delegates to one static helper and returns its result.
 */
package com.dranotix.tickets.util.extensions;


public final class BottomSheetWrapperPreview implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {

        return ViewExtensionsKt$BottomSheetWrapper$2.returnUnit();
    }
}
