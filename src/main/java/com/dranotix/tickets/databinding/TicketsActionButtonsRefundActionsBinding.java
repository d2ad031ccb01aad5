/*
 * Wraps the tickets_action_buttons_refund_actions layout: a LinearLayout root with five required
 * children (three Buttons, a ProgressBar and a nested LinearLayout), each kept in a public final
 * field. The inflate overloads create the root from the layout resource and pass it on. bind,
 * which can also take a root inflated elsewhere, resolves the children by id one by one. The first
 * child not found makes bind throw a NullPointerException with that child's resource name instead
 * of returning an instance.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_action_buttons_refund_actions: the refund actions: not going, sell (with its
 * progress), cancel and the event's dynamic actions.
 */
public final class TicketsActionButtonsRefundActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsTicketsNotGoingButton;

  public final Button ticketsBtnSellAction;

  public final ProgressBar ticketsBtnSellActionProgress;

  public final Button ticketsRefundActionCancel;

  public final LinearLayout ticketsLlDynamicActions;

  /**
   * The fields are assigned in a different order from the parameters, and since each is final and
   * set once, the order has no effect.
   */
  private TicketsActionButtonsRefundActionsBinding(LinearLayout rootView, Button ticketsTicketsNotGoingButton, Button ticketsBtnSellAction, ProgressBar ticketsBtnSellActionProgress, Button ticketsRefundActionCancel, LinearLayout ticketsLlDynamicActions) {
    this.ticketsLlDynamicActions = ticketsLlDynamicActions;
    this.ticketsRefundActionCancel = ticketsRefundActionCancel;
    this.ticketsBtnSellActionProgress = ticketsBtnSellActionProgress;
    this.ticketsBtnSellAction = ticketsBtnSellAction;
    this.rootView = rootView;
    this.ticketsTicketsNotGoingButton = ticketsTicketsNotGoingButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActionButtonsRefundActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActionButtonsRefundActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here and the root is attached by hand below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_action_buttons_refund_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActionButtonsRefundActionsBinding bind(View rootView) {
    int id;
    // Lookups run not-going, sell, sell progress, cancel, then dynamic actions. If, say, both the
    // sell button and the cancel button are missing, only R.id.tickets_btn_sell_action is
    // reported, since the block exits at the first failure.
    missingId: {
      id = R.id.tickets_tickets_not_going_button;
      Button ticketsTicketsNotGoingButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsNotGoingButton == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_action;
      Button ticketsBtnSellAction = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellAction == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_action_progress;
      ProgressBar ticketsBtnSellActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellActionProgress == null) {
        break missingId;
      }

      id = R.id.tickets_refund_action_cancel;
      Button ticketsRefundActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRefundActionCancel == null) {
        break missingId;
      }

      id = R.id.tickets_ll_dynamic_actions;
      LinearLayout ticketsLlDynamicActions = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlDynamicActions == null) {
        break missingId;
      }

      return new TicketsActionButtonsRefundActionsBinding((LinearLayout) rootView, ticketsTicketsNotGoingButton, ticketsBtnSellAction, ticketsBtnSellActionProgress, ticketsRefundActionCancel, ticketsLlDynamicActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
