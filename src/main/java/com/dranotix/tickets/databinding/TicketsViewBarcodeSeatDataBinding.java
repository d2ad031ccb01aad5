/*
 * Wraps the root of the tickets_view_barcode_seat_data layout and its two text views in one
 * object, so callers reach the label and value views through fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which is the only place the child views are found,
 * and bind can also be called directly on a view inflated elsewhere. The LinearLayout root is
 * exposed twice, through getRoot and through ticketsOptionalDataItem, and both refer to the same
 * view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewBarcodeSeatDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout ticketsOptionalDataItem;

  public final TextView ticketsSeatDataLabel;

  public final TextView ticketsSeatDataValue;

  private TicketsViewBarcodeSeatDataBinding(LinearLayout rootView,
      LinearLayout ticketsOptionalDataItem, TextView ticketsSeatDataLabel,
      TextView ticketsSeatDataValue) {
    this.rootView = rootView;
    this.ticketsOptionalDataItem = ticketsOptionalDataItem;
    this.ticketsSeatDataLabel = ticketsSeatDataLabel;
    this.ticketsSeatDataValue = ticketsSeatDataValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewBarcodeSeatDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewBarcodeSeatDataBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the view is added below only when asked, and with attachToParent
    // true parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tickets_view_barcode_seat_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewBarcodeSeatDataBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found and jumps to the error path after the block.
    missingId: {
      LinearLayout ticketsOptionalDataItem = (LinearLayout) rootView;

      id = R.id.tickets_seat_data_label;
      TextView ticketsSeatDataLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataLabel == null) {
        break missingId;
      }

      id = R.id.tickets_seat_data_value;
      TextView ticketsSeatDataValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatDataValue == null) {
        break missingId;
      }

      return new TicketsViewBarcodeSeatDataBinding((LinearLayout) rootView, ticketsOptionalDataItem,
          ticketsSeatDataLabel, ticketsSeatDataValue);
    }
    // getResourceName turns the numeric id into its resource name so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
