/*
 * Wraps the tickets_view_ticket_available layout and exposes ten of its child views as public
 * final fields, among them a ProgressBar, two Buttons and a nested ConstraintLayout. The inflate
 * overloads pass the inflated root to bind. bind resolves the ten ids one after another and builds
 * the binding only when none is null; otherwise it throws, naming the first absent id. The class
 * has no static state, so each call to bind or inflate yields a separate object around its own
 * view tree.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsViewTicketAvailableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressViewTicketId;

    @NonNull
    public final LinearLayout ticketsLlButtonWrapper;

    @NonNull
    public final ImageView ticketsScannedIndicatorImage;

    @NonNull
    public final TextView ticketsScannedIndicatorText;

    @NonNull
    public final TextView ticketsTvEntryDescription;

    /**
     * Two fields here are plain Button, while the same caption-bar id name is bound as
     * AppCompatButton in the other ticket bindings. Each binding casts only within its own layout,
     * so the types can differ between layouts.
     */
    @NonNull
    public final Button ticketsViewBarcodeBtnBorderless;

    /**
     * A nested ConstraintLayout, separate from rootView. Its type and the root's type are checked
     * by separate casts in bind.
     */
    @NonNull
    public final ConstraintLayout ticketsViewBarcodeId;

    @NonNull
    public final Button ticketsViewCaptionBar;

    @NonNull
    public final TextView tvViewBarcodeId;

    @NonNull
    public final ImageView viewBarcodeVectorId;

    /**
     * Besides the root, this constructor takes three TextView, two Button and two ImageView
     * parameters. Within each of those type groups, only argument position in bind's call keeps
     * each field on its own view.
     */
    private TicketsViewTicketAvailableBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ProgressBar progressViewTicketId,
            @NonNull final LinearLayout ticketsLlButtonWrapper,
            @NonNull final ImageView ticketsScannedIndicatorImage,
            @NonNull final TextView ticketsScannedIndicatorText,
            @NonNull final TextView ticketsTvEntryDescription,
            @NonNull final Button ticketsViewBarcodeBtnBorderless,
            @NonNull final ConstraintLayout ticketsViewBarcodeId,
            @NonNull final Button ticketsViewCaptionBar, @NonNull final TextView tvViewBarcodeId,
            @NonNull final ImageView viewBarcodeVectorId) {
        this.rootView = rootView;
        this.progressViewTicketId = progressViewTicketId;
        this.ticketsLlButtonWrapper = ticketsLlButtonWrapper;
        this.ticketsScannedIndicatorImage = ticketsScannedIndicatorImage;
        this.ticketsScannedIndicatorText = ticketsScannedIndicatorText;
        this.ticketsTvEntryDescription = ticketsTvEntryDescription;
        this.ticketsViewBarcodeBtnBorderless = ticketsViewBarcodeBtnBorderless;
        this.ticketsViewBarcodeId = ticketsViewBarcodeId;
        this.ticketsViewCaptionBar = ticketsViewCaptionBar;
        this.tvViewBarcodeId = tvViewBarcodeId;
        this.viewBarcodeVectorId = viewBarcodeVectorId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketsViewTicketAvailableBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // With no parent, the root comes back detached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewTicketAvailableBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the layout root that bind expects rather
        // than the parent. Attaching happens separately below.
        final View root = inflater.inflate(R.layout.tickets_view_ticket_available, parent, false);
        // If this flag is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewTicketAvailableBinding bind(@NonNull final View rootView) {
        int id;
        // Breaking out of this block happens implicitly when any null check fails, which leads
        // straight to the throw.
        missingId:{
            id = R.id.progress_view_ticket_id;
            final ProgressBar progressViewTicketId = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressViewTicketId != null) {
                id = R.id.tickets_ll_button_wrapper;
                final LinearLayout ticketsLlButtonWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (ticketsLlButtonWrapper != null) {
                    id = R.id.tickets_scanned_indicator_image;
                    final ImageView ticketsScannedIndicatorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ticketsScannedIndicatorImage != null) {
                        id = R.id.tickets_scanned_indicator_text;
                        final TextView ticketsScannedIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (ticketsScannedIndicatorText != null) {
                            id = R.id.tickets_tv_entry_description;
                            final TextView ticketsTvEntryDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (ticketsTvEntryDescription != null) {
                                id = R.id.tickets_view_barcode_btn_borderless;
                                final Button ticketsViewBarcodeBtnBorderless = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (ticketsViewBarcodeBtnBorderless != null) {
                                    id = R.id.tickets_view_barcode_id;
                                    final ConstraintLayout ticketsViewBarcodeId = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (ticketsViewBarcodeId != null) {
                                        id = R.id.tickets_view_caption_bar;
                                        final Button ticketsViewCaptionBar = (Button) ViewBindings.findChildViewById(rootView, id);
                                        if (ticketsViewCaptionBar != null) {
                                            id = R.id.tv_view_barcode_id;
                                            final TextView tvViewBarcodeId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvViewBarcodeId != null) {
                                                id = R.id.view_barcode_vector_id;
                                                final ImageView viewBarcodeVectorId = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (viewBarcodeVectorId != null) {
                                                    // Reached only when all ten views were found. The
                                                    // unchecked root cast can still throw
                                                    // ClassCastException if the root is not a
                                                    // ConstraintLayout.
                                                    return new TicketsViewTicketAvailableBinding((ConstraintLayout) rootView, progressViewTicketId, ticketsLlButtonWrapper, ticketsScannedIndicatorImage, ticketsScannedIndicatorText, ticketsTvEntryDescription, ticketsViewBarcodeBtnBorderless, ticketsViewBarcodeId, ticketsViewCaptionBar, tvViewBarcodeId, viewBarcodeVectorId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tickets_view_caption_bar is absent, the seven lookups before it succeed
        // and the message names that id. tv_view_barcode_id and view_barcode_vector_id are then
        // never looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
