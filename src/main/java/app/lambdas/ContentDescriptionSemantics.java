/*
 * Semantics callback whose behaviour is set by kind. Kind 0 passes a non-null string to h0_2.f and
 * otherwise hands the receiver to h0_2.c. Kind 1 delegates to EventTicketItemBarcodeDetailsKt.e.
 * Any other kind calls h0_2.c only when the string is non-null and hc0.w_2.g0 returns false for
 * it. The string is fixed at construction and read by every branch.
 */
package app.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeDetailsKt;

import o3.h0_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;


public final class ContentDescriptionSemantics implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final String contentDescription;

    public ContentDescriptionSemantics(String contentDescription, int kind) {
        this.kind = kind;
        this.contentDescription = contentDescription;
    }

    //kotlin.jvm.functions.Function1
    @Override
    public final Object invoke(Object obj) {
        // default is written first but runs only for kinds other than 0 and 1, because Java
        // matches switch cases by value, not by position.
        switch (kind) {
            default:
                final SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$semantics, "$this$semantics");
                String description = this.contentDescription;
                if (description != null && !hc0.w_2.g0(description)) {
                    h0_2.c($this$semantics);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                SemanticsPropertyReceiver sem = (SemanticsPropertyReceiver) obj;
                // Returns whatever e returns rather than Unit, and the receiver is not
                // null-checked before the cast.
                return EventTicketItemBarcodeDetailsKt.e(this.contentDescription, sem);
            case 0:
                SemanticsPropertyReceiver $this$semantics_1 = (SemanticsPropertyReceiver) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$semantics_1, "$this$semantics");
                description = this.contentDescription;
                if (description != null) {
                    h0_2.f(description, $this$semantics_1);
                } else {
                    h0_2.c($this$semantics_1);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
