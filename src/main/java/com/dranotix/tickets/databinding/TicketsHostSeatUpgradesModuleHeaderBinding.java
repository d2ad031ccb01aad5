/*
 * Binds a single image view from the tickets_host_seat_upgrades_module_header layout, which is
 * inflated straight into a caller's parent. bind then searches that parent, so getRoot returns the
 * parent itself rather than a view created for this binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsHostSeatUpgradesModuleHeaderBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivHostTicketsSeatUpgrade;

  private TicketsHostSeatUpgradesModuleHeaderBinding(View rootView,
      ImageView ivHostTicketsSeatUpgrade) {
    this.rootView = rootView;
    this.ivHostTicketsSeatUpgrade = ivHostTicketsSeatUpgrade;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TicketsHostSeatUpgradesModuleHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is both the inflation target and the binding root, so there is no detached form;
    // null is rejected up front with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the inflated content to parent; its return value is
    // dropped because the lookup runs against parent.
    inflater.inflate(R.layout.tickets_host_seat_upgrades_module_header, parent);
    return bind(parent);
  }

  public static TicketsHostSeatUpgradesModuleHeaderBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.iv_host_tickets_seat_upgrade;
      ImageView ivHostTicketsSeatUpgrade = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHostTicketsSeatUpgrade == null) {
        break missingId;
      }

      return new TicketsHostSeatUpgradesModuleHeaderBinding(rootView, ivHostTicketsSeatUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
