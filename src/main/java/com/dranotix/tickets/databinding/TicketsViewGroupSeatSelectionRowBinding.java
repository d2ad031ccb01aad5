/*
 * Binds the tickets_view_group_seat_selection_row layout, a RelativeLayout root that holds a group
 * title text, a ticket count text, a nested RelativeLayout wrapper and a RecyclerView of seats.
 * inflate creates the tree and passes it to bind, which finds the four children in order and
 * throws a NullPointerException naming the first missing id. The RecyclerView is only referenced
 * here; its adapter and layout manager are left to callers.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewGroupSeatSelectionRowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView ticketsGroupTitleTv;

  /**
   * The cast in bind requires an androidx RecyclerView under this id; any other view type throws
   * ClassCastException.
   */
  public final RecyclerView ticketsSeatSelectionRv;

  /**
   * Looked up by id rather than taken from the root cast, so a layout without this id fails bind.
   */
  public final RelativeLayout ticketsSectionRowWrapper;

  public final AppCompatTextView ticketsTicketsCountTv;

  private TicketsViewGroupSeatSelectionRowBinding(RelativeLayout rootView,
      AppCompatTextView ticketsGroupTitleTv,
      RecyclerView ticketsSeatSelectionRv,
      RelativeLayout ticketsSectionRowWrapper,
      AppCompatTextView ticketsTicketsCountTv) {
    this.rootView = rootView;
    this.ticketsGroupTitleTv = ticketsGroupTitleTv;
    this.ticketsSeatSelectionRv = ticketsSeatSelectionRv;
    this.ticketsSectionRowWrapper = ticketsSectionRowWrapper;
    this.ticketsTicketsCountTv = ticketsTicketsCountTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TicketsViewGroupSeatSelectionRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewGroupSeatSelectionRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view the row root, which is what bind needs;
    // attaching is done by addView only on request.
    View root = inflater.inflate(R.layout.tickets_view_group_seat_selection_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewGroupSeatSelectionRowBinding bind(View rootView) {
    int id;
    // Lookups run title, recycler, wrapper, count; if only the count view is missing, the first
    // three succeed and the message names tickets_tickets_count_tv.
    missingId: {
      id = R.id.tickets_group_title_tv;
      AppCompatTextView ticketsGroupTitleTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsGroupTitleTv == null) {
        break missingId;
      }

      id = R.id.tickets_seat_selection_rv;
      RecyclerView ticketsSeatSelectionRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatSelectionRv == null) {
        break missingId;
      }

      id = R.id.tickets_section_row_wrapper;
      RelativeLayout ticketsSectionRowWrapper = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSectionRowWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_count_tv;
      AppCompatTextView ticketsTicketsCountTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsCountTv == null) {
        break missingId;
      }

      // The root cast comes last, after all four children are found; a root of another type throws
      // ClassCastException here.
      return new TicketsViewGroupSeatSelectionRowBinding((RelativeLayout) rootView,
          ticketsGroupTitleTv, ticketsSeatSelectionRv, ticketsSectionRowWrapper,
          ticketsTicketsCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
