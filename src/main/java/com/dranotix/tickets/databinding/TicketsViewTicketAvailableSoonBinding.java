/*
 * Wraps the tickets_view_ticket_available_soon layout and exposes two children, a
 * CountdownTimerView and an AppCompatButton, alongside the ConstraintLayout root. inflate inflates
 * the layout and hands the root to bind. bind looks up the timer first and the button second, and
 * builds the binding only if both exist; otherwise it throws with the name of the first absent id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.CountdownTimerView;

public final class TicketsViewTicketAvailableSoonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CountdownTimerView ticketsBarcodeTimer;

    @NonNull
    public final AppCompatButton ticketsViewCaptionBar;

    private TicketsViewTicketAvailableSoonBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final CountdownTimerView ticketsBarcodeTimer,
            @NonNull final AppCompatButton ticketsViewCaptionBar) {
        this.rootView = rootView;
        this.ticketsBarcodeTimer = ticketsBarcodeTimer;
        this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewTicketAvailableSoonBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewTicketAvailableSoonBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs, while
        // the parent only supplies LayoutParams. A true flag with a null parent throws on addView.
        final View root = inflater.inflate(R.layout.tickets_view_ticket_available_soon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewTicketAvailableSoonBinding bind(@NonNull final View rootView) {
        int id;
        missingId:{
            // The timer is checked first, so if both ids are absent the error names
            // tickets_barcode_timer, not the caption bar.
            id = R.id.tickets_barcode_timer;
            final CountdownTimerView ticketsBarcodeTimer = (CountdownTimerView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsBarcodeTimer != null) {
                id = R.id.tickets_view_caption_bar;
                final AppCompatButton ticketsViewCaptionBar = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                if (ticketsViewCaptionBar != null) {
                    // The root is cast without a check. A root that is not a ConstraintLayout
                    // throws ClassCastException here even after both children were found.
                    return new TicketsViewTicketAvailableSoonBinding((ConstraintLayout) rootView, ticketsBarcodeTimer, ticketsViewCaptionBar);
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
