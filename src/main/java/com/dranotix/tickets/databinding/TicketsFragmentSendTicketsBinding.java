/*
 * Binds the send tickets form layout. It holds read-only texts for the selected tickets and their
 * section, row and seats; an email-or-mobile field with a country-code Compose view and use-mobile
 * and use-email links; first and last name fields with reset icons and error texts; and a note
 * field. inflate builds the tree unattached, optionally adds it to parent, and passes it to bind.
 * bind looks up 23 views by id in field order and throws a NullPointerException naming the first
 * missing one. The 24th field, ticketsTransferScroll, is the root itself.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_fragment_send_tickets. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentSendTicketsBinding implements ViewBinding {
  /**
   * Same object as ticketsTransferScroll; both are set from the one rootView argument in bind.
   */
  private final ScrollView rootView;

  /**
   * Not looked up by id. bind passes rootView for it, so it is the ScrollView getRoot returns, and
   * scrolling calls on either reach the same view.
   */
  public final ScrollView ticketsTransferScroll;

  /**
   * Each label and its value are separate TextViews, so label text and value text are set
   * independently.
   */
  public final TextView ticketsSendTicketsSelected;

  public final TextView ticketsSendTicketsSectionLabel;

  public final TextView ticketsSendTicketsSection;

  public final TextView ticketsSendTicketsRowLabel;

  public final TextView ticketsSendTicketsRow;

  public final TextView ticketsSendTicketsSeatLabel;

  public final TextView ticketsSendTicketsSeats;

  public final TextView ticketsTransferEmailNameLabel;

  /**
   * Bound alongside the views that follow. Their lookups search from the root, so they are found
   * whether or not they sit inside this layout.
   */
  public final ConstraintLayout ticketsSendConstraintLayout;

  /**
   * The country code and dropdown fields are ComposeView hosts, and their content is supplied by
   * whoever holds the binding.
   */
  public final ComposeView ticketsSendCountryCode;

  /**
   * A single EditText serves both email and mobile entry. The binding itself holds no mode, and
   * the two link TextViews are plain fields.
   */
  public final EditText ticketsSendMailOrMobile;

  /**
   * Each input has its own reset ImageView and error TextView, and this class wires no listeners
   * or visibility between them.
   */
  public final ImageView ticketsSendEmailOrMobReset;

  public final ComposeView ticketsSendOpenCountryDropdown;

  public final TextView ticketsSendEmailOrMobileError;

  /**
   * The use-mobile and use-email links are bound as plain TextViews, and this class sets no click
   * handling on them.
   */
  public final TextView ticketsSendUseMobileLink;

  public final TextView ticketsSendUseEmailLink;

  public final EditText ticketsSendFirstName;

  public final ImageView ticketsSendFirstNameReset;

  public final TextView ticketsSendFirstNameError;

  public final EditText ticketsSendLastName;

  public final ImageView ticketsSendLastNameReset;

  public final TextView ticketsSendLastNameError;

  /**
   * No reset icon or error text is bound for the note field, unlike the name inputs.
   */
  public final EditText ticketsSendNote;

  /**
   * Parameter order must match the argument list in bind exactly. The many same-typed TextView and
   * EditText parameters would swap silently if reordered, with no compile error.
   */
  private TicketsFragmentSendTicketsBinding(ScrollView rootView,
      ScrollView ticketsTransferScroll,
      TextView ticketsSendTicketsSelected,
      TextView ticketsSendTicketsSectionLabel,
      TextView ticketsSendTicketsSection,
      TextView ticketsSendTicketsRowLabel,
      TextView ticketsSendTicketsRow,
      TextView ticketsSendTicketsSeatLabel,
      TextView ticketsSendTicketsSeats,
      TextView ticketsTransferEmailNameLabel,
      ConstraintLayout ticketsSendConstraintLayout,
      ComposeView ticketsSendCountryCode,
      EditText ticketsSendMailOrMobile,
      ImageView ticketsSendEmailOrMobReset,
      ComposeView ticketsSendOpenCountryDropdown,
      TextView ticketsSendEmailOrMobileError,
      TextView ticketsSendUseMobileLink,
      TextView ticketsSendUseEmailLink,
      EditText ticketsSendFirstName,
      ImageView ticketsSendFirstNameReset,
      TextView ticketsSendFirstNameError,
      EditText ticketsSendLastName,
      ImageView ticketsSendLastNameReset,
      TextView ticketsSendLastNameError,
      EditText ticketsSendNote) {
    this.rootView = rootView;
    this.ticketsTransferScroll = ticketsTransferScroll;
    this.ticketsSendTicketsSelected = ticketsSendTicketsSelected;
    this.ticketsSendTicketsSectionLabel = ticketsSendTicketsSectionLabel;
    this.ticketsSendTicketsSection = ticketsSendTicketsSection;
    this.ticketsSendTicketsRowLabel = ticketsSendTicketsRowLabel;
    this.ticketsSendTicketsRow = ticketsSendTicketsRow;
    this.ticketsSendTicketsSeatLabel = ticketsSendTicketsSeatLabel;
    this.ticketsSendTicketsSeats = ticketsSendTicketsSeats;
    this.ticketsTransferEmailNameLabel = ticketsTransferEmailNameLabel;
    this.ticketsSendConstraintLayout = ticketsSendConstraintLayout;
    this.ticketsSendCountryCode = ticketsSendCountryCode;
    this.ticketsSendMailOrMobile = ticketsSendMailOrMobile;
    this.ticketsSendEmailOrMobReset = ticketsSendEmailOrMobReset;
    this.ticketsSendOpenCountryDropdown = ticketsSendOpenCountryDropdown;
    this.ticketsSendEmailOrMobileError = ticketsSendEmailOrMobileError;
    this.ticketsSendUseMobileLink = ticketsSendUseMobileLink;
    this.ticketsSendUseEmailLink = ticketsSendUseEmailLink;
    this.ticketsSendFirstName = ticketsSendFirstName;
    this.ticketsSendFirstNameReset = ticketsSendFirstNameReset;
    this.ticketsSendFirstNameError = ticketsSendFirstNameError;
    this.ticketsSendLastName = ticketsSendLastName;
    this.ticketsSendLastNameReset = ticketsSendLastNameReset;
    this.ticketsSendLastNameError = ticketsSendLastNameError;
    this.ticketsSendNote = ticketsSendNote;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static TicketsFragmentSendTicketsBinding inflate(LayoutInflater inflater) {
    // Shorthand with no parent, so the inflater has no parent to build the root's layout params
    // from and they are not applied.
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentSendTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching goes through addView so bind always sees
    // the same root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_send_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentSendTicketsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in field order, skipping ticketsTransferScroll, and each null result breaks to
    // the throw with id on the failing view. Example: if tickets_send_last_name is absent,
    // nineteen lookups succeed, the twentieth breaks out, and the message names that resource.
    missingId: {
      id = R.id.tickets_send_tickets_selected;
      TextView ticketsSendTicketsSelected = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSelected == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section_label;
      TextView ticketsSendTicketsSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSectionLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_section;
      TextView ticketsSendTicketsSection = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSection == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row_label;
      TextView ticketsSendTicketsRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRowLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_row;
      TextView ticketsSendTicketsRow = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsRow == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seat_label;
      TextView ticketsSendTicketsSeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeatLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_tickets_seats;
      TextView ticketsSendTicketsSeats = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendTicketsSeats == null) {
        break missingId;
      }

      id = R.id.tickets_transfer_email_name_label;
      TextView ticketsTransferEmailNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferEmailNameLabel == null) {
        break missingId;
      }

      id = R.id.tickets_send_constraint_layout;
      ConstraintLayout ticketsSendConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tickets_send_country_code;
      // Assigning to ComposeView casts the found view. A different view class under this id fails
      // with a ClassCastException instead of the missing-view message.
      ComposeView ticketsSendCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendCountryCode == null) {
        break missingId;
      }

      id = R.id.tickets_send_mail_or_mobile;
      EditText ticketsSendMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendMailOrMobile == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mob_reset;
      ImageView ticketsSendEmailOrMobReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_open_country_dropdown;
      ComposeView ticketsSendOpenCountryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendOpenCountryDropdown == null) {
        break missingId;
      }

      id = R.id.tickets_send_email_or_mobile_error;
      TextView ticketsSendEmailOrMobileError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendEmailOrMobileError == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_mobile_link;
      TextView ticketsSendUseMobileLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseMobileLink == null) {
        break missingId;
      }

      id = R.id.tickets_send_use_email_link;
      TextView ticketsSendUseEmailLink = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendUseEmailLink == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name;
      EditText ticketsSendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_reset;
      ImageView ticketsSendFirstNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_first_name_error;
      TextView ticketsSendFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendFirstNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name;
      EditText ticketsSendLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastName == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_reset;
      ImageView ticketsSendLastNameReset = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameReset == null) {
        break missingId;
      }

      id = R.id.tickets_send_last_name_error;
      TextView ticketsSendLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendLastNameError == null) {
        break missingId;
      }

      id = R.id.tickets_send_note;
      EditText ticketsSendNote = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSendNote == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as ticketsTransferScroll, so the root
      // must be a ScrollView for both casts. A different top view fails with a ClassCastException.
      return new TicketsFragmentSendTicketsBinding((ScrollView) rootView, (ScrollView) rootView, ticketsSendTicketsSelected, ticketsSendTicketsSectionLabel, ticketsSendTicketsSection, ticketsSendTicketsRowLabel, ticketsSendTicketsRow, ticketsSendTicketsSeatLabel, ticketsSendTicketsSeats, ticketsTransferEmailNameLabel, ticketsSendConstraintLayout, ticketsSendCountryCode, ticketsSendMailOrMobile, ticketsSendEmailOrMobReset, ticketsSendOpenCountryDropdown, ticketsSendEmailOrMobileError, ticketsSendUseMobileLink, ticketsSendUseEmailLink, ticketsSendFirstName, ticketsSendFirstNameReset, ticketsSendFirstNameError, ticketsSendLastName, ticketsSendLastNameReset, ticketsSendLastNameError, ticketsSendNote);
    }
    // Reached only when one of the 23 lookups returned null. getResourceName converts the id to
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
