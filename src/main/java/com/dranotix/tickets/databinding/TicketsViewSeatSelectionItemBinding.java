/*
 * Provides typed access to the seat number text and check box of one
 * tickets_view_seat_selection_item row. The two inflate overloads create the row from the layout
 * and pass it to bind, which finds both views by id and returns the holder, or throws when one is
 * missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_view_seat_selection_item: one seat of a seat group, its number and a check box. Every field is set and non-null once bind returns.
 */
public final class TicketsViewSeatSelectionItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView ticketsTvSpecificSeatNumber;

  public final CheckBox ticketsSeatSelectedChb;

  private TicketsViewSeatSelectionItemBinding(LinearLayout rootView,
      AppCompatTextView ticketsTvSpecificSeatNumber,
      CheckBox ticketsSeatSelectedChb) {
    this.rootView = rootView;
    this.ticketsTvSpecificSeatNumber = ticketsTvSpecificSeatNumber;
    this.ticketsSeatSelectedChb = ticketsSeatSelectedChb;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewSeatSelectionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewSeatSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true, addView appends the row after
    // parent's existing children, so parent must not be null then.
    View root = inflater.inflate(R.layout.tickets_view_seat_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewSeatSelectionItemBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tickets_tv_specific_seat_number;
      AppCompatTextView ticketsTvSpecificSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvSpecificSeatNumber == null) {
        // A null lookup ends the block early; the number view is checked first, so if both views
        // are missing the error names tickets_tv_specific_seat_number.
        break missingId;
      }

      id = R.id.tickets_seat_selected_chb;
      CheckBox ticketsSeatSelectedChb = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectedChb == null) {
        break missingId;
      }

      // The cast only runs after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new TicketsViewSeatSelectionItemBinding((LinearLayout) rootView, ticketsTvSpecificSeatNumber, ticketsSeatSelectedChb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
