/*
 * Binds R.layout.tickets_fragment_ticketdetailsitem_list: inflate builds the tree, and bind finds
 * the toolbar and the detail list by id. It stores both with the root, or throws a
 * NullPointerException naming the first one missing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.dranotix.tickets.R;

/**
 * Binds tickets_fragment_ticketdetailsitem_list: a ticket's details: toolbar over the list of detail rows.
 */
public final class TicketsFragmentTicketdetailsitemListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received root to LinearLayout.
   */
  private final LinearLayout rootView;

  public final MaterialToolbar ticketsTbTicketDetails;

  public final RecyclerView ticketsTicketDetailsList;

  private TicketsFragmentTicketdetailsitemListBinding(LinearLayout rootView, MaterialToolbar ticketsTbTicketDetails, RecyclerView ticketsTicketDetailsList) {
    this.rootView = rootView;
    this.ticketsTbTicketDetails = ticketsTbTicketDetails;
    this.ticketsTicketDetailsList = ticketsTicketDetailsList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentTicketdetailsitemListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentTicketdetailsitemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; the branch below adds the root, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentTicketdetailsitemListBinding bind(View rootView) {
    // Holds the id last looked up, so the error after the block names the absent view.
    int id;
    missingId: {
      id = R.id.tickets_tb_ticket_details;
      MaterialToolbar ticketsTbTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbTicketDetails == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_details_list;
      RecyclerView ticketsTicketDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketDetailsList == null) {
        break missingId;
      }

      // Both lookups succeeded. Nothing here configures the toolbar or gives the list an adapter,
      // so that is left to the caller.
      return new TicketsFragmentTicketdetailsitemListBinding((LinearLayout) rootView, ticketsTbTicketDetails, ticketsTicketDetailsList);
    }
    // With the toolbar missing, the first lookup breaks out, the list is never looked up, and the
    // message names package:id/tickets_tb_ticket_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
