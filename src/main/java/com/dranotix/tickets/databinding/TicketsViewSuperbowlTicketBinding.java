/*
 * Holds typed references to the tickets_view_superbowl_ticket layout: a nested binding plus two
 * location text views. inflate creates the tree and calls bind. bind finds the nested block's root
 * by id, wraps it with that block's own bind, then finds the two text views. Any missing id ends
 * in a NullPointerException that names it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_view_superbowl_ticket: a ticket with its own section/row/seat block and location lines.
 */
public final class TicketsViewSuperbowlTicketBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A binding, not a view: the included layout's views are reached through its fields, and its
   * root through its getRoot.
   */
  public final TicketsLayoutSectionRowSeatBinding sectionRowSeatView;

  public final TextView ticketsTicketViewSuperbowlLocationLabel;

  public final TextView ticketsTicketViewSuperbowlLocation;

  private TicketsViewSuperbowlTicketBinding(LinearLayout rootView, TicketsLayoutSectionRowSeatBinding sectionRowSeatView, TextView ticketsTicketViewSuperbowlLocationLabel, TextView ticketsTicketViewSuperbowlLocation) {
    this.rootView = rootView;
    this.sectionRowSeatView = sectionRowSeatView;
    this.ticketsTicketViewSuperbowlLocationLabel = ticketsTicketViewSuperbowlLocationLabel;
    this.ticketsTicketViewSuperbowlLocation = ticketsTicketViewSuperbowlLocation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewSuperbowlTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewSuperbowlTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_superbowl_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewSuperbowlTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.section_row_seat_view;
      // Looked up as a plain View because only the root of the included layout carries this id;
      // this method checks just that root and leaves the children to the nested binding's bind
      // below.
      View sectionRowSeatViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (sectionRowSeatViewRoot == null) {
        break missingId;
      }
      // This nested bind runs before the location views are checked, so it is called even when a
      // later id turns out to be missing.
      TicketsLayoutSectionRowSeatBinding sectionRowSeatView = TicketsLayoutSectionRowSeatBinding.bind(sectionRowSeatViewRoot);

      id = R.id.tickets_ticket_view_superbowl_location_label;
      TextView ticketsTicketViewSuperbowlLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocationLabel == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_view_superbowl_location;
      TextView ticketsTicketViewSuperbowlLocation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketViewSuperbowlLocation == null) {
        break missingId;
      }

      return new TicketsViewSuperbowlTicketBinding((LinearLayout) rootView, sectionRowSeatView, ticketsTicketViewSuperbowlLocationLabel, ticketsTicketViewSuperbowlLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
