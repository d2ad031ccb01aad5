/*
 * Gives typed access to the title, amount and description text views of one tickets_voucher_view.
 * inflate creates the view and hands it to bind, which checks the three ids in turn and builds the
 * holder only when every one resolves. Otherwise a NullPointerException reports the first missing
 * id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_voucher_view: one voucher: its title, amount and description.
 */
public final class TicketsVoucherViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ticketsVoucherTitle;

  public final TextView ticketsVoucherAmount;

  public final TextView ticketsVoucherDescription;

  private TicketsVoucherViewBinding(LinearLayout rootView, TextView ticketsVoucherTitle, TextView ticketsVoucherAmount, TextView ticketsVoucherDescription) {
    this.rootView = rootView;
    this.ticketsVoucherTitle = ticketsVoucherTitle;
    this.ticketsVoucherAmount = ticketsVoucherAmount;
    this.ticketsVoucherDescription = ticketsVoucherDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsVoucherViewBinding inflate(LayoutInflater inflater) {
    // Creates the voucher view with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  public static TicketsVoucherViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // it.
    View root = inflater.inflate(R.layout.tickets_voucher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsVoucherViewBinding bind(View rootView) {
    int id;
    // The labeled block gives one shared error exit: any null lookup breaks to the lines after it.
    // For example, a missing amount view leaves id at tickets_voucher_amount.
    missingId: {
      id = R.id.tickets_voucher_title;
      TextView ticketsVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tickets_voucher_amount;
      TextView ticketsVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherAmount == null) {
        break missingId;
      }

      id = R.id.tickets_voucher_description;
      TextView ticketsVoucherDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVoucherDescription == null) {
        break missingId;
      }

      return new TicketsVoucherViewBinding((LinearLayout) rootView, ticketsVoucherTitle, ticketsVoucherAmount, ticketsVoucherDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate or bind receive it without a throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
