/*
 * Binds the layout tickets_fragment_resale_fixed_price to typed view references. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id, then either returns a holder of the root and all five views or throws naming the first id it
 * could not find. Every field is final, so a binding never changes after it is built.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentResaleFixedPriceBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a layout with any other root type fails
   * with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final LinearLayout ticketsClPriceDescriptionWrapper;

  public final TextView ticketsTvPriceDescription;

  public final TextView ticketsTvPriceDescriptionTitle;

  public final TextView ticketsTvPriceTitle;

  public final TextView ticketsTvPriceValue;

  private TicketsFragmentResaleFixedPriceBinding(RelativeLayout rootView,
      LinearLayout ticketsClPriceDescriptionWrapper,
      TextView ticketsTvPriceDescription,
      TextView ticketsTvPriceDescriptionTitle, TextView ticketsTvPriceTitle,
      TextView ticketsTvPriceValue) {
    this.rootView = rootView;
    this.ticketsClPriceDescriptionWrapper = ticketsClPriceDescriptionWrapper;
    this.ticketsTvPriceDescription = ticketsTvPriceDescription;
    this.ticketsTvPriceDescriptionTitle = ticketsTvPriceDescriptionTitle;
    this.ticketsTvPriceTitle = ticketsTvPriceTitle;
    this.ticketsTvPriceValue = ticketsTvPriceValue;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and no parent supplies layout params for the inflated
   * root.
   */
  public static TicketsFragmentResaleFixedPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentResaleFixedPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only shapes the root's layout
    // params. Attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_resale_fixed_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five views are looked up in a fixed order, and id is set before each lookup so that it
   * still holds the failing id on a miss. Example: if both the description title and the price
   * value are absent, the error names tickets_tv_price_description_title, because it is checked
   * first.
   */
  public static TicketsFragmentResaleFixedPriceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tickets_cl_price_description_wrapper;
      LinearLayout ticketsClPriceDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClPriceDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_description;
      TextView ticketsTvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_description_title;
      TextView ticketsTvPriceDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_title;
      TextView ticketsTvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_value;
      TextView ticketsTvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceValue == null) {
        break missingId;
      }

      return new TicketsFragmentResaleFixedPriceBinding((RelativeLayout) rootView,
          ticketsClPriceDescriptionWrapper, ticketsTvPriceDescription,
          ticketsTvPriceDescriptionTitle, ticketsTvPriceTitle, ticketsTvPriceValue);
    }
    // This line is reached only through a break. It turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
