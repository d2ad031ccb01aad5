/*
 * Connects the send-to layout to typed fields: inflate builds the view tree from
 * R.layout.tickets_fragment_send_to and passes its root to bind. bind finds both buttons and the
 * progress frame by id and keeps them, with the root, in a new instance. Callers that already hold
 * the inflated tree can call bind directly, and either way each view is found once and then read
 * through the public fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_fragment_send_to. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentSendToBinding implements ViewBinding {
  /**
   * Handed back by getRoot; bind casts the root it receives to FrameLayout, so a root of another
   * type ends in ClassCastException.
   */
  private final FrameLayout rootView;

  public final Button ticketsTransferSelectFromContacts;

  public final Button ticketsTransferAddRecipient;

  public final FrameLayout ticketsSendToProgress;

  private TicketsFragmentSendToBinding(FrameLayout rootView,
      Button ticketsTransferSelectFromContacts,
      Button ticketsTransferAddRecipient,
      FrameLayout ticketsSendToProgress) {
    this.rootView = rootView;
    this.ticketsTransferSelectFromContacts = ticketsTransferSelectFromContacts;
    this.ticketsTransferAddRecipient = ticketsTransferAddRecipient;
    this.ticketsSendToProgress = ticketsSendToProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentSendToBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentSendToBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root here and the check below adds it instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_send_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentSendToBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Any lookup that returns null breaks out of this block before the constructor is reached,
    // leaving id set to that view's id.
    missingId: {
      id = R.id.tickets_transfer_select_from_contacts;
      Button ticketsTransferSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferSelectFromContacts == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_add_recipient;
      Button ticketsTransferAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferAddRecipient == null) {
        break missingId;
      }

      id = R.id.tickets_send_to_progress;
      FrameLayout ticketsSendToProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendToProgress == null) {
        break missingId;
      }

      return new TicketsFragmentSendToBinding((FrameLayout) rootView, ticketsTransferSelectFromContacts, ticketsTransferAddRecipient, ticketsSendToProgress);
    }
    // If the add-recipient button is absent, the first lookup succeeds, the second breaks out, and
    // the message names package:id/tickets_transfer_add_recipient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
