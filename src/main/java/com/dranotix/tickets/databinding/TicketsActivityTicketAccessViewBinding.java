/*
 * Binds the ticket access screen's layout to nine typed fields. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then calls bind, which looks up each view by id in
 * field order. A lookup that returns null stops the search and raises a NullPointerException
 * naming that id, so a caller gets either a binding holding every view or no binding at all. The
 * root must be a ConstraintLayout, since bind casts it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.customui.TmxPageNavigationView;
import com.dranotix.tickets.customui.TmxStickyViewPager;
import com.dranotix.tickets.customui.TmxTabNavigationView;
import com.google.android.material.appbar.MaterialToolbar;

import com.dranotix.tickets.R;

/**
 * Binds tickets_activity_ticket_access_view: the ticket access screen: the event image under a tinted layer, the toolbar with the event name and date, the voucher tabs, the barcode pager and the page navigation.
 */
public final class TicketsActivityTicketAccessViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A descendant of the root, found by id, and not the object getRoot returns.
   */
  public final ConstraintLayout ticketsClEventTicketsBarcode;

  public final ImageView ticketsIvEventImageBarcode;

  public final View ticketsAlphaBackgroundView;

  public final MaterialToolbar ticketsTicketAccessToolbar;

  public final TextView ticketsTicketAccessToolbarEvent;

  public final TextView ticketsTicketAccessToolbarDate;

  public final TmxTabNavigationView ticketsTabNavigationView;

  public final TmxStickyViewPager ticketsTicketAccessViewPager;

  public final TmxPageNavigationView ticketsPageNavigationView;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private TicketsActivityTicketAccessViewBinding(ConstraintLayout rootView, ConstraintLayout ticketsClEventTicketsBarcode, ImageView ticketsIvEventImageBarcode, View ticketsAlphaBackgroundView, MaterialToolbar ticketsTicketAccessToolbar, TextView ticketsTicketAccessToolbarEvent, TextView ticketsTicketAccessToolbarDate, TmxTabNavigationView ticketsTabNavigationView, TmxStickyViewPager ticketsTicketAccessViewPager, TmxPageNavigationView ticketsPageNavigationView) {
    this.rootView = rootView;
    this.ticketsClEventTicketsBarcode = ticketsClEventTicketsBarcode;
    this.ticketsIvEventImageBarcode = ticketsIvEventImageBarcode;
    this.ticketsAlphaBackgroundView = ticketsAlphaBackgroundView;
    this.ticketsTicketAccessToolbar = ticketsTicketAccessToolbar;
    this.ticketsTicketAccessToolbarEvent = ticketsTicketAccessToolbarEvent;
    this.ticketsTicketAccessToolbarDate = ticketsTicketAccessToolbarDate;
    this.ticketsTabNavigationView = ticketsTabNavigationView;
    this.ticketsTicketAccessViewPager = ticketsTicketAccessViewPager;
    this.ticketsPageNavigationView = ticketsPageNavigationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityTicketAccessViewBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static TicketsActivityTicketAccessViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach. When parent is given it only supplies layout params,
    // and attaching happens through addView, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.tickets_activity_ticket_access_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivityTicketAccessViewBinding bind(View rootView) {
    int id;
    // The id variable is assigned before each lookup, so when a null result breaks out of this
    // block it still holds the id of the first missing view. Example: if the tab navigation view
    // is absent, the six earlier lookups succeed, id equals R.id.tickets_tab_navigation_view at
    // the break, and the message names that resource.
    missingId: {
      id = R.id.tickets_cl_event_tickets_barcode;
      ConstraintLayout ticketsClEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClEventTicketsBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_iv_event_image_barcode;
      ImageView ticketsIvEventImageBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImageBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_alpha_background_view;
      View ticketsAlphaBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAlphaBackgroundView == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar;
      MaterialToolbar ticketsTicketAccessToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_event;
      TextView ticketsTicketAccessToolbarEvent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarEvent == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_toolbar_date;
      TextView ticketsTicketAccessToolbarDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessToolbarDate == null) {
        break missingId;
      }

      id = R.id.tickets_tab_navigation_view;
      // Assigning the found view to TmxTabNavigationView casts it. If the layout declares a
      // different class under this id, this fails with a ClassCastException rather than the
      // missing-view error.
      TmxTabNavigationView ticketsTabNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTabNavigationView == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_access_view_pager;
      TmxStickyViewPager ticketsTicketAccessViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketAccessViewPager == null) {
        break missingId;
      }

      id = R.id.tickets_page_navigation_view;
      TmxPageNavigationView ticketsPageNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPageNavigationView == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The root cast fails with a
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new TicketsActivityTicketAccessViewBinding((ConstraintLayout) rootView, ticketsClEventTicketsBarcode, ticketsIvEventImageBarcode, ticketsAlphaBackgroundView, ticketsTicketAccessToolbar, ticketsTicketAccessToolbarEvent, ticketsTicketAccessToolbarDate, ticketsTabNavigationView, ticketsTicketAccessViewPager, ticketsPageNavigationView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
