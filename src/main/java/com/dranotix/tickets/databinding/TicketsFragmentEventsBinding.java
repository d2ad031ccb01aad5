/*
 * Binds the events fragment layout: a Compose host view, a tab strip and a ViewPager2 under a
 * CoordinatorLayout root. bind looks the three views up in that order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing id. inflate only
 * creates the tree and, when asked, adds it to parent before handing it to bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dranotix.tickets.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.tickets_fragment_events. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentEventsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * A ComposeView host; its content is set by whoever holds the binding, not here.
   */
  public final ComposeView composeViews;

  /**
   * The tab layout and pager are bound side by side, and any linking of tabs to pages happens
   * outside this class.
   */
  public final TabLayout ticketsEventsTabLayout;

  public final ViewPager2 ticketsEventsPager;

  private TicketsFragmentEventsBinding(CoordinatorLayout rootView,
      ComposeView composeViews,
      TabLayout ticketsEventsTabLayout,
      ViewPager2 ticketsEventsPager) {
    this.rootView = rootView;
    this.composeViews = composeViews;
    this.ticketsEventsTabLayout = ticketsEventsTabLayout;
    this.ticketsEventsPager = ticketsEventsPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, supplies layout params only. With attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.tickets_fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentEventsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.compose_views;
      ComposeView composeViews = ViewBindings.findChildViewById(rootView, id);
      if (composeViews == null) {
        break missingId;
      }

      id = R.id.tickets_events_tab_layout;
      TabLayout ticketsEventsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsTabLayout == null) {
        break missingId;
      }

      id = R.id.tickets_events_pager;
      ViewPager2 ticketsEventsPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsEventsPager == null) {
        break missingId;
      }

      // The root cast needs a CoordinatorLayout at the top of the layout.
      return new TicketsFragmentEventsBinding((CoordinatorLayout) rootView, composeViews, ticketsEventsTabLayout, ticketsEventsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
