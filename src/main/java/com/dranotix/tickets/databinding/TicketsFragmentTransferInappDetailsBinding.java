/*
 * Wraps the in-app transfer details screen as typed final fields under a LinearLayout root: a
 * toolbar, the event image, message and note texts, the ticketsTvEvent text views, and a deny and
 * an accept button. Both inflate overloads create the views and hand the root to bind. bind looks
 * up the eleven views one by one below the root, in field order. It either builds the binding with
 * all of them or throws on the first one missing. Callers then read the public fields directly,
 * and the binding keeps no other state.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for R.layout.tickets_fragment_transfer_inapp_details. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentTransferInappDetailsBinding implements ViewBinding {
  /**
   * The layout's top view. getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  private final LinearLayout rootView;

  public final MaterialToolbar ticketsTbTransferInappDetails;

  public final ImageView ticketsIvEventImage;

  public final TextView ticketsTransferInappDetailsMessage;

  public final TextView ticketsTransferInappDetailsNote;

  public final TextView ticketsTvEventTitle;

  public final TextView ticketsTvEventDate;

  public final TextView ticketsTvEventVenue;

  public final TextView ticketsTvEventSecrowseat;

  public final TextView ticketsTvEventTicketsSent;

  public final Button ticketsTransferInappDetailsDenyButton;

  /**
   * This is a custom button type. The view found under this id must be a ButtonAcceptInvite,
   * because the inferred cast in bind fails with a ClassCastException otherwise, not with the
   * missing-view exception.
   */
  public final ButtonAcceptInvite ticketsTransferInappDetailsAcceptButton;

  private TicketsFragmentTransferInappDetailsBinding(LinearLayout rootView,
      MaterialToolbar ticketsTbTransferInappDetails,
      ImageView ticketsIvEventImage,
      TextView ticketsTransferInappDetailsMessage,
      TextView ticketsTransferInappDetailsNote,
      TextView ticketsTvEventTitle,
      TextView ticketsTvEventDate,
      TextView ticketsTvEventVenue,
      TextView ticketsTvEventSecrowseat,
      TextView ticketsTvEventTicketsSent,
      Button ticketsTransferInappDetailsDenyButton,
      ButtonAcceptInvite ticketsTransferInappDetailsAcceptButton) {
    this.rootView = rootView;
    this.ticketsTbTransferInappDetails = ticketsTbTransferInappDetails;
    this.ticketsIvEventImage = ticketsIvEventImage;
    this.ticketsTransferInappDetailsMessage = ticketsTransferInappDetailsMessage;
    this.ticketsTransferInappDetailsNote = ticketsTransferInappDetailsNote;
    this.ticketsTvEventTitle = ticketsTvEventTitle;
    this.ticketsTvEventDate = ticketsTvEventDate;
    this.ticketsTvEventVenue = ticketsTvEventVenue;
    this.ticketsTvEventSecrowseat = ticketsTvEventSecrowseat;
    this.ticketsTvEventTicketsSent = ticketsTvEventTicketsSent;
    this.ticketsTransferInappDetailsDenyButton = ticketsTransferInappDetailsDenyButton;
    this.ticketsTransferInappDetailsAcceptButton = ticketsTransferInappDetailsAcceptButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentTransferInappDetailsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout_ attributes are not
    // turned into layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentTransferInappDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false still lets parent build layout params from the
    // root's layout_ attributes. The view is added by hand below only when asked, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_transfer_inapp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentTransferInappDetailsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // The labeled block lets any failed lookup break straight to the throw at the end, with id
    // left at the view that was not found. For example, if the toolbar and image are found but the
    // message view is not, the break happens with id equal to
    // R.id.tickets_transfer_inapp_details_message, and the views after it are never searched.
    missingId: {
      id = R.id.tickets_tb_transfer_inapp_details;
      MaterialToolbar ticketsTbTransferInappDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbTransferInappDetails == null) {
        break missingId;
      }

      id = R.id.tickets_iv_event_image;
      ImageView ticketsIvEventImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImage == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_message;
      TextView ticketsTransferInappDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsMessage == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_note;
      TextView ticketsTransferInappDetailsNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsNote == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_title;
      TextView ticketsTvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_date;
      TextView ticketsTvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_venue;
      TextView ticketsTvEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventVenue == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_secrowseat;
      TextView ticketsTvEventSecrowseat = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventSecrowseat == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_tickets_sent;
      TextView ticketsTvEventTicketsSent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventTicketsSent == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_deny_button;
      Button ticketsTransferInappDetailsDenyButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsDenyButton == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_details_accept_button;
      ButtonAcceptInvite ticketsTransferInappDetailsAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappDetailsAcceptButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind called on a root of another type throws
      // ClassCastException even when every child is found.
      return new TicketsFragmentTransferInappDetailsBinding((LinearLayout) rootView, ticketsTbTransferInappDetails, ticketsIvEventImage, ticketsTransferInappDetailsMessage, ticketsTransferInappDetailsNote, ticketsTvEventTitle, ticketsTvEventDate, ticketsTvEventVenue, ticketsTvEventSecrowseat, ticketsTvEventTicketsSent, ticketsTransferInappDetailsDenyButton, ticketsTransferInappDetailsAcceptButton);
    }
    // getResourceName gives the id's full "package:id/entry" name, so the message identifies
    // exactly which layout view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
