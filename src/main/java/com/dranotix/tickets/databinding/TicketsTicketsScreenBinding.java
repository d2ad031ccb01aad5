/*
 * Binds a FrameLayout screen holding a scroll view, three LinearLayout containers, a progress bar
 * and two included layouts: the venue banner and the events section. bind resolves these in field
 * order. The events section's view is handed to TicketsTicketsEventsContainerBinding.bind, which
 * in turn binds that section's health check row and three action rows. As a result, one bind call
 * here builds the whole tree of nested bindings. A view missing here or in the events section
 * throws NullPointerException naming its id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_tickets_screen: the tickets pager screen: the scroll view with the venue banner, the CMS header modules, the tickets (pager, indicator, action buttons) and the module containers, over the loading indicator.
 */
public final class TicketsTicketsScreenBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ScrollView ticketsScrollview;

  /**
   * This is a nested binding, so the banner's views are read from its fields.
   */
  public final TicketsViewVenueBannerBinding ticketsVenueBanner;

  /**
   * This is bound as a plain LinearLayout, so any views it holds are not reached through this
   * binding.
   */
  public final LinearLayout cmsHeaderViewContainer;

  /**
   * This nested binding gives access to the events section's pager, indicator and action rows.
   */
  public final TicketsTicketsEventsContainerBinding ticketsTicketsEventsContainer;

  public final LinearLayout ticketsTicketsInternalModuleContainer;

  public final LinearLayout ticketsTicketsExternalModuleContainer;

  /**
   * The binding only finds this progress bar and never changes its visibility.
   */
  public final ProgressBar ticketsCpiTickets;

  private TicketsTicketsScreenBinding(FrameLayout rootView, ScrollView ticketsScrollview, TicketsViewVenueBannerBinding ticketsVenueBanner, LinearLayout cmsHeaderViewContainer, TicketsTicketsEventsContainerBinding ticketsTicketsEventsContainer, LinearLayout ticketsTicketsInternalModuleContainer, LinearLayout ticketsTicketsExternalModuleContainer, ProgressBar ticketsCpiTickets) {
    this.rootView = rootView;
    this.ticketsScrollview = ticketsScrollview;
    this.ticketsVenueBanner = ticketsVenueBanner;
    this.cmsHeaderViewContainer = cmsHeaderViewContainer;
    this.ticketsTicketsEventsContainer = ticketsTicketsEventsContainer;
    this.ticketsTicketsInternalModuleContainer = ticketsTicketsInternalModuleContainer;
    this.ticketsTicketsExternalModuleContainer = ticketsTicketsExternalModuleContainer;
    this.ticketsCpiTickets = ticketsCpiTickets;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsTicketsScreenBinding inflate(LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static TicketsTicketsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. The addView below runs only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_tickets_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsTicketsScreenBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the throw at the end, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.tickets_scrollview;
      ScrollView ticketsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsScrollview == null) {
        break missingId;
      }

      id = R.id.tickets_venue_banner;
      View ticketsVenueBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVenueBannerView == null) {
        break missingId;
      }
      TicketsViewVenueBannerBinding ticketsVenueBanner = TicketsViewVenueBannerBinding.bind(ticketsVenueBannerView);

      id = R.id.cms_header_view_container;
      LinearLayout cmsHeaderViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmsHeaderViewContainer == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_events_container;
      View ticketsTicketsEventsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsEventsContainerView == null) {
        break missingId;
      }
      // For example, if the events section lacks tickets_view_pager, the nested bind throws with
      // that name. The internal container, external container and progress bar below are then
      // never searched.
      TicketsTicketsEventsContainerBinding ticketsTicketsEventsContainer = TicketsTicketsEventsContainerBinding.bind(ticketsTicketsEventsContainerView);

      id = R.id.tickets_tickets_internal_module_container;
      LinearLayout ticketsTicketsInternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsInternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_external_module_container;
      LinearLayout ticketsTicketsExternalModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsExternalModuleContainer == null) {
        break missingId;
      }

      id = R.id.tickets_cpi_tickets;
      ProgressBar ticketsCpiTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCpiTickets == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new TicketsTicketsScreenBinding((FrameLayout) rootView, ticketsScrollview, ticketsVenueBanner, cmsHeaderViewContainer, ticketsTicketsEventsContainer, ticketsTicketsInternalModuleContainer, ticketsTicketsExternalModuleContainer, ticketsCpiTickets);
    }
    // id names only a lookup that failed in this method. Failures inside the nested binds are
    // thrown from those classes instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
