/*
 * Binds a bottom sheet laid out in a ConstraintLayout: a fragment container, back and forward
 * buttons with a progress indicator, an initiate-transfer button in its own frame, a progress
 * frame, an overlay view and two message texts. inflate builds the tree from
 * R.layout.tickets_fragment_base_bottom_sheet. bind looks up eleven children by id in declaration
 * order and fails on the first one not found. The root itself is exposed twice, as getRoot() and
 * as ticketsPostingTransferDialog, so changes made through either field affect the same view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentBaseBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout bottomControlsBar;

    public final Button ticketsBtnInitiateTransfer;

    public final FrameLayout ticketsFlInitiateTransfer;

    public final FrameLayout ticketsFlProgress;

    public final FrameLayout ticketsFragmentsContainer;

    public final ProgressBar ticketsPbForward;

    /**
     * Not a separate child: bind assigns the root to this field, so it is always the same object
     * that getRoot returns.
     */
    public final ConstraintLayout ticketsPostingTransferDialog;

    /**
     * Typed as plain View, so any widget class with this id satisfies bind without a cast.
     */
    public final View ticketsResellOverlayMain;

    public final AppCompatButton ticketsTvBack;

    public final AppCompatButton ticketsTvForward;

    public final TextView ticketsTvMessageSell;

    public final TextView ticketsTvMessageSend;

    private TicketsFragmentBaseBottomSheetBinding(ConstraintLayout rootView, FrameLayout bottomControlsBar, Button ticketsBtnInitiateTransfer, FrameLayout ticketsFlInitiateTransfer, FrameLayout ticketsFlProgress, FrameLayout ticketsFragmentsContainer, ProgressBar ticketsPbForward, ConstraintLayout ticketsPostingTransferDialog, View ticketsResellOverlayMain, AppCompatButton ticketsTvBack, AppCompatButton ticketsTvForward, TextView ticketsTvMessageSell, TextView ticketsTvMessageSend) {
        this.rootView = rootView;
        this.bottomControlsBar = bottomControlsBar;
        this.ticketsBtnInitiateTransfer = ticketsBtnInitiateTransfer;
        this.ticketsFlInitiateTransfer = ticketsFlInitiateTransfer;
        this.ticketsFlProgress = ticketsFlProgress;
        this.ticketsFragmentsContainer = ticketsFragmentsContainer;
        this.ticketsPbForward = ticketsPbForward;
        this.ticketsPostingTransferDialog = ticketsPostingTransferDialog;
        this.ticketsResellOverlayMain = ticketsResellOverlayMain;
        this.ticketsTvBack = ticketsTvBack;
        this.ticketsTvForward = ticketsTvForward;
        this.ticketsTvMessageSell = ticketsTvMessageSell;
        this.ticketsTvMessageSend = ticketsTvMessageSend;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TicketsFragmentBaseBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent with attach set to false lets the root receive layout params suited
     * to that parent. Insertion is left to the addView call below, which requires parent to be
     * non-null.
     */
    public static TicketsFragmentBaseBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_fragment_base_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketsFragmentBaseBottomSheetBinding bind(View rootView) {
        int id;
        // id always holds the last id tried, so a break reports exactly that view. For example,
        // with tickets_fl_progress absent, the controls bar, button and transfer frame are found,
        // the exception names tickets_fl_progress, and the remaining seven lookups are skipped.
        missingId: {
            id = R.id.bottom_controls_bar;
            FrameLayout bottomControlsBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomControlsBar == null) {
                break missingId;
            }

            id = R.id.tickets_btn_initiate_transfer;
            Button ticketsBtnInitiateTransfer = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnInitiateTransfer == null) {
                break missingId;
            }

            id = R.id.tickets_fl_initiate_transfer;
            FrameLayout ticketsFlInitiateTransfer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketsFlInitiateTransfer == null) {
                break missingId;
            }

            id = R.id.tickets_fl_progress;
            FrameLayout ticketsFlProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketsFlProgress == null) {
                break missingId;
            }

            id = R.id.tickets_fragments_container;
            FrameLayout ticketsFragmentsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketsFragmentsContainer == null) {
                break missingId;
            }

            id = R.id.tickets_pb_forward;
            ProgressBar ticketsPbForward = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (ticketsPbForward == null) {
                break missingId;
            }

            // The root is assigned directly rather than searched for, so it needs no null check
            // and leaves id unchanged. A root of another type fails here with ClassCastException
            // before the later lookups run.
            ConstraintLayout ticketsPostingTransferDialog = (ConstraintLayout) rootView;

            id = R.id.tickets_resell_overlay_main;
            View ticketsResellOverlayMain = ViewBindings.findChildViewById(rootView, id);
            if (ticketsResellOverlayMain == null) {
                break missingId;
            }

            id = R.id.tickets_tv_back;
            AppCompatButton ticketsTvBack = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvBack == null) {
                break missingId;
            }

            id = R.id.tickets_tv_forward;
            AppCompatButton ticketsTvForward = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvForward == null) {
                break missingId;
            }

            id = R.id.tickets_tv_message_sell;
            TextView ticketsTvMessageSell = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvMessageSell == null) {
                break missingId;
            }

            id = R.id.tickets_tv_message_send;
            TextView ticketsTvMessageSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvMessageSend == null) {
                break missingId;
            }

            // This root cast repeats the one made for ticketsPostingTransferDialog, so both fields
            // and getRoot end up holding one object.
            return new TicketsFragmentBaseBottomSheetBinding((ConstraintLayout) rootView, bottomControlsBar, ticketsBtnInitiateTransfer, ticketsFlInitiateTransfer, ticketsFlProgress, ticketsFragmentsContainer, ticketsPbForward, ticketsPostingTransferDialog, ticketsResellOverlayMain, ticketsTvBack, ticketsTvForward, ticketsTvMessageSell, ticketsTvMessageSend);
        }
        // getResourceName turns the numeric id into its resource name for the message. The
        // exception is thrown rather than null returned, so callers never receive a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
