/*
 * Binds a ticket image layout whose root is kept as a plain View and also exposed as
 * ticketsRlImagePlaceholder. bind looks up four image-related children that may be absent and two
 * text bars that must be present, so callers must null-check the optional fields before use.
 * inflate builds the tree from R.layout.tickets_fragment_branding_ticket_image and delegates to
 * bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentBrandingTicketImageBinding implements ViewBinding {
    /**
     * Typed View instead of a concrete layout class, so bind and getRoot accept any root type
     * without a cast.
     */
    private final View rootView;

    public final FrameLayout ticketsFlTicketStateOverlay;

    public final ImageView ticketsIvEventImage;

    public final ImageView ticketsIvSponsorImage;

    public final ImageView ticketsIvTicketState;

    /**
     * Same object as rootView; bind never searches for it.
     */
    public final View ticketsRlImagePlaceholder;

    public final TextView ticketsViewDescriptionBar;

    public final TextView ticketsViewTitleBar;

    private TicketsFragmentBrandingTicketImageBinding(View rootView, FrameLayout ticketsFlTicketStateOverlay, ImageView ticketsIvEventImage, ImageView ticketsIvSponsorImage, ImageView ticketsIvTicketState, View ticketsRlImagePlaceholder, TextView ticketsViewDescriptionBar, TextView ticketsViewTitleBar) {
        this.rootView = rootView;
        this.ticketsFlTicketStateOverlay = ticketsFlTicketStateOverlay;
        this.ticketsIvEventImage = ticketsIvEventImage;
        this.ticketsIvSponsorImage = ticketsIvSponsorImage;
        this.ticketsIvTicketState = ticketsIvTicketState;
        this.ticketsRlImagePlaceholder = ticketsRlImagePlaceholder;
        this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
        this.ticketsViewTitleBar = ticketsViewTitleBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TicketsFragmentBrandingTicketImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TicketsFragmentBrandingTicketImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_fragment_branding_ticket_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketsFragmentBrandingTicketImageBinding bind(View rootView) {
        int id;
        missingId: {
            // These views are optional and may be null.
            id = R.id.tickets_fl_ticket_state_overlay;
            // id is still updated for these lookups, but with no break after them it is
            // overwritten before any throw, so only the description or title bar id can appear in
            // the error.
            FrameLayout ticketsFlTicketStateOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

            id = R.id.tickets_iv_event_image;
            ImageView ticketsIvEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

            id = R.id.tickets_iv_sponsor_image;
            ImageView ticketsIvSponsorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

            id = R.id.tickets_iv_ticket_state;
            ImageView ticketsIvTicketState = (ImageView) ViewBindings.findChildViewById(rootView, id);

            // Unlike the children, the root is not a lookup result and so can never be null here.
            View ticketsRlImagePlaceholder = rootView;

            id = R.id.tickets_view_description_bar;
            // First required lookup: if it returns null, break jumps to the throw with id holding
            // R.id.tickets_view_description_bar, and the title bar is not searched.
            TextView ticketsViewDescriptionBar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewDescriptionBar == null) {
                break missingId;
            }

            id = R.id.tickets_view_title_bar;
            TextView ticketsViewTitleBar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsViewTitleBar == null) {
                break missingId;
            }

            // The four optional fields are stored as found, possibly null, and stay fixed for the
            // life of the binding.
            return new TicketsFragmentBrandingTicketImageBinding(rootView, ticketsFlTicketStateOverlay, ticketsIvEventImage, ticketsIvSponsorImage, ticketsIvTicketState, ticketsRlImagePlaceholder, ticketsViewDescriptionBar, ticketsViewTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
