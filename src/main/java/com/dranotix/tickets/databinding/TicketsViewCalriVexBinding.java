/*
 * Wraps the tickets_view_calri_vex layout in a holder that exposes its frame container, message
 * text and two buttons. inflate builds the tree from the layout resource and hands it to bind.
 * bind resolves the four views by id, one after another, and either returns the holder or throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * since bind casts it.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_view_calri_vex: the secure entry barcode: the container the entry fragment goes in, the message shown without a token, and the wallet buttons.
 */
public final class TicketsViewCalriVexBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout ticketsCalriVexViewContainer;

  public final TextView ticketsCalriVexNullMessage;

  public final Button ticketsBtnSaveToGoogleWallet;

  public final Button ticketsBtnSaveToAndroidPay;

  private TicketsViewCalriVexBinding(LinearLayout rootView, FrameLayout ticketsCalriVexViewContainer, TextView ticketsCalriVexNullMessage, Button ticketsBtnSaveToGoogleWallet, Button ticketsBtnSaveToAndroidPay) {
    this.rootView = rootView;
    this.ticketsCalriVexViewContainer = ticketsCalriVexViewContainer;
    this.ticketsCalriVexNullMessage = ticketsCalriVexNullMessage;
    this.ticketsBtnSaveToGoogleWallet = ticketsBtnSaveToGoogleWallet;
    this.ticketsBtnSaveToAndroidPay = ticketsBtnSaveToAndroidPay;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewCalriVexBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static TicketsViewCalriVexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_calri_vex, parent, false);
    // Inflation above never attaches, so this addView is the only attach step; the root joins the
    // parent with the layout params the parent produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewCalriVexBinding bind(View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the block either reaches the
    // constructor with all four views or leaves with id holding the one that failed.
    missingId: {
      id = R.id.tickets_calri_vex_view_container;
      FrameLayout ticketsCalriVexViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCalriVexViewContainer == null) {
        break missingId;
      }

      id = R.id.tickets_calri_vex_null_message;
      TextView ticketsCalriVexNullMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCalriVexNullMessage == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_google_wallet;
      Button ticketsBtnSaveToGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.tickets_btn_save_to_android_pay;
      Button ticketsBtnSaveToAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSaveToAndroidPay == null) {
        break missingId;
      }

      return new TicketsViewCalriVexBinding((LinearLayout) rootView, ticketsCalriVexViewContainer, ticketsCalriVexNullMessage, ticketsBtnSaveToGoogleWallet, ticketsBtnSaveToAndroidPay);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.dranotix.tickets:id/tickets_btn_save_to_android_pay when that button is the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
