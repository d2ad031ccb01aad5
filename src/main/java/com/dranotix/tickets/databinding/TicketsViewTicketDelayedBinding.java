/*
 * Wraps the tickets_view_ticket_delayed layout and exposes its three required children, one
 * AppCompatImageView and two AppCompatTextViews, next to the ConstraintLayout root. inflate
 * inflates the layout and passes the root to bind. bind looks up icon, subtitle and title in that
 * order and constructs the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketDelayedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ticketsTicketDelayedIcon;

    @NonNull
    public final AppCompatTextView ticketsTicketDelayedSubtitle;

    @NonNull
    public final AppCompatTextView ticketsTicketDelayedTitle;

    /**
     * The subtitle and title parameters are both AppCompatTextView, so swapping them in bind's
     * call would compile but bind each field to the other view.
     */
    private TicketsViewTicketDelayedBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageView ticketsTicketDelayedIcon,
            @NonNull final AppCompatTextView ticketsTicketDelayedSubtitle,
            @NonNull final AppCompatTextView ticketsTicketDelayedTitle) {
        this.rootView = rootView;
        this.ticketsTicketDelayedIcon = ticketsTicketDelayedIcon;
        this.ticketsTicketDelayedSubtitle = ticketsTicketDelayedSubtitle;
        this.ticketsTicketDelayedTitle = ticketsTicketDelayedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewTicketDelayedBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Returns a detached root with no parent-derived LayoutParams; the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewTicketDelayedBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passes false so the inflated layout root, not the parent, comes back for bind. The
        // parent only shapes the LayoutParams.
        final View root = inflater.inflate(R.layout.tickets_view_ticket_delayed, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewTicketDelayedBinding bind(@NonNull final View rootView) {
        int id;
        missingId:{
            id = R.id.tickets_ticket_delayed_icon;
            final AppCompatImageView ticketsTicketDelayedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTicketDelayedIcon != null) {
                id = R.id.tickets_ticket_delayed_subtitle;
                final AppCompatTextView ticketsTicketDelayedSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (ticketsTicketDelayedSubtitle != null) {
                    id = R.id.tickets_ticket_delayed_title;
                    final AppCompatTextView ticketsTicketDelayedTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (ticketsTicketDelayedTitle != null) {
                        return new TicketsViewTicketDelayedBinding((ConstraintLayout) rootView, ticketsTicketDelayedIcon, ticketsTicketDelayedSubtitle, ticketsTicketDelayedTitle);
                    }
                }
            }
        }
        // For example, if only tickets_ticket_delayed_title is missing, the icon and subtitle
        // lookups succeed and the message names the title id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
