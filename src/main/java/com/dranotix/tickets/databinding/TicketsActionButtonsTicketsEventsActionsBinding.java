/*
 * Wraps the tickets_action_buttons_tickets_events_actions layout, a LinearLayout root with three
 * required Buttons held in public final fields. Inflating through either overload and binding an
 * existing view both end in bind, which resolves the buttons by id in the order upgrade, sit with
 * friends, more options. A child not found makes bind throw a NullPointerException with the id's
 * resource name, so a returned binding always has all three buttons.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_action_buttons_tickets_events_actions: a ticketed event's extra actions: upgrade tickets,
 * sit with friends and more options.
 */
public final class TicketsActionButtonsTicketsEventsActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsTicketsUpgradeTicketsButton;

  public final Button ticketsTicketsSitWithFriendsButton;

  public final Button ticketsBtnMoreOptions;

  private TicketsActionButtonsTicketsEventsActionsBinding(LinearLayout rootView, Button ticketsTicketsUpgradeTicketsButton, Button ticketsTicketsSitWithFriendsButton, Button ticketsBtnMoreOptions) {
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
    this.rootView = rootView;
    this.ticketsTicketsUpgradeTicketsButton = ticketsTicketsUpgradeTicketsButton;
    this.ticketsTicketsSitWithFriendsButton = ticketsTicketsSitWithFriendsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActionButtonsTicketsEventsActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, so that parent supplies the layout
   * params. addView then attaches it when asked, so parent may be null only if attachToParent is
   * false.
   */
  public static TicketsActionButtonsTicketsEventsActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_action_buttons_tickets_events_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActionButtonsTicketsEventsActionsBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it names exactly the
    // button that was not found.
    missingId: {
      id = R.id.tickets_tickets_upgrade_tickets_button;
      Button ticketsTicketsUpgradeTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsUpgradeTicketsButton == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_sit_with_friends_button;
      Button ticketsTicketsSitWithFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsSitWithFriendsButton == null) {
        break missingId;
      }

      id = R.id.tickets_btn_more_options;
      Button ticketsBtnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      return new TicketsActionButtonsTicketsEventsActionsBinding((LinearLayout) rootView, ticketsTicketsUpgradeTicketsButton, ticketsTicketsSitWithFriendsButton, ticketsBtnMoreOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
