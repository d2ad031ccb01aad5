/*
 * Wraps the tickets_view_ticket_available_with_delivery layout and exposes six child views: a
 * RelativeLayout, an AppCompatImageView, three AppCompatTextViews and an AppCompatButton. Both
 * inflate overloads inflate the layout and call bind on its root. bind resolves the six ids in a
 * fixed sequence, casting each to its field type, and constructs the binding only if all are
 * present. The first missing id ends the sequence and is reported in a NullPointerException, so no
 * instance ever holds a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketAvailableWithDeliveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout ticketsBtnCombinedViewDeliveryButton;

    @NonNull
    public final AppCompatImageView ticketsBtnCombinedViewDeliveryImage;

    @NonNull
    public final AppCompatTextView ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure;

    @NonNull
    public final AppCompatTextView ticketsBtnCombinedViewNonMobileDeliveryTextType;

    /**
     * Bound here as AppCompatTextView, while the same id name is cast to plain TextView in the
     * available-ticket binding. Each cast applies only to the view found in this layout.
     */
    @NonNull
    public final AppCompatTextView ticketsTvEntryDescription;

    @NonNull
    public final AppCompatButton ticketsViewCaptionBar;

    /**
     * Three parameters share the AppCompatTextView type, so the compiler cannot catch them being
     * passed in the wrong order. Their order in bind's constructor call must match this list.
     */
    private TicketsViewTicketAvailableWithDeliveryBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final RelativeLayout ticketsBtnCombinedViewDeliveryButton,
            @NonNull final AppCompatImageView ticketsBtnCombinedViewDeliveryImage,
            @NonNull final AppCompatTextView ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure,
            @NonNull final AppCompatTextView ticketsBtnCombinedViewNonMobileDeliveryTextType,
            @NonNull final AppCompatTextView ticketsTvEntryDescription,
            @NonNull final AppCompatButton ticketsViewCaptionBar) {
        this.rootView = rootView;
        this.ticketsBtnCombinedViewDeliveryButton = ticketsBtnCombinedViewDeliveryButton;
        this.ticketsBtnCombinedViewDeliveryImage = ticketsBtnCombinedViewDeliveryImage;
        this.ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure = ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure;
        this.ticketsBtnCombinedViewNonMobileDeliveryTextType = ticketsBtnCombinedViewNonMobileDeliveryTextType;
        this.ticketsTvEntryDescription = ticketsTvEntryDescription;
        this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewTicketAvailableWithDeliveryBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Gives the root no parent, so the LayoutParams from its XML are not applied until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewTicketAvailableWithDeliveryBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with false makes inflate return the root of this layout. With true it would
        // return the parent, and bind would then look for the ids in the wrong place.
        final View root = inflater.inflate(R.layout.tickets_view_ticket_available_with_delivery, parent, false);
        // This path needs a non-null parent; attachToParent true with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewTicketAvailableWithDeliveryBinding bind(
            @NonNull final View rootView) {
        int id;
        // Falling out of this labeled block without returning always means some lookup came back
        // null.
        missingId:{
            id = R.id.tickets_btn_combined_view_delivery_button;
            final RelativeLayout ticketsBtnCombinedViewDeliveryButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnCombinedViewDeliveryButton != null) {
                id = R.id.tickets_btn_combined_view_delivery_image;
                final AppCompatImageView ticketsBtnCombinedViewDeliveryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ticketsBtnCombinedViewDeliveryImage != null) {
                    id = R.id.tickets_btn_combined_view_non_mobile_delivery_text_disclosure;
                    final AppCompatTextView ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure != null) {
                        id = R.id.tickets_btn_combined_view_non_mobile_delivery_text_type;
                        final AppCompatTextView ticketsBtnCombinedViewNonMobileDeliveryTextType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (ticketsBtnCombinedViewNonMobileDeliveryTextType != null) {
                            id = R.id.tickets_tv_entry_description;
                            final AppCompatTextView ticketsTvEntryDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (ticketsTvEntryDescription != null) {
                                id = R.id.tickets_view_caption_bar;
                                final AppCompatButton ticketsViewCaptionBar = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                                if (ticketsViewCaptionBar != null) {
                                    // All six lookups succeeded. The root cast is unchecked and
                                    // throws ClassCastException if the root is not a
                                    // ConstraintLayout.
                                    return new TicketsViewTicketAvailableWithDeliveryBinding((ConstraintLayout) rootView, ticketsBtnCombinedViewDeliveryButton, ticketsBtnCombinedViewDeliveryImage, ticketsBtnCombinedViewNonMobileDeliveryTextDisclosure, ticketsBtnCombinedViewNonMobileDeliveryTextType, ticketsTvEntryDescription, ticketsViewCaptionBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tickets_btn_combined_view_non_mobile_delivery_text_type is missing, the
        // first three lookups succeed and the message names that fourth id.
        // tickets_tv_entry_description and tickets_view_caption_bar are not checked.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
