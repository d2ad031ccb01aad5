/*
 * Collects the five views of the tickets_view_transfer_inapp layout into one holder: sender text,
 * a group layout, two buttons (one a ButtonAcceptInvite) and the accepted banner. inflate creates
 * the view tree and hands it to bind, which resolves each view by id in declaration order. The
 * holder is built only when all five are found; the first missing id ends the lookup and is
 * reported in a NullPointerException. The holder keeps no state beyond these final references.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite;

import com.dranotix.tickets.R;

/**
 * Binds tickets_view_transfer_inapp: one incoming transfer invite: sender line, the view-details and accept buttons, and the accepted banner.
 */
public final class TicketsViewTransferInappBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ticketsTvTransferInppSender;

  public final LinearLayout ticketsTransferInappGroup;

  public final Button ticketsTransferInappViewDetailsButton;

  /**
   * Typed as the custom ButtonAcceptInvite, so the view under this id must be that class or a
   * subclass.
   */
  public final ButtonAcceptInvite ticketsTransferInappAcceptButton;

  public final TextView ticketsTransferInappBannerAccepted;

  private TicketsViewTransferInappBinding(LinearLayout rootView, TextView ticketsTvTransferInppSender, LinearLayout ticketsTransferInappGroup, Button ticketsTransferInappViewDetailsButton, ButtonAcceptInvite ticketsTransferInappAcceptButton, TextView ticketsTransferInappBannerAccepted) {
    this.rootView = rootView;
    this.ticketsTvTransferInppSender = ticketsTvTransferInppSender;
    this.ticketsTransferInappGroup = ticketsTransferInappGroup;
    this.ticketsTransferInappViewDetailsButton = ticketsTransferInappViewDetailsButton;
    this.ticketsTransferInappAcceptButton = ticketsTransferInappAcceptButton;
    this.ticketsTransferInappBannerAccepted = ticketsTransferInappBannerAccepted;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTransferInappBinding inflate(LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  public static TicketsViewTransferInappBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_transfer_inapp, parent, false);
    // With attachToParent true the parent is required: inflation itself never attaches, and
    // addView here appends the root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewTransferInappBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_tv_transfer_inpp_sender;
      TextView ticketsTvTransferInppSender = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransferInppSender == null) {
        // Breaking out skips every later lookup; id keeps this sender id so the error can name it.
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_group;
      LinearLayout ticketsTransferInappGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappGroup == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_view_details_button;
      Button ticketsTransferInappViewDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappViewDetailsButton == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_accept_button;
      // If a view carries this id but is not a ButtonAcceptInvite, the assignment throws
      // ClassCastException instead of reaching the null check.
      ButtonAcceptInvite ticketsTransferInappAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappAcceptButton == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_inapp_banner_accepted;
      TextView ticketsTransferInappBannerAccepted = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappBannerAccepted == null) {
        break missingId;
      }

      return new TicketsViewTransferInappBinding((LinearLayout) rootView, ticketsTvTransferInppSender, ticketsTransferInappGroup, ticketsTransferInappViewDetailsButton, ticketsTransferInappAcceptButton, ticketsTransferInappBannerAccepted);
    }
    // Resolves the int id to its resource name, for example
    // com.dranotix.tickets:id/tickets_transfer_inapp_banner_accepted, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
