/*
 * Binds the seven views of the tickets_widget_account_switcher layout into one holder: a wrapper
 * layout, three image views, two text views and a LimitedListView. The inflate overloads create
 * the widget from its layout and pass the root to bind. bind looks the views up by id in the order
 * the fields are declared and returns the holder only after all seven are found. The first lookup
 * that comes back null stops the search and is reported by resource name in a
 * NullPointerException. The root itself must be a LinearLayout.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.LimitedListView;

/**
 * Binding for R.layout.tickets_widget_account_switcher. Every field is set and non-null once bind returns.
 */
public final class TicketsWidgetAccountSwitcherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout ticketsAccountSelectorWrapper;

  public final ImageView ticketsSwitchAccountSelectorImageLeft;

  public final TextView ticketsSwitchAccountSelectorText;

  public final TextView ticketsAccountSelectorId;

  public final ImageView ticketsSwitchAccountSelectorImageRight;

  public final ImageView ticketsSwitchAccountSelectorButton;

  /**
   * A custom list type from the customui package; the view inflated under this id must be that
   * class.
   */
  public final LimitedListView ticketsSwitchAccountList;

  private TicketsWidgetAccountSwitcherBinding(LinearLayout rootView,
      LinearLayout ticketsAccountSelectorWrapper,
      ImageView ticketsSwitchAccountSelectorImageLeft,
      TextView ticketsSwitchAccountSelectorText,
      TextView ticketsAccountSelectorId,
      ImageView ticketsSwitchAccountSelectorImageRight,
      ImageView ticketsSwitchAccountSelectorButton,
      LimitedListView ticketsSwitchAccountList) {
    this.rootView = rootView;
    this.ticketsAccountSelectorWrapper = ticketsAccountSelectorWrapper;
    this.ticketsSwitchAccountSelectorImageLeft = ticketsSwitchAccountSelectorImageLeft;
    this.ticketsSwitchAccountSelectorText = ticketsSwitchAccountSelectorText;
    this.ticketsAccountSelectorId = ticketsAccountSelectorId;
    this.ticketsSwitchAccountSelectorImageRight = ticketsSwitchAccountSelectorImageRight;
    this.ticketsSwitchAccountSelectorButton = ticketsSwitchAccountSelectorButton;
    this.ticketsSwitchAccountList = ticketsSwitchAccountList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsWidgetAccountSwitcherBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the widget is neither attached nor given parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  public static TicketsWidgetAccountSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when the caller wants attaching. The root is added by the
    // explicit addView that follows, and a null parent there would throw.
    View root = inflater.inflate(R.layout.tickets_widget_account_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsWidgetAccountSwitcherBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The wrapper is looked up first; if it and later views are all missing, only the wrapper's
      // id is reported.
      id = R.id.tickets_account_selector_wrapper;
      LinearLayout ticketsAccountSelectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSelectorWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_left;
      ImageView ticketsSwitchAccountSelectorImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageLeft == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_text;
      TextView ticketsSwitchAccountSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorText == null) {
        break missingId;
      }

      id = R.id.tickets_account_selector_id;
      TextView ticketsAccountSelectorId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSelectorId == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_image_right;
      ImageView ticketsSwitchAccountSelectorImageRight = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorImageRight == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_selector_button;
      ImageView ticketsSwitchAccountSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountSelectorButton == null) {
        break missingId;
      }

      id = R.id.tickets_switch_account_list;
      // Last lookup: a view with this id that is not a LimitedListView fails the assignment with
      // ClassCastException rather than returning null.
      LimitedListView ticketsSwitchAccountList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSwitchAccountList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as the two text views or any of the three image views, would still compile but bind
      // the wrong fields.
      return new TicketsWidgetAccountSwitcherBinding((LinearLayout) rootView, ticketsAccountSelectorWrapper, ticketsSwitchAccountSelectorImageLeft, ticketsSwitchAccountSelectorText, ticketsAccountSelectorId, ticketsSwitchAccountSelectorImageRight, ticketsSwitchAccountSelectorButton, ticketsSwitchAccountList);
    }
    // id keeps the last value assigned before the break; for example, it holds
    // tickets_switch_account_selector_button when that button is the first absent view, and is
    // then resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
