/*
 * Kotlin Function0 with no state whose invoke returns the result of a single static helper call.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode;


public final class HiddenBarcodeFirstContent implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$HiddenBarcodeKt$1.returnUnit();
    }
}
