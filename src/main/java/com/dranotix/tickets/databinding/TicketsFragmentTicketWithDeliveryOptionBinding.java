/*
 * Resolves the views of R.layout.tickets_fragment_ticket_with_delivery_option into typed fields
 * for one ticket's barcode area. inflate builds the tree and passes its root to bind, which looks
 * up sixteen ids in declaration order and throws a NullPointerException naming the first one that
 * is absent. The three title fields and three value fields are declared and looked up alternately,
 * title then value. The binding fills no text and adds nothing to the barcode frame; that is left
 * to whoever holds the instance.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_fragment_ticket_with_delivery_option: one ticket's barcode area: the branded card with section/row/seat, gate, VIP heading, seat data rows, and the frame the barcode, delivery or assign view is added to.
 */
public final class TicketsFragmentTicketWithDeliveryOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received root to LinearLayout, so a different root type
   * fails with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Two ConstraintLayout fields sit next to each other here and in the constructor, so their order
   * must match wherever they are passed.
   */
  public final ConstraintLayout ticketsClBarcode;

  public final ConstraintLayout ticketsClTicketInfoWrapper;

  public final TextView ticketsTvVipText;

  public final TextView ticketsTvSeatType;

  public final TextView ticketsGeneralAdmissionLabel;

  /**
   * This is the first of three title fields. In declaration and lookup order each is followed by a
   * value field: left by section, center by row, right by seat.
   */
  public final TextView ticketsTitleLeftBar;

  public final TextView ticketsTvValueSectionBarcode;

  public final TextView ticketsTitleCenterBar;

  public final TextView ticketsTvValueRowBarcode;

  public final TextView ticketsTitleRightBar;

  public final TextView ticketsTvValueSeatBarcode;

  public final TextView ticketsTvTicketBarcodeGate;

  /**
   * bind only finds this frame, so any barcode or other child view is added to it by the caller
   * after bind returns.
   */
  public final FrameLayout ticketsFlBarcodeWrapper;

  public final ProgressBar ticketsProgressBar;

  /**
   * This is a LinearLayout like the root, but it is found among the root's descendants, so it is a
   * separate view from rootView.
   */
  public final LinearLayout ticketsSeatData;

  public final TextView ticketsTvCustomerReferenceNumber;

  /**
   * Eleven parameters are TextView, so reordering the arguments at the call in bind would still
   * compile and silently bind the wrong text views.
   */
  private TicketsFragmentTicketWithDeliveryOptionBinding(LinearLayout rootView, ConstraintLayout ticketsClBarcode, ConstraintLayout ticketsClTicketInfoWrapper, TextView ticketsTvVipText, TextView ticketsTvSeatType, TextView ticketsGeneralAdmissionLabel, TextView ticketsTitleLeftBar, TextView ticketsTvValueSectionBarcode, TextView ticketsTitleCenterBar, TextView ticketsTvValueRowBarcode, TextView ticketsTitleRightBar, TextView ticketsTvValueSeatBarcode, TextView ticketsTvTicketBarcodeGate, FrameLayout ticketsFlBarcodeWrapper, ProgressBar ticketsProgressBar, LinearLayout ticketsSeatData, TextView ticketsTvCustomerReferenceNumber) {
    this.rootView = rootView;
    this.ticketsClBarcode = ticketsClBarcode;
    this.ticketsClTicketInfoWrapper = ticketsClTicketInfoWrapper;
    this.ticketsTvVipText = ticketsTvVipText;
    this.ticketsTvSeatType = ticketsTvSeatType;
    this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    this.ticketsTitleLeftBar = ticketsTitleLeftBar;
    this.ticketsTvValueSectionBarcode = ticketsTvValueSectionBarcode;
    this.ticketsTitleCenterBar = ticketsTitleCenterBar;
    this.ticketsTvValueRowBarcode = ticketsTvValueRowBarcode;
    this.ticketsTitleRightBar = ticketsTitleRightBar;
    this.ticketsTvValueSeatBarcode = ticketsTvValueSeatBarcode;
    this.ticketsTvTicketBarcodeGate = ticketsTvTicketBarcodeGate;
    this.ticketsFlBarcodeWrapper = ticketsFlBarcodeWrapper;
    this.ticketsProgressBar = ticketsProgressBar;
    this.ticketsSeatData = ticketsSeatData;
    this.ticketsTvCustomerReferenceNumber = ticketsTvCustomerReferenceNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentTicketWithDeliveryOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent must be non-null when it is
    // true; passing parent still lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.tickets_fragment_ticket_with_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentTicketWithDeliveryOptionBinding bind(View rootView) {
    // Set before each lookup, so after an early exit it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tickets_cl_barcode;
      // findChildViewById searches below rootView and the assignment casts the result, so a view
      // of another class under this id throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout ticketsClBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_cl_ticket_info_wrapper;
      ConstraintLayout ticketsClTicketInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClTicketInfoWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_tv_vip_text;
      TextView ticketsTvVipText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvVipText == null) {
        break missingId;
      }

      id = R.id.tickets_tv_seat_type;
      TextView ticketsTvSeatType = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSeatType == null) {
        break missingId;
      }

      id = R.id.tickets_general_admission_label;
      TextView ticketsGeneralAdmissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGeneralAdmissionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_title_left_bar;
      TextView ticketsTitleLeftBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_section_barcode;
      TextView ticketsTvValueSectionBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSectionBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_title_center_bar;
      TextView ticketsTitleCenterBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenterBar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_row_barcode;
      TextView ticketsTvValueRowBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueRowBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_title_right_bar;
      TextView ticketsTitleRightBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRightBar == null) {
        break missingId;
      }

      id = R.id.tickets_tv_value_seat_barcode;
      TextView ticketsTvValueSeatBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvValueSeatBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_tv_ticket_barcode_gate;
      TextView ticketsTvTicketBarcodeGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketBarcodeGate == null) {
        break missingId;
      }

      id = R.id.tickets_fl_barcode_wrapper;
      FrameLayout ticketsFlBarcodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlBarcodeWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_progress_bar;
      ProgressBar ticketsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data;
      LinearLayout ticketsSeatData = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatData == null) {
        break missingId;
      }

      id = R.id.tickets_tv_customer_reference_number;
      TextView ticketsTvCustomerReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvCustomerReferenceNumber == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new TicketsFragmentTicketWithDeliveryOptionBinding((LinearLayout) rootView, ticketsClBarcode, ticketsClTicketInfoWrapper, ticketsTvVipText, ticketsTvSeatType, ticketsGeneralAdmissionLabel, ticketsTitleLeftBar, ticketsTvValueSectionBarcode, ticketsTitleCenterBar, ticketsTvValueRowBarcode, ticketsTitleRightBar, ticketsTvValueSeatBarcode, ticketsTvTicketBarcodeGate, ticketsFlBarcodeWrapper, ticketsProgressBar, ticketsSeatData, ticketsTvCustomerReferenceNumber);
    }
    // If the customer reference text view is the only one absent, fifteen lookups succeed, the
    // last breaks out, and the message ends with package:id/tickets_tv_customer_reference_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
