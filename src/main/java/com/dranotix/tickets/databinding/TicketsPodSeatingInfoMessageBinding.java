/*
 * Binds a LinearLayout that holds a message text view and an included seat-selection row. bind
 * first finds the message view. It then finds the included row's top view and hands it to the
 * row's own binding class, so the row's children are searched only within that subtree. Both
 * inflate overloads create the views and end in bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_pod_seating_info_message: a seat group with the venue's seating message above it. Every field is set and non-null once bind returns.
 */
public final class TicketsPodSeatingInfoMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView ticketsTvMessage;

  /**
   * This is a nested binding, not a view. The row's child views are reached through its fields.
   */
  public final TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow;

  private TicketsPodSeatingInfoMessageBinding(LinearLayout rootView,
      AppCompatTextView ticketsTvMessage,
      TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow) {
    this.rootView = rootView;
    this.ticketsTvMessage = ticketsTvMessage;
    this.ticketsPodSeatingInfoMessageSelectionRow = ticketsPodSeatingInfoMessageSelectionRow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsPodSeatingInfoMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsPodSeatingInfoMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here. The addView below attaches the root
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_pod_seating_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsPodSeatingInfoMessageBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // The labeled block lets either failed lookup break to the throw below, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.tickets_tv_message;
      AppCompatTextView ticketsTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvMessage == null) {
        break missingId;
      }

      id = R.id.tickets_pod_seating_info_message_selection_row;
      View ticketsPodSeatingInfoMessageSelectionRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPodSeatingInfoMessageSelectionRowView == null) {
        break missingId;
      }
      // This runs only after the row's view has been found. An exception thrown by the nested bind
      // propagates from here unchanged and does not pass through the throw below.
      TicketsViewGroupSeatSelectionRowBinding ticketsPodSeatingInfoMessageSelectionRow = TicketsViewGroupSeatSelectionRowBinding.bind(ticketsPodSeatingInfoMessageSelectionRowView);

      return new TicketsPodSeatingInfoMessageBinding((LinearLayout) rootView, ticketsTvMessage, ticketsPodSeatingInfoMessageSelectionRow);
    }
    // This is reached only through a break, so id names whichever of the two lookups came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
