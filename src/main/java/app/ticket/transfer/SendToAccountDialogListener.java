/*
 * Dialog click listener that forwards each click to TmxSendToView.onEmailOrPhoneItemSelected,
 * together with the captured view and ObjectRef. The same ObjectRef instance is passed on, so the
 * handler works on the shared holder.
 */
package app.ticket.transfer;

import android.content.DialogInterface;

import com.dranotix.tickets.transfer.TmxSendToView;

import kotlin.jvm.internal.Ref.ObjectRef;

final public class SendToAccountDialogListener implements DialogInterface.OnClickListener {

    public final ObjectRef accountHolder;
    public final TmxSendToView sendToView;

    public SendToAccountDialogListener(ObjectRef accountHolder, TmxSendToView sendToView) {
        this.accountHolder = accountHolder;
        this.sendToView = sendToView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TmxSendToView.onEmailOrPhoneItemSelected(sendToView, accountHolder, dialog, which);
    }

}
