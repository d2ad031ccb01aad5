/*
 * Binds the seat selection layout R.layout.tickets_fragment_specific_seat_selection: inflate
 * builds the tree, and bind finds the title, banner, banner title and list by id and stores them
 * with the root. The first id that cannot be found stops bind with a NullPointerException that
 * names it. Otherwise the new instance hands out the four views through its fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_fragment_specific_seat_selection: the seat selection page: title, bulk-transfer banner and the list of seat groups. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentSpecificSeatSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received root to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final AppCompatTextView ticketsSeatSelectionTitle;

  public final LinearLayout ticketsBulkTransferBanner;

  public final AppCompatTextView ticketsBulkTransferSelectionTitle;

  /**
   * Only the RecyclerView reference is bound; nothing here sets an adapter or layout manager on
   * it, so that is left to the caller.
   */
  public final RecyclerView ticketsGroupSeatSelectionRv;

  private TicketsFragmentSpecificSeatSelectionBinding(LinearLayout rootView,
      AppCompatTextView ticketsSeatSelectionTitle,
      LinearLayout ticketsBulkTransferBanner,
      AppCompatTextView ticketsBulkTransferSelectionTitle,
      RecyclerView ticketsGroupSeatSelectionRv) {
    this.rootView = rootView;
    this.ticketsSeatSelectionTitle = ticketsSeatSelectionTitle;
    this.ticketsBulkTransferBanner = ticketsBulkTransferBanner;
    this.ticketsBulkTransferSelectionTitle = ticketsBulkTransferSelectionTitle;
    this.ticketsGroupSeatSelectionRv = ticketsGroupSeatSelectionRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentSpecificSeatSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentSpecificSeatSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the root's layout params are built for it, but the inflater never
    // attaches; parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.tickets_fragment_specific_seat_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentSpecificSeatSelectionBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // A missing view breaks out of this block, skipping the constructor and leaving id on the view
    // that failed.
    missingId: {
      id = R.id.tickets_seat_selection_title;
      AppCompatTextView ticketsSeatSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_bulk_transfer_banner;
      LinearLayout ticketsBulkTransferBanner = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBulkTransferBanner == null) {
        break missingId;
      }

      id = R.id.tickets_bulk_transfer_selection_title;
      AppCompatTextView ticketsBulkTransferSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBulkTransferSelectionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_group_seat_selection_rv;
      RecyclerView ticketsGroupSeatSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupSeatSelectionRv == null) {
        break missingId;
      }

      return new TicketsFragmentSpecificSeatSelectionBinding((LinearLayout) rootView, ticketsSeatSelectionTitle, ticketsBulkTransferBanner, ticketsBulkTransferSelectionTitle, ticketsGroupSeatSelectionRv);
    }
    // For example, with the banner title absent, the first two lookups succeed, the third breaks
    // out, and the message names package:id/tickets_bulk_transfer_selection_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
