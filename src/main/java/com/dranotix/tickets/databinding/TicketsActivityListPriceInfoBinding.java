/*
 * Wraps the tickets_activity_list_price_info layout: a LinearLayout root with a MaterialToolbar
 * and a FrameLayout, both looked up by id. inflate without a parent delegates to the
 * three-argument overload, which inflates without attaching, optionally adds the root to parent
 * and then binds. bind checks the toolbar first and the FrameLayout second, and the first one not
 * found ends it with a NullPointerException naming that id's resource.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for R.layout.tickets_activity_list_price_info. Every field is set and non-null once bind returns.
 */
public final class TicketsActivityListPriceInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialToolbar ticketsTbListPriceInfo;

  public final FrameLayout ticketsFlListPriceInfo;

  private TicketsActivityListPriceInfoBinding(LinearLayout rootView,
      MaterialToolbar ticketsTbListPriceInfo,
      FrameLayout ticketsFlListPriceInfo) {
    this.rootView = rootView;
    this.ticketsTbListPriceInfo = ticketsTbListPriceInfo;
    this.ticketsFlListPriceInfo = ticketsFlListPriceInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityListPriceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityListPriceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for parent without
    // adding it. addView below does the adding and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tickets_activity_list_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivityListPriceInfoBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tickets_tb_list_price_info;
      MaterialToolbar ticketsTbListPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbListPriceInfo == null) {
        break missingId;
      }

      id = R.id.tickets_fl_list_price_info;
      FrameLayout ticketsFlListPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlListPriceInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new TicketsActivityListPriceInfoBinding((LinearLayout) rootView, ticketsTbListPriceInfo, ticketsFlListPriceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
