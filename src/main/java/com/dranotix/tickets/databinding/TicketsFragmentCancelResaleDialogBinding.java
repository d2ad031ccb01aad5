/*
 * Binds a dialog layout made of a FrameLayout root holding two buttons and a message text. inflate
 * builds the tree from R.layout.tickets_fragment_cancel_resale_dialog and passes it to bind. bind
 * resolves the three children in that order and returns a binding only when all are found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentCancelResaleDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppCompatButton ticketsBtnCancelResale;

    public final AppCompatButton ticketsBtnOkayResale;

    public final AppCompatTextView ticketsTvCancelConfirmationMessage;

    private TicketsFragmentCancelResaleDialogBinding(FrameLayout rootView, AppCompatButton ticketsBtnCancelResale, AppCompatButton ticketsBtnOkayResale, AppCompatTextView ticketsTvCancelConfirmationMessage) {
        this.rootView = rootView;
        this.ticketsBtnCancelResale = ticketsBtnCancelResale;
        this.ticketsBtnOkayResale = ticketsBtnOkayResale;
        this.ticketsTvCancelConfirmationMessage = ticketsTvCancelConfirmationMessage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TicketsFragmentCancelResaleDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TicketsFragmentCancelResaleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params during inflation. Actual attachment
        // happens below and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tickets_fragment_cancel_resale_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketsFragmentCancelResaleDialogBinding bind(View rootView) {
        int id;
        // A null result breaks out with id still naming the view just searched. For example, if
        // the okay button is missing, the cancel button is found, id becomes
        // R.id.tickets_btn_okay_resale, and the message text is never looked up.
        missingId: {
            id = R.id.tickets_btn_cancel_resale;
            AppCompatButton ticketsBtnCancelResale = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnCancelResale == null) {
                break missingId;
            }

            id = R.id.tickets_btn_okay_resale;
            AppCompatButton ticketsBtnOkayResale = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnOkayResale == null) {
                break missingId;
            }

            id = R.id.tickets_tv_cancel_confirmation_message;
            AppCompatTextView ticketsTvCancelConfirmationMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvCancelConfirmationMessage == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all children are found, so a root of
            // another type passes the lookups and then throws ClassCastException.
            return new TicketsFragmentCancelResaleDialogBinding((FrameLayout) rootView, ticketsBtnCancelResale, ticketsBtnOkayResale, ticketsTvCancelConfirmationMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
