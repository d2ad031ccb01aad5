/*
 * No-argument Kotlin function object whose invoke just delegates to one static helper and returns
 * its result.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet;


public final class TicketInfoBottomSheetPreview implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {

        return TicketInformationBottomSheetKt$TicketInfoBottomSheetPreview$1.returnUnit();
    }
}
