/*
 * Wraps the tickets_activity_event_tickets_barcodes layout: a FrameLayout root and one required
 * ViewPager from androidx.viewpager, not ViewPager2. Every instance is made by bind, either
 * straight from a view the caller inflated or through the inflate overloads. When the pager is
 * missing, bind throws a NullPointerException naming its resource id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

/**
 * Binds tickets_activity_event_tickets_barcodes: the event's tickets pager on the barcode screen.
 */
public final class TicketsActivityEventTicketsBarcodesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewPager ticketsVpEventTicketsBarcode;

  private TicketsActivityEventTicketsBarcodesBinding(FrameLayout rootView, ViewPager ticketsVpEventTicketsBarcode) {
    this.rootView = rootView;
    this.ticketsVpEventTicketsBarcode = ticketsVpEventTicketsBarcode;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityEventTicketsBarcodesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityEventTicketsBarcodesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attachToRoot false, so only its layout params are used. The addView
    // call below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivityEventTicketsBarcodesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_vp_event_tickets_barcode;
      ViewPager ticketsVpEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTicketsBarcode == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new TicketsActivityEventTicketsBarcodesBinding((FrameLayout) rootView, ticketsVpEventTicketsBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
