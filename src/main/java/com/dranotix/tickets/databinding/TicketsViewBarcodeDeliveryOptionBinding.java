/*
 * Turns the tickets_view_barcode_delivery_option layout into a typed holder for its image view and
 * two text views. Either inflate overload creates the view tree and passes it to bind. bind looks
 * up each child by id in a fixed order and builds the holder only when all three are found;
 * otherwise it throws, naming the first missing id. Callers that already own an inflated view can
 * call bind directly.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_view_barcode_delivery_option: a ticket delivered off the phone (mail, will call, credit card ...): its picture, name and description.
 */
public final class TicketsViewBarcodeDeliveryOptionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ticketsIvNonMobileDelivery;

  public final TextView ticketsTvNonMobileDeliveryName;

  public final TextView ticketsTvNonMobileDeliveryDescription;

  private TicketsViewBarcodeDeliveryOptionBinding(LinearLayout rootView, ImageView ticketsIvNonMobileDelivery, TextView ticketsTvNonMobileDeliveryName, TextView ticketsTvNonMobileDeliveryDescription) {
    this.rootView = rootView;
    this.ticketsIvNonMobileDelivery = ticketsIvNonMobileDelivery;
    this.ticketsTvNonMobileDeliveryName = ticketsTvNonMobileDeliveryName;
    this.ticketsTvNonMobileDeliveryDescription = ticketsTvNonMobileDeliveryDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewBarcodeDeliveryOptionBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static TicketsViewBarcodeDeliveryOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's XML layout attributes become layout params of that
    // parent's type. Attaching is done by hand below, so a null parent with attachToParent true
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.tickets_view_barcode_delivery_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewBarcodeDeliveryOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_iv_non_mobile_delivery;
      ImageView ticketsIvNonMobileDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvNonMobileDelivery == null) {
        // Jumps past the return to the error path with id still set to the view just tried, so the
        // message names the first missing view. For example, if only the name text view is absent,
        // the message names tickets_tv_non_mobile_delivery_name.
        break missingId;
      }

      id = R.id.tickets_tv_non_mobile_delivery_name;
      TextView ticketsTvNonMobileDeliveryName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryName == null) {
        break missingId;
      }

      id = R.id.tickets_tv_non_mobile_delivery_description;
      TextView ticketsTvNonMobileDeliveryDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvNonMobileDeliveryDescription == null) {
        break missingId;
      }

      return new TicketsViewBarcodeDeliveryOptionBinding((LinearLayout) rootView, ticketsIvNonMobileDelivery, ticketsTvNonMobileDeliveryName, ticketsTvNonMobileDeliveryDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
