/*
 * Binds the two price text views of a merge layout that has no root view of its own. inflate adds
 * the layout's children straight into the given parent, and bind then looks both views up under
 * that same parent, so the parent serves as the binding's root.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Holds the views of tickets_fragment_ticketdetailsitem_price_item, a merge layout: it is always
 * inflated into its parent, which is the binding's root.
 */
public final class TicketsFragmentTicketdetailsitemPriceItemBinding implements ViewBinding {
  /**
   * The parent passed to inflate or bind, not a view created from the layout.
   */
  private final View rootView;

  public final TextView ticketsTvPriceDescription;

  public final TextView ticketsTvPriceValue;

  private TicketsFragmentTicketdetailsitemPriceItemBinding(View rootView,
      TextView ticketsTvPriceDescription, TextView ticketsTvPriceValue) {
    this.rootView = rootView;
    this.ticketsTvPriceDescription = ticketsTvPriceDescription;
    this.ticketsTvPriceValue = ticketsTvPriceValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TicketsFragmentTicketdetailsitemPriceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so a null parent is rejected up front
    // with an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so nothing further has to
    // be added before binding.
    inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_price_item, parent);
    return bind(parent);
  }

  public static TicketsFragmentTicketdetailsitemPriceItemBinding bind(View rootView) {
    int id;
    // The labeled block lets either failed lookup break straight to the throw below, with id left
    // at the view that was not found.
    missingId: {
      id = R.id.tickets_tv_price_description;
      TextView ticketsTvPriceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_value;
      TextView ticketsTvPriceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceValue == null) {
        break missingId;
      }

      return new TicketsFragmentTicketdetailsitemPriceItemBinding(rootView,
          ticketsTvPriceDescription, ticketsTvPriceValue);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the readable
    // "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
