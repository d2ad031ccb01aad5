/*
 * Binds the layout tickets_fragment_sell_series_dialog, whose only required child is one
 * AppCompatButton. inflate builds the tree, and bind either returns a holder with that button and
 * the root or throws a NullPointerException naming the button's id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentSellSeriesDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root must be one.
   */
  private final LinearLayout rootView;

  public final AppCompatButton ticketsBtnOkaySeries;

  private TicketsFragmentSellSeriesDialogBinding(LinearLayout rootView,
      AppCompatButton ticketsBtnOkaySeries) {
    this.rootView = rootView;
    this.ticketsBtnOkaySeries = ticketsBtnOkaySeries;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentSellSeriesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentSellSeriesDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_sell_series_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentSellSeriesDialogBinding bind(View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.tickets_btn_okay_series;
      AppCompatButton ticketsBtnOkaySeries = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOkaySeries == null) {
        break missingId;
      }

      // Reached only when the button was found, so ticketsBtnOkaySeries is never null in a
      // returned binding.
      return new TicketsFragmentSellSeriesDialogBinding((LinearLayout) rootView,
          ticketsBtnOkaySeries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
