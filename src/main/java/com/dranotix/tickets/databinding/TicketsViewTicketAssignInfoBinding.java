/*
 * Wraps the tickets_view_ticket_assign_info layout in an object whose public final fields point
 * straight at twelve of its child views, so callers skip repeated findViewById calls and casts.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * id in a fixed order and casts each result to its field's type. Only when all twelve are found
 * does it call the private constructor. If any lookup returns null, bind throws instead of
 * returning a partly filled binding, so every instance holds non-null references for its whole
 * life.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Instances come only from bind, either directly or through inflate. The class keeps no state
 * beyond the view references set once in the constructor.
 */
public final class TicketsViewTicketAssignInfoBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to ConstraintLayout. getRoot hands this same object back
     * so the caller can add it to a parent or set it as content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ticketBtnAssignManage;

    @NonNull
    public final FrameLayout ticketsAssignViewDetailsId;

    @NonNull
    public final LinearLayout ticketsBtnAssignViewBarcode;

    @NonNull
    public final TextView ticketsBtnAssignViewDetails;

    @NonNull
    public final ImageView ticketsImgScannedIndicator;

    /**
     * These four fields are typed AppCompatTextView while several others are plain TextView. bind
     * casts to exactly these types, so if the view under one of these ids is not an
     * AppCompatTextView, bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView ticketsTvAssignOrderNumber;

    @NonNull
    public final AppCompatTextView ticketsTvAssignStatus;

    @NonNull
    public final AppCompatTextView ticketsTvAssignSubtitle;

    @NonNull
    public final AppCompatTextView ticketsTvAssignTitle;

    @NonNull
    public final TextView ticketsTvScannedIndicator;

    @NonNull
    public final TextView tvViewBarcodeId;

    @NonNull
    public final ImageView viewBarcodeVectorId;

    /**
     * The constructor is private so the null checks in bind are the only way in. Swapping two
     * arguments of the same type, such as the four AppCompatTextView ones, would still compile but
     * bind those fields to the wrong views.
     */
    private TicketsViewTicketAssignInfoBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView ticketBtnAssignManage,
            @NonNull final FrameLayout ticketsAssignViewDetailsId,
            @NonNull final LinearLayout ticketsBtnAssignViewBarcode,
            @NonNull final TextView ticketsBtnAssignViewDetails,
            @NonNull final ImageView ticketsImgScannedIndicator,
            @NonNull final AppCompatTextView ticketsTvAssignOrderNumber,
            @NonNull final AppCompatTextView ticketsTvAssignStatus,
            @NonNull final AppCompatTextView ticketsTvAssignSubtitle,
            @NonNull final AppCompatTextView ticketsTvAssignTitle,
            @NonNull final TextView ticketsTvScannedIndicator,
            @NonNull final TextView tvViewBarcodeId,
            @NonNull final ImageView viewBarcodeVectorId) {
        this.rootView = rootView;
        this.ticketBtnAssignManage = ticketBtnAssignManage;
        this.ticketsAssignViewDetailsId = ticketsAssignViewDetailsId;
        this.ticketsBtnAssignViewBarcode = ticketsBtnAssignViewBarcode;
        this.ticketsBtnAssignViewDetails = ticketsBtnAssignViewDetails;
        this.ticketsImgScannedIndicator = ticketsImgScannedIndicator;
        this.ticketsTvAssignOrderNumber = ticketsTvAssignOrderNumber;
        this.ticketsTvAssignStatus = ticketsTvAssignStatus;
        this.ticketsTvAssignSubtitle = ticketsTvAssignSubtitle;
        this.ticketsTvAssignTitle = ticketsTvAssignTitle;
        this.ticketsTvScannedIndicator = ticketsTvScannedIndicator;
        this.tvViewBarcodeId = tvViewBarcodeId;
        this.viewBarcodeVectorId = viewBarcodeVectorId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is inflated with no parent to build LayoutParams
     * from its layout_* attributes. The caller must add it to a container itself.
     */
    @NonNull
    public static TicketsViewTicketAssignInfoBinding inflate(
            @NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketsViewTicketAssignInfoBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Always inflates with attachToRoot false. With true, inflate would return the parent
        // instead of the layout root, and bind would then search and cast the wrong view. The
        // parent is still passed so it can supply LayoutParams for the root.
        final View root = inflater.inflate(R.layout.tickets_view_ticket_assign_info, parent, false);
        // attachToParent true requires a non-null parent; with a null parent this addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketsViewTicketAssignInfoBinding bind(@NonNull final View rootView) {
        int id;
        // In this labeled block, a failed null check falls past all the closing braces to the code
        // after the block and skips the return. Only a chain in which every lookup succeeds
        // returns from inside.
        missingId:{
            id = R.id.ticket_btn_assign_manage;
            final TextView ticketBtnAssignManage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketBtnAssignManage != null) {
                id = R.id.tickets_assign_view_details_id;
                final FrameLayout ticketsAssignViewDetailsId = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (ticketsAssignViewDetailsId != null) {
                    id = R.id.tickets_btn_assign_view_barcode;
                    final LinearLayout ticketsBtnAssignViewBarcode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (ticketsBtnAssignViewBarcode != null) {
                        id = R.id.tickets_btn_assign_view_details;
                        final TextView ticketsBtnAssignViewDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (ticketsBtnAssignViewDetails != null) {
                            id = R.id.tickets_img_scanned_indicator;
                            final ImageView ticketsImgScannedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ticketsImgScannedIndicator != null) {
                                id = R.id.tickets_tv_assign_order_number;
                                final AppCompatTextView ticketsTvAssignOrderNumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (ticketsTvAssignOrderNumber != null) {
                                    id = R.id.tickets_tv_assign_status;
                                    final AppCompatTextView ticketsTvAssignStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (ticketsTvAssignStatus != null) {
                                        id = R.id.tickets_tv_assign_subtitle;
                                        final AppCompatTextView ticketsTvAssignSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (ticketsTvAssignSubtitle != null) {
                                            id = R.id.tickets_tv_assign_title;
                                            final AppCompatTextView ticketsTvAssignTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (ticketsTvAssignTitle != null) {
                                                id = R.id.tickets_tv_scanned_indicator;
                                                final TextView ticketsTvScannedIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (ticketsTvScannedIndicator != null) {
                                                    id = R.id.tv_view_barcode_id;
                                                    final TextView tvViewBarcodeId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvViewBarcodeId != null) {
                                                        id = R.id.view_barcode_vector_id;
                                                        final ImageView viewBarcodeVectorId = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (viewBarcodeVectorId != null) {
                                                            return new TicketsViewTicketAssignInfoBinding((ConstraintLayout) rootView, ticketBtnAssignManage, ticketsAssignViewDetailsId, ticketsBtnAssignViewBarcode, ticketsBtnAssignViewDetails, ticketsImgScannedIndicator, ticketsTvAssignOrderNumber, ticketsTvAssignStatus, ticketsTvAssignSubtitle, ticketsTvAssignTitle, ticketsTvScannedIndicator, tvViewBarcodeId, viewBarcodeVectorId);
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
            }
        }
        // id still holds the first id whose lookup failed. For example, if
        // tickets_tv_assign_status is absent, the six earlier lookups succeed and the message ends
        // with something like <package>:id/tickets_tv_assign_status. The later ids are never
        // checked, so only the first missing view is reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
