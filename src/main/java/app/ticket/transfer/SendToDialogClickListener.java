/*
 * Stateless listener that hands every dialog click to
 * TmxSendToView.onContactsAppDisabledDismissed, with the dialog and the button index.
 */
package app.ticket.transfer;

import android.content.DialogInterface;

import com.dranotix.tickets.transfer.TmxSendToView;

final public class SendToDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TmxSendToView.onContactsAppDisabledDismissed(dialog, which);
    }
}
