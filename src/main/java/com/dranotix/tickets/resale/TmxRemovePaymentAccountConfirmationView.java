/*
 * Builds a confirmation dialog fragment with its own layout. newInstance attaches optional
 * arguments, onCreateDialog removes the window title, and onCreateView inflates the layout, may
 * replace the message from the arguments, and wires the two buttons. setListener must be called
 * before okay is pressed, or the confirmation reaches no one. The listener is a plain field, so a
 * fragment the system recreates through the no-argument constructor starts without one.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

/**
 * Confirmation dialog whose cancel and okay buttons both look up a listener, then dismiss; okay
 * first tells the listener that the removal is confirmed.
 */
public class TmxRemovePaymentAccountConfirmationView extends DialogFragment {

    /**
     * Created once in the constructor and shared by every view that onCreateView inflates, so a
     * recreated view reuses the same handlers.
     */
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener okayClickListener;
    private RemovePaymentAccountConfirmationListener listener;

    public TmxRemovePaymentAccountConfirmationView() {
        this.cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never calls the listener; it only dismisses.
                TmxRemovePaymentAccountConfirmationView.getListener(TmxRemovePaymentAccountConfirmationView.this);
                TmxRemovePaymentAccountConfirmationView.this.dismiss();
            }
        };
        this.okayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemovePaymentAccountConfirmationListener listener = TmxRemovePaymentAccountConfirmationView.getListener(TmxRemovePaymentAccountConfirmationView.this);
                // Skipped when setListener was never called; okay then just dismisses, like
                // cancel.
                if (listener != null) {
                    listener.onRemovePaymentAccountConfirmed();
                }
                // Runs after the callback, so the listener is notified before the dialog is
                // dismissed.
                TmxRemovePaymentAccountConfirmationView.this.dismiss();
            }
        };
    }



    // Null until setListener is called.
    public static RemovePaymentAccountConfirmationListener getListener(TmxRemovePaymentAccountConfirmationView view) {
        return view.listener;
    }


    /**
     * The listener okay tells; getListener returns it.
     */
    public void setListener(RemovePaymentAccountConfirmationListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * With a null bundle the arguments stay unset, and onCreateView keeps the layout's default
     * message.
     */
    public static TmxRemovePaymentAccountConfirmationView newInstance(Bundle args) {
        TmxRemovePaymentAccountConfirmationView fragment = new TmxRemovePaymentAccountConfirmationView();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before the dialog's
        // content is set, so it is done here before the dialog is returned.
        d.requestWindowFeature(1);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tickets_fragment_cancel_resale_dialog, container, false);
        AppCompatButton btnCancelResale = (AppCompatButton) v.findViewById(R.id.tickets_btn_cancel_resale);
        AppCompatButton btnOkayResale = (AppCompatButton) v.findViewById(R.id.tickets_btn_okay_resale);
        // Cast to AppCompatTextView but held as a TextView; if the layout uses another type, the
        // cast throws ClassCastException.
        TextView tvCancelDialog = (AppCompatTextView) v.findViewById(R.id.tickets_tv_cancel_confirmation_message);
        Bundle b = this.getArguments();
        if (b != null) {
            // A missing key and an empty value both fail the isEmpty check and keep the layout's
            // text; for example, a bundle mapping cancel_dialog_confirmation_message to "Remove
            // card?" shows that string instead.
            String dialogCancelMessage = b.getString("cancel_dialog_confirmation_message", "");
            if (!TextUtils.isEmpty(dialogCancelMessage)) {
                tvCancelDialog.setText(dialogCancelMessage);
            }
        }
        // Both buttons take the listeners made in the constructor, so pressing either one ends by
        // dismissing the dialog.
        btnCancelResale.setOnClickListener(this.cancelClickListener);
        btnOkayResale.setOnClickListener(this.okayClickListener);
        return v;
    }
}
