/*
 * Resolves the single-ticket page's views from R.layout.tickets_fragment_single_ticket into typed
 * fields. inflate builds the tree and calls bind, which looks up fourteen ids in declaration order
 * and throws a NullPointerException naming the first missing one. One of those ids marks a block
 * whose view is handed to TicketsLayoutSectionRowSeatBinding.bind, and the resulting nested
 * binding is stored instead of a plain view. Once bind returns, callers read the root and each
 * lookup result through the public fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.event_tickets.BrandingTicketImage;

import com.dranotix.tickets.R;

/**
 * Binds tickets_fragment_single_ticket: one ticket's page in the tickets pager: the branded header, the verified-resale logo, section/row/seat, the ticket state texts, the frame the state view is added to, the state action, the progress bar and the ticket's buttons.
 */
public final class TicketsFragmentSingleTicketBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the received root to LinearLayout, so a root of any other type
   * fails with ClassCastException rather than the missing-view error.
   */
  private final LinearLayout rootView;

  public final BrandingTicketImage ticketsBrandingTicketImage;

  public final ImageView ticketsIvVerifiedLogo;

  public final TextView ticketsTvNoInfoHeader;

  /**
   * Not a View but the binding built by TicketsLayoutSectionRowSeatBinding.bind from the view
   * found under tickets_section_row_seat; the views inside that block are reached through its
   * fields.
   */
  public final TicketsLayoutSectionRowSeatBinding ticketsSectionRowSeat;

  public final TextView ticketsTvTicketStateTitle;

  public final TextView ticketsTvTicketStateMessage;

  /**
   * This binding only stores the frame and adds nothing to it, so any child view is put in by the
   * caller after bind returns.
   */
  public final FrameLayout ticketsFlTicketState;

  public final Button ticketsBtnTicketStateAction;

  public final ProgressBar ticketsPbSingleTicket;

  public final Button ticketsBtnTicketDetails;

  public final Button ticketsBtnCancelTransfer;

  public final Button ticketsBtnEditPosting;

  public final Button ticketsBtnCancelPosting;

  public final Button ticketsBtnManagePosting;

  private TicketsFragmentSingleTicketBinding(LinearLayout rootView, BrandingTicketImage ticketsBrandingTicketImage, ImageView ticketsIvVerifiedLogo, TextView ticketsTvNoInfoHeader, TicketsLayoutSectionRowSeatBinding ticketsSectionRowSeat, TextView ticketsTvTicketStateTitle, TextView ticketsTvTicketStateMessage, FrameLayout ticketsFlTicketState, Button ticketsBtnTicketStateAction, ProgressBar ticketsPbSingleTicket, Button ticketsBtnTicketDetails, Button ticketsBtnCancelTransfer, Button ticketsBtnEditPosting, Button ticketsBtnCancelPosting, Button ticketsBtnManagePosting) {
    this.rootView = rootView;
    this.ticketsBrandingTicketImage = ticketsBrandingTicketImage;
    this.ticketsIvVerifiedLogo = ticketsIvVerifiedLogo;
    this.ticketsTvNoInfoHeader = ticketsTvNoInfoHeader;
    this.ticketsSectionRowSeat = ticketsSectionRowSeat;
    this.ticketsTvTicketStateTitle = ticketsTvTicketStateTitle;
    this.ticketsTvTicketStateMessage = ticketsTvTicketStateMessage;
    this.ticketsFlTicketState = ticketsFlTicketState;
    this.ticketsBtnTicketStateAction = ticketsBtnTicketStateAction;
    this.ticketsPbSingleTicket = ticketsPbSingleTicket;
    this.ticketsBtnTicketDetails = ticketsBtnTicketDetails;
    this.ticketsBtnCancelTransfer = ticketsBtnCancelTransfer;
    this.ticketsBtnEditPosting = ticketsBtnEditPosting;
    this.ticketsBtnCancelPosting = ticketsBtnCancelPosting;
    this.ticketsBtnManagePosting = ticketsBtnManagePosting;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentSingleTicketBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached and its layout
    // params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentSingleTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater never attaches and the branch
    // below adds the root itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_single_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentSingleTicketBinding bind(View rootView) {
    // Updated before every lookup so that, when the block exits early, it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.tickets_branding_ticket_image;
      // findChildViewById searches the descendants of rootView and the result is cast by this
      // assignment, so a view of another class under this id fails with ClassCastException.
      BrandingTicketImage ticketsBrandingTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBrandingTicketImage == null) {
        break missingId;
      }

      id = R.id.tickets_iv_verified_logo;
      ImageView ticketsIvVerifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvVerifiedLogo == null) {
        break missingId;
      }

      id = R.id.tickets_tv_no_info_header;
      TextView ticketsTvNoInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNoInfoHeader == null) {
        break missingId;
      }

      id = R.id.tickets_section_row_seat;
      // Fetched as a plain View because it is the root of another layout; only its presence is
      // checked here, and its contents are left to the nested bind below.
      View ticketsSectionRowSeatView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSectionRowSeatView == null) {
        break missingId;
      }
      // This call runs outside the missingId checks, so whatever it throws propagates unchanged
      // and the id variable does not enter any message.
      TicketsLayoutSectionRowSeatBinding ticketsSectionRowSeat = TicketsLayoutSectionRowSeatBinding.bind(ticketsSectionRowSeatView);

      id = R.id.tickets_tv_ticket_state_title;
      TextView ticketsTvTicketStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketStateTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_ticket_state_message;
      TextView ticketsTvTicketStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTicketStateMessage == null) {
        break missingId;
      }

      id = R.id.tickets_fl_ticket_state;
      FrameLayout ticketsFlTicketState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketState == null) {
        break missingId;
      }

      id = R.id.tickets_btn_ticket_state_action;
      Button ticketsBtnTicketStateAction = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnTicketStateAction == null) {
        break missingId;
      }

      id = R.id.tickets_pb_single_ticket;
      ProgressBar ticketsPbSingleTicket = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPbSingleTicket == null) {
        break missingId;
      }

      id = R.id.tickets_btn_ticket_details;
      Button ticketsBtnTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnTicketDetails == null) {
        break missingId;
      }

      id = R.id.tickets_btn_cancel_transfer;
      Button ticketsBtnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelTransfer == null) {
        break missingId;
      }

      id = R.id.tickets_btn_edit_posting;
      Button ticketsBtnEditPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnEditPosting == null) {
        break missingId;
      }

      id = R.id.tickets_btn_cancel_posting;
      Button ticketsBtnCancelPosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnCancelPosting == null) {
        break missingId;
      }

      id = R.id.tickets_btn_manage_posting;
      Button ticketsBtnManagePosting = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnManagePosting == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The argument order must match the
      // constructor's parameters, because several neighbouring parameters share the Button type
      // and a swap would still compile.
      return new TicketsFragmentSingleTicketBinding((LinearLayout) rootView, ticketsBrandingTicketImage, ticketsIvVerifiedLogo, ticketsTvNoInfoHeader, ticketsSectionRowSeat, ticketsTvTicketStateTitle, ticketsTvTicketStateMessage, ticketsFlTicketState, ticketsBtnTicketStateAction, ticketsPbSingleTicket, ticketsBtnTicketDetails, ticketsBtnCancelTransfer, ticketsBtnEditPosting, ticketsBtnCancelPosting, ticketsBtnManagePosting);
    }
    // The id left by the failing step becomes its resource name. For example, if only the
    // manage-posting button is missing, the last of the fourteen checks breaks out and the message
    // ends with package:id/tickets_btn_manage_posting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
