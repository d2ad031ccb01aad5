package app.ticket.transfer;

import android.content.DialogInterface;

import com.dranotix.tickets.transfer.TmxSendToView;

import i90.a_2;

final public class SendToConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Kind 0 treats target as a TmxSendToView; any other kind treats it as an a_2 callback.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target, then kind.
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
            a_2 callBack = (a_2) target;
            // A null callback ignores the click.
            if(callBack !=null){
                callBack.invoke();
            }
        }
    }

}
