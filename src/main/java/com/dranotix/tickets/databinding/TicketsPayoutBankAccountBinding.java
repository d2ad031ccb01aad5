/*
 * Binds the tickets_payout_bank_account layout, a LinearLayout root with a radio button and a text
 * view. inflate builds the tree and hands its root to bind. bind casts the root and finds the two
 * children by id. It then either returns the binding or throws a NullPointerException naming the
 * first id that found nothing.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsPayoutBankAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same view as rootView, filled from the root cast in bind with no lookup of its own.
   */
  public final LinearLayout ticketsLlPayoutBankAccount;

  public final AppCompatRadioButton ticketsRbPayoutBankAccount;

  public final AppCompatTextView ticketsTvPayoutBankLastDigits;

  private TicketsPayoutBankAccountBinding(LinearLayout rootView,
      LinearLayout ticketsLlPayoutBankAccount,
      AppCompatRadioButton ticketsRbPayoutBankAccount,
      AppCompatTextView ticketsTvPayoutBankLastDigits) {
    this.rootView = rootView;
    this.ticketsLlPayoutBankAccount = ticketsLlPayoutBankAccount;
    this.ticketsRbPayoutBankAccount = ticketsRbPayoutBankAccount;
    this.ticketsTvPayoutBankLastDigits = ticketsTvPayoutBankLastDigits;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsPayoutBankAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsPayoutBankAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which throws
    // when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_payout_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsPayoutBankAccountBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The root is cast before either lookup, so a root of another class fails with
      // ClassCastException before any id is checked.
      LinearLayout ticketsLlPayoutBankAccount = (LinearLayout) rootView;

      id = R.id.tickets_rb_payout_bank_account;
      AppCompatRadioButton ticketsRbPayoutBankAccount = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsRbPayoutBankAccount == null) {
        break missingId;
      }

      id = R.id.tickets_tv_payout_bank_last_digits;
      AppCompatTextView ticketsTvPayoutBankLastDigits = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPayoutBankLastDigits == null) {
        break missingId;
      }

      return new TicketsPayoutBankAccountBinding((LinearLayout) rootView,
          ticketsLlPayoutBankAccount, ticketsRbPayoutBankAccount, ticketsTvPayoutBankLastDigits);
    }
    // If the radio button and the text view are both missing, id still holds
    // tickets_rb_payout_bank_account, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
