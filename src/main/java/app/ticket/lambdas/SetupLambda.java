/*
 * Applies semantics to a SemanticsPropertyReceiver for a stored string, with kind choosing the
 * setup: kind 0 delegates to EventTicketItemBarcodeKt.setClearedSemanticsText, and any other kind
 * writes a key and value on the receiver itself before passing the string on.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;

import o3.d0_2;
import o3.i_2;
import o3.j0_2;

import kotlin.Unit;

public final class SetupLambda implements kotlin.jvm.functions.Function1 {
    public final String barcodeContent;
    public final int kind;

    public SetupLambda(String str, int i) {
        this.kind = i;
        this.barcodeContent = str;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
        switch (this.kind) {
            case 0:
                return EventTicketItemBarcodeKt.setClearedSemanticsText(this.barcodeContent, receiver);
            default:
                kotlin.reflect.KProperty<Object>[] properties = o3.h0_2.a;
                j0_2 key = d0_2.k_3;
                kotlin.reflect.KProperty<Object> property = o3.h0_2.a[3];
                i_2 value = new i_2(1);
                // This write happens before the string goes to o3.h0_2.i, and the branch returns
                // Unit.INSTANCE whatever that call does.
                receiver.a(key, value);
                o3.h0_2.i(this.barcodeContent, receiver);
                return Unit.INSTANCE;
        }
    }
}
