/*
 * Binds one section of the countdown timer, the tickets_view_countdown_timer_section layout,
 * exposing a name text view and a value text view under a LinearLayout root. inflate builds the
 * tree and passes it to bind, which finds both texts by id and throws a NullPointerException
 * naming the first absent one.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewCountdownTimerSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ticketsTimerSectionName;

  public final TextView ticketsTimerSectionValue;

  private TicketsViewCountdownTimerSectionBinding(LinearLayout rootView,
      TextView ticketsTimerSectionName, TextView ticketsTimerSectionValue) {
    this.rootView = rootView;
    this.ticketsTimerSectionName = ticketsTimerSectionName;
    this.ticketsTimerSectionValue = ticketsTimerSectionValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewCountdownTimerSectionBinding inflate(
      LayoutInflater inflater) {
    // Without a parent, the inflated root takes no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static TicketsViewCountdownTimerSectionBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_countdown_timer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewCountdownTimerSectionBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, which is what lets the code after the block name the
    // view that caused the break.
    missingId: {
      id = R.id.tickets_timer_section_name;
      TextView ticketsTimerSectionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionName == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_value;
      TextView ticketsTimerSectionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new TicketsViewCountdownTimerSectionBinding((LinearLayout) rootView,
          ticketsTimerSectionName, ticketsTimerSectionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
