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
 * Binds tickets_action_buttons_refund_actions: the refund action: not going.
 */
public final class TicketsActionButtonsRefundActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsTicketsNotGoingButton;

  private TicketsActionButtonsRefundActionsBinding(LinearLayout rootView, Button ticketsTicketsNotGoingButton) {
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
    View root = inflater.inflate(R.layout.tickets_action_buttons_refund_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActionButtonsRefundActionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tickets_not_going_button;
      Button ticketsTicketsNotGoingButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsNotGoingButton == null) {
        break missingId;
      }

      return new TicketsActionButtonsRefundActionsBinding((LinearLayout) rootView, ticketsTicketsNotGoingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
