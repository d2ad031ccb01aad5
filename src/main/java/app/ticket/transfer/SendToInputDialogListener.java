/*
 * Handles a dialog confirm click in one of two modes chosen by kind. Kind 0 forwards to
 * TmxSendToView.onEmailOrPhoneConfirmed, and other kinds pass the EditText's text to a
 * one-argument callback.
 */
package app.ticket.transfer;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dranotix.tickets.transfer.TmxSendToView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

final public class SendToInputDialogListener implements DialogInterface.OnClickListener {

    /**
     * Kind 0 expects target as TmxSendToView and input as ObjectRef; any other kind expects an Function1
     * callback and an EditText.
     */
    public final int kind;
    public final Object target;
    public final Object input;

    public SendToInputDialogListener(int kind, Object target, Object input) {
        this.kind = kind;
        this.target = target;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            TmxSendToView.onEmailOrPhoneConfirmed((TmxSendToView) target, (ObjectRef) input, dialog, which);
        } else {
            Function1 callback = (Function1) target;
            EditText editText = (EditText) input;
            if(callback !=null) {
                // The text is read at click time, so edits made up to the click are included. A
                // null callback skips reading the text entirely.
                callback.invoke(editText.getText().toString());
            }
        }
    }

}
