/*
 * Binds a LinearLayout with two text views and a button. bind finds them in the order title,
 * message, button. It either fills all three fields or throws, naming the first absent view. Both
 * inflate overloads create the views and end in bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_view_assign_barcode: an assigned ticket's barcode notice: title, message and the entry details button.
 */
public final class TicketsViewAssignBarcodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ticketsTvAssignBarcodeTitle;

  public final TextView ticketsTvAssignBarcodeMessage;

  public final Button ticketsBtnAssignViewEntryDetails;

  private TicketsViewAssignBarcodeBinding(LinearLayout rootView, TextView ticketsTvAssignBarcodeTitle, TextView ticketsTvAssignBarcodeMessage, Button ticketsBtnAssignViewEntryDetails) {
    this.rootView = rootView;
    this.ticketsTvAssignBarcodeTitle = ticketsTvAssignBarcodeTitle;
    this.ticketsTvAssignBarcodeMessage = ticketsTvAssignBarcodeMessage;
    this.ticketsBtnAssignViewEntryDetails = ticketsBtnAssignViewEntryDetails;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewAssignBarcodeBinding inflate(LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static TicketsViewAssignBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_view_assign_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewAssignBarcodeBinding bind(View rootView) {
    int id;
    // For example, if the title and message are found but the button is not, the break leaves id
    // equal to R.id.tickets_btn_assign_view_entry_details, and that name goes into the exception.
    missingId: {
      id = R.id.tickets_tv_assign_barcode_title;
      TextView ticketsTvAssignBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_assign_barcode_message;
      TextView ticketsTvAssignBarcodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvAssignBarcodeMessage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_assign_view_entry_details;
      Button ticketsBtnAssignViewEntryDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnAssignViewEntryDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and a root of any other type
      // throws ClassCastException.
      return new TicketsViewAssignBarcodeBinding((LinearLayout) rootView, ticketsTvAssignBarcodeTitle, ticketsTvAssignBarcodeMessage, ticketsBtnAssignViewEntryDetails);
    }
    // getResourceName turns the failed id into its full "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
