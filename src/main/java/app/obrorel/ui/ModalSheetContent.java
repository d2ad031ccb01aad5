/*
 * Body lambda for a modal bottom sheet. It receives the sheet's ColumnScope, the composer and the
 * changed flags, and renders TicketDetailsUi.TicketDetailsContent for the captured details and
 * dismiss callback.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import app.ui.layout.ColumnScope;

import com.allevan.leapmobile.ticketing.ticketsscan.ui.TicketDetailsUi;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;

import core.Unit;

import functions.Function0;
import functions.Function3;

import jvm.Intrinsics;

public final class ModalSheetContent implements Function3 {
    public final ObroRelState.Details details;
    public final Function0 onDismiss;

    public ModalSheetContent(ObroRelState.Details details, Function0 onDismiss) {
        this.details = details;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope ModalBottomSheet = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(ModalBottomSheet, "$this$ModalBottomSheet");
        // With flags 16, 16 & 17 == 16, so the first argument is false and the composer may skip
        // to the group end. With 0 or 17 the first argument is true and the details are emitted.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            // Flags 0 are passed here rather than being taken from intValue.
            TicketDetailsUi.TicketDetailsContent(this.details, this.onDismiss, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
