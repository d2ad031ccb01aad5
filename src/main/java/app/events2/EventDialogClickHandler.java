/*
 * Forwards a dialog button click, with its dialog and button index, to one of two static handlers:
 * kind 0 to the events container fragment, and every other kind to the ticket barcode view.
 */
package app.events2;

import android.content.DialogInterface;

import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.eventlist.EventsContainerFragment;

public final class EventDialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public EventDialogClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                EventsContainerFragment.C(dialog, which);
                return;
            default:
                TmxTicketBarcodeView.K(dialog, which);
                return;
        }
    }
}
