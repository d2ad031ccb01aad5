package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;

import o3.d0_2;
import o3.i_2;
import o3.j0_2;

import u80.g0_2;

public final class SetupLambda implements i90.l_2 {
    public final String barcodeContent;
    public final int kind;

    /**
     * kind 0 delegates to setClearedSemanticsText. Any other kind runs the inline branch.
     */
    public SetupLambda(String str, int i) {
        this.kind = i;
        this.barcodeContent = str;
    }

    @Override
    public final Object invoke(Object obj) {
        o3.k0_2 receiver = (o3.k0_2) obj;
        switch (this.kind) {
            case 0:
                return EventTicketItemBarcodeKt.setClearedSemanticsText(this.barcodeContent, receiver);
            default:
                q90.l_2<Object>[] properties = o3.h0_2.a;
                j0_2 key = d0_2.k_3;
                q90.l_2<Object> property = o3.h0_2.a[3];
                i_2 value = new i_2(1);
                // The keyed value is added to the receiver before o3.h0_2.i runs with the barcode
                // text.
                receiver.a(key, value);
                o3.h0_2.i(this.barcodeContent, receiver);
                return g0_2.a;
        }
    }
}
