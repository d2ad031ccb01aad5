/*
 * Routes a dialog button click by kind: kind 0 goes to
 * TmxSendToView.onEmailOrPhoneDialogCancelled, and other kinds run a no-argument callback.
 */
package app.ticket.transfer;

import android.content.DialogInterface;

import com.dranotix.tickets.transfer.TmxSendToView;

import kotlin.jvm.functions.Function0;

final public class SendToConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Kind 0 treats target as a TmxSendToView; any other kind treats it as an Function0 callback.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, unlike SendToInputDialogListener.
     */
    public SendToConfirmDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            TmxSendToView.onEmailOrPhoneDialogCancelled(
                    (TmxSendToView) target, dialog, which
            );
        } else {
            Function0 callBack = (Function0) target;
            // A null callback makes the click a no-op. A target of the wrong type throws
            // ClassCastException at the cast.
            if(callBack !=null){
                callBack.invoke();
            }
        }
    }

}
