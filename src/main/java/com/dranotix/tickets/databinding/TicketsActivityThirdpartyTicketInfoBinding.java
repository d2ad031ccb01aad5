/*
 * Wraps the inflated third-party ticket info layout and exposes its toolbar. inflate builds the
 * view tree and hands it to bind, which looks the toolbar up by id and throws if it is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import com.dranotix.tickets.R;

/**
 * Binds tickets_activity_thirdparty_ticket_info: the third-party ticket info screen: a toolbar over the frame the info fragment is added to.
 */
public final class TicketsActivityThirdpartyTicketInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Only this toolbar is bound, so any other view in the layout must be reached through getRoot.
   */
  public final MaterialToolbar ticketsTbThirdPartyTicketInfo;

  private TicketsActivityThirdpartyTicketInfoBinding(LinearLayout rootView, MaterialToolbar ticketsTbThirdPartyTicketInfo) {
    this.rootView = rootView;
    this.ticketsTbThirdPartyTicketInfo = ticketsTbThirdPartyTicketInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityThirdpartyTicketInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityThirdpartyTicketInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only. Attaching is done
    // by addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_activity_thirdparty_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivityThirdpartyTicketInfoBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup break past the return to the throw, with id still
    // naming the view that was missing.
    missingId: {
      id = R.id.tickets_tb_third_party_ticket_info;
      MaterialToolbar ticketsTbThirdPartyTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTbThirdPartyTicketInfo == null) {
        break missingId;
      }

      return new TicketsActivityThirdpartyTicketInfoBinding((LinearLayout) rootView, ticketsTbThirdPartyTicketInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
