/*
 * Confirmation dialog for cancelling a ticket transfer. onCreate reads the transfer id, order id
 * and host and streaming flags from the arguments, then builds a CancelTransferPresenter and hands
 * it the listener field. setListener therefore has to be called before onCreate for the presenter
 * to receive the listener. OK dismisses the dialog and asks the presenter to cancel, with the host
 * flag choosing the HOST or ARCHTICS source; Cancel detaches the listener and dismisses.
 * onDestroyView clears the presenter's state.
 */
package com.dranotix.tickets.transfer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions;
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment responsible to show the user a dialog that asks for him/her to confirm the cancellation
 * of the ticket transfer.
 */
public final class TmxCancelTransferView extends DialogFragment {

    public TmxCancelTransferListener listener;
    public CancelTransferPresenter presenter;

    public String transferId;
    public String orderId;
    public boolean hostTicket;
    public boolean streamingEvent;

    /**
     * With null arguments nothing is set, so the ids stay null and both flags stay false.
     */
    public static TmxCancelTransferView newInstance(final Bundle arguments) {
        final TmxCancelTransferView view = new TmxCancelTransferView();
        if (arguments != null) {
            view.setArguments(arguments);
        }

        return view;
    }

    /**
     * Puts the transfer and order ids into a bundle and sends it to the analytics handler as a
     * transfer-cancelled action.
     */
    public void sendCancelledAnalytics() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(
                UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.getActionDataName(),
                this.transferId);
        bundle.putString(
                UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.getActionDataName(),
                this.orderId);
        intent.putExtras(bundle);
        UserAnalyticsDelegate.INSTANCE.getHandler().sendAnalyticsEvent(
                new UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.getActionName(), bundle));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();

        // A new presenter is made on each onCreate, including recreation, and receives the raw
        // arguments bundle.
        presenter = new CancelTransferPresenter(this, arguments, UserInfoManager.Companion.getInstance(),
                TokenManager.Companion.getInstance(), ConfigManager.getInstance());
        // The listener is copied once here; later setListener calls do not reach this presenter.
        presenter.setListener(listener);

        if (arguments != null) {
            this.transferId = arguments.getString("transfer_id");
            this.orderId = arguments.getString("order_id");
            // Missing flags default to false, which selects the ARCHTICS source and a
            // non-streaming event.
            this.hostTicket = arguments.getBoolean("is_host_ticket", false);
            this.streamingEvent = arguments.getBoolean("is_streaming_event", false);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens at dialog creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.tickets_fragment_cancel_dialog, container, false);

        final AppCompatTextView textCancelPrompt
                = layout.findViewById(R.id.tickets_transfer_cancel_alert_prompt_message);


        final AppCompatButton cancelButton
                = layout.findViewById(R.id.tickets_btn_cancel);
        final AppCompatButton okButton
                = layout.findViewById(R.id.tickets_btn_okay);

        cancelButton.setOnClickListener(cancelClickListener);
        okButton.setOnClickListener(okClickListener);

        final List<View> views = new ArrayList<>();
        views.add(textCancelPrompt);
        views.add(cancelButton);
        views.add(okButton);

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs whenever the view is torn down, including on dismiss from either button.
        presenter.clearState();
    }

    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Detaches the listener first so the presenter no longer reports to it.
            presenter.setListener(null);
            dismiss();
        }
    };

    public final View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the cancel call, so the presenter's request runs
            // after the dialog is gone; event id, event code and encoded order id come straight
            // from the arguments and may be null.
            dismiss();
            presenter.cancelTransfer(transferId, orderId, hostTicket ? EventSource.HOST : EventSource.ARCHTICS,
                    streamingEvent, argument("event_id"), argument("event_code"), argument("encoded_order_id"), false);
        }
    };

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    private String argument(final String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    public void setListener(final TmxCancelTransferListener l) {
        this.listener = l;
    }
}
