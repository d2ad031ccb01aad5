/*
 * Binds eleven public view fields of the tickets_layout_section_row_seat layout, one of which is
 * the ConstraintLayout root itself. inflate builds the tree and passes its root to bind. bind
 * performs ten id lookups in a fixed order and stops at the first that finds nothing, reporting
 * that id by resource name. A successful bind returns one object whose fields reference the views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsLayoutSectionRowSeatBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; bind takes it from the root cast, so it has no id lookup
   * or null check of its own.
   */
  public final ConstraintLayout ticketsClTicketInfoWrapper;

  public final TextView ticketsDescCenterBarRow;

  public final TextView ticketsDescLeftBarSeat;

  public final TextView ticketsDescRightBarSection;

  public final TextView ticketsGeneralAdmissionLabel;

  /**
   * An ImageButton, unlike the TextView fields; if a view with this id has another class, bind
   * fails with ClassCastException.
   */
  public final ImageButton ticketsIbInfoIcon;

  public final TextView ticketsSeatType;

  /**
   * A nested ConstraintLayout found by id, distinct from the root held in
   * ticketsClTicketInfoWrapper.
   */
  public final ConstraintLayout ticketsTicketSeatWrapper;

  public final TextView ticketsTitleCenterBar;

  public final TextView ticketsTitleLeftBar;

  public final TextView ticketsTitleRightBar;

  private TicketsLayoutSectionRowSeatBinding(ConstraintLayout rootView,
      ConstraintLayout ticketsClTicketInfoWrapper,
      TextView ticketsDescCenterBarRow, TextView ticketsDescLeftBarSeat,
      TextView ticketsDescRightBarSection,
      TextView ticketsGeneralAdmissionLabel, ImageButton ticketsIbInfoIcon,
      TextView ticketsSeatType, ConstraintLayout ticketsTicketSeatWrapper,
      TextView ticketsTitleCenterBar, TextView ticketsTitleLeftBar,
      TextView ticketsTitleRightBar) {
    this.rootView = rootView;
    this.ticketsClTicketInfoWrapper = ticketsClTicketInfoWrapper;
    this.ticketsDescCenterBarRow = ticketsDescCenterBarRow;
    this.ticketsDescLeftBarSeat = ticketsDescLeftBarSeat;
    this.ticketsDescRightBarSection = ticketsDescRightBarSection;
    this.ticketsGeneralAdmissionLabel = ticketsGeneralAdmissionLabel;
    this.ticketsIbInfoIcon = ticketsIbInfoIcon;
    this.ticketsSeatType = ticketsSeatType;
    this.ticketsTicketSeatWrapper = ticketsTicketSeatWrapper;
    this.ticketsTitleCenterBar = ticketsTitleCenterBar;
    this.ticketsTitleLeftBar = ticketsTitleLeftBar;
    this.ticketsTitleRightBar = ticketsTitleRightBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view stays detached.
   */
  public static TicketsLayoutSectionRowSeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsLayoutSectionRowSeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only shapes layout params, and
    // addView below does the attaching, which throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tickets_layout_section_row_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsLayoutSectionRowSeatBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Casting before the lookups means a root of another class fails with ClassCastException
      // before any id is checked.
      ConstraintLayout ticketsClTicketInfoWrapper = (ConstraintLayout) rootView;

      // The lookups run in the order of the fields, and that order decides which id is reported
      // when several are missing.
      id = R.id.tickets_desc_center_bar_row;
      TextView ticketsDescCenterBarRow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescCenterBarRow == null) {
        break missingId;
      }

      id = R.id.tickets_desc_left_bar_seat;
      TextView ticketsDescLeftBarSeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescLeftBarSeat == null) {
        break missingId;
      }

      id = R.id.tickets_desc_right_bar_section;
      TextView ticketsDescRightBarSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsDescRightBarSection == null) {
        break missingId;
      }

      id = R.id.tickets_general_admission_label;
      TextView ticketsGeneralAdmissionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsGeneralAdmissionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_ib_info_icon;
      ImageButton ticketsIbInfoIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsIbInfoIcon == null) {
        break missingId;
      }

      id = R.id.tickets_seat_type;
      TextView ticketsSeatType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsSeatType == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants, never the root
      // itself, which is why the outer wrapper comes from the cast instead.
      id = R.id.tickets_ticket_seat_wrapper;
      ConstraintLayout ticketsTicketSeatWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketSeatWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_title_center_bar;
      TextView ticketsTitleCenterBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenterBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_left_bar;
      TextView ticketsTitleLeftBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeftBar == null) {
        break missingId;
      }

      id = R.id.tickets_title_right_bar;
      TextView ticketsTitleRightBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRightBar == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and ticketsClTicketInfoWrapper
      // point to one view.
      return new TicketsLayoutSectionRowSeatBinding((ConstraintLayout) rootView,
          ticketsClTicketInfoWrapper, ticketsDescCenterBarRow, ticketsDescLeftBarSeat,
          ticketsDescRightBarSection, ticketsGeneralAdmissionLabel, ticketsIbInfoIcon,
          ticketsSeatType, ticketsTicketSeatWrapper, ticketsTitleCenterBar, ticketsTitleLeftBar,
          ticketsTitleRightBar);
    }
    // Reached only through a break; with tickets_seat_type and tickets_title_left_bar both absent,
    // id still holds tickets_seat_type, the earlier lookup, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
