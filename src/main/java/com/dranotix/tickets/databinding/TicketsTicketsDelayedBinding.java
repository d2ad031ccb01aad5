/*
 * Binds a LinearLayout containing one required button. Either inflate overload creates the views,
 * and bind fails with a named exception if that button is absent.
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
 * Binds tickets_tickets_delayed: a ticket whose barcode is not ready yet, with the button that asks for it.
 */
public final class TicketsTicketsDelayedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsTicketNotReadyButtonBarcode;

  private TicketsTicketsDelayedBinding(LinearLayout rootView, Button ticketsTicketNotReadyButtonBarcode) {
    this.rootView = rootView;
    this.ticketsTicketNotReadyButtonBarcode = ticketsTicketNotReadyButtonBarcode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsTicketsDelayedBinding inflate(LayoutInflater inflater) {
    // The root is left detached, with no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  public static TicketsTicketsDelayedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_tickets_delayed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsTicketsDelayedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_ticket_not_ready_button_barcode;
      Button ticketsTicketNotReadyButtonBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketNotReadyButtonBarcode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new TicketsTicketsDelayedBinding((LinearLayout) rootView, ticketsTicketNotReadyButtonBarcode);
    }
    // With a single lookup, id here is always the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
