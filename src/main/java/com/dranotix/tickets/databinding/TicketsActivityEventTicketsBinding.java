/*
 * Wraps the tickets_activity_event_tickets layout under a LinearLayout root and exposes four
 * required views: a MaterialToolbar, a TabLayout, a ViewPager2 and a FragmentContainerView. Both
 * inflate overloads, like direct calls on an existing root, go through bind, which checks the
 * toolbar, tabs, pager and container in that order. Because bind requires all four, the layout
 * must declare the pager and the fragment container together, whichever of them a screen shows.
 * Any absent child stops bind with a NullPointerException naming the resource id of the first one
 * not found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import com.dranotix.tickets.R;

/**
 * Binds tickets_activity_event_tickets: the event tickets screen: toolbar, tabs (my tickets / add-ons) over a pager, or one fragment container.
 */
public final class TicketsActivityEventTicketsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialToolbar ticketsTbEventTickets;

  public final TabLayout ticketsListTabLayout;

  public final ViewPager2 ticketsListPager;

  public final FragmentContainerView ticketsFragmentContainerView;

  private TicketsActivityEventTicketsBinding(LinearLayout rootView, MaterialToolbar ticketsTbEventTickets, TabLayout ticketsListTabLayout, ViewPager2 ticketsListPager, FragmentContainerView ticketsFragmentContainerView) {
    this.rootView = rootView;
    this.ticketsTbEventTickets = ticketsTbEventTickets;
    this.ticketsListTabLayout = ticketsListTabLayout;
    this.ticketsListPager = ticketsListPager;
    this.ticketsFragmentContainerView = ticketsFragmentContainerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityEventTicketsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityEventTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps attaching under control here. The parent still
    // supplies layout params, and addView runs only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivityEventTicketsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tb_event_tickets;
      MaterialToolbar ticketsTbEventTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbEventTickets == null) {
        break missingId;
      }

      id = R.id.tickets_list_tab_layout;
      TabLayout ticketsListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_list_pager;
      ViewPager2 ticketsListPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListPager == null) {
        break missingId;
      }

      // For example, if the layout has the pager but no fragment container, this lookup fails and
      // the exception names the tickets_fragment_container_view resource.
      id = R.id.tickets_fragment_container_view;
      FragmentContainerView ticketsFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFragmentContainerView == null) {
        break missingId;
      }

      return new TicketsActivityEventTicketsBinding((LinearLayout) rootView, ticketsTbEventTickets, ticketsListTabLayout, ticketsListPager, ticketsFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
