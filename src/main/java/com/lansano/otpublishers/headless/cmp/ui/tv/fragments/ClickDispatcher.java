/*
 * Routes one view click to one of five unrelated handlers, chosen by the integer kind fixed at
 * construction. The target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException only when the click arrives.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which handler receives the click
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((A) target).E();
                return;
            // Kind 1 forwards the click to every listener in the picker's b collection in
            // iteration order, then dismisses the picker, so all listeners run before the dialog
            // goes away.
            case 1:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) target;
                Iterator it = materialDatePicker.b.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                materialDatePicker.dismiss();
                return;
            case 2:
                TmxTransferDialogView.D((TmxTransferDialogView) target, view);
                return;
            case 3:
                TmxSingleTicketVariantView.G((kotlin.jvm.functions.Function0) target, view);
                return;
            // Any kind other than 0 to 3 lands here.
            default:
                TmxSingleTicketVariantView.x((TmxSingleTicketVariantView) target, view);
                return;
        }
    }
}
