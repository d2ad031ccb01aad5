/*
 * Wraps the tickets_activity_seat_range layout: a LinearLayout root with a required ListView and
 * MaterialToolbar in public final fields. Creation always ends in bind, whether from one of the
 * inflate overloads or from a root the caller inflated. bind resolves the list before the toolbar,
 * and the first absent view makes it throw a NullPointerException with that view's resource name.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of tickets_activity_seat_range: the toolbar and the list of seats.
 */
public final class TicketsActivitySeatRangeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView ticketsSeatList;

  public final MaterialToolbar ticketsSeatRangeToolbar;

  private TicketsActivitySeatRangeBinding(LinearLayout rootView, ListView ticketsSeatList,
      MaterialToolbar ticketsSeatRangeToolbar) {
    this.rootView = rootView;
    this.ticketsSeatList = ticketsSeatList;
    this.ticketsSeatRangeToolbar = ticketsSeatRangeToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActivitySeatRangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivitySeatRangeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params while inflating. Attaching is left to the addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_activity_seat_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivitySeatRangeBinding bind(View rootView) {
    int id;
    // Each break leaves this block with id set to the view just sought, e.g.
    // R.id.tickets_seat_range_toolbar when the list exists and the toolbar does not.
    missingId: {
      id = R.id.tickets_seat_list;
      ListView ticketsSeatList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatList == null) {
        break missingId;
      }

      id = R.id.tickets_seat_range_toolbar;
      MaterialToolbar ticketsSeatRangeToolbar =
          (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatRangeToolbar == null) {
        break missingId;
      }

      return new TicketsActivitySeatRangeBinding((LinearLayout) rootView, ticketsSeatList,
          ticketsSeatRangeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
