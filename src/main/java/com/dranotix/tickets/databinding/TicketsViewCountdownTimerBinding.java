/*
 * Binds the tickets_view_countdown_timer layout: a LinearLayout root holding a title text view and
 * four CountdownTimerSectionView children for days, hours, minutes and seconds. inflate creates
 * the tree and hands it to bind, which looks up the five children in that order and stops at the
 * first missing one, reporting its resource name in a NullPointerException. The root is exposed
 * both through getRoot and through ticketsTimerView, which point at the same object. Callers
 * update the four sections through the fields; this class holds no timer state of its own.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewCountdownTimerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Each section field is typed as CountdownTimerSectionView, so the cast in bind throws
   * ClassCastException if the view found under that id is of another class.
   */
  public final CountdownTimerSectionView ticketsTimerSectionDays;

  public final CountdownTimerSectionView ticketsTimerSectionHours;

  public final CountdownTimerSectionView ticketsTimerSectionMinutes;

  public final CountdownTimerSectionView ticketsTimerSectionSeconds;

  public final TextView ticketsTimerTitle;

  /**
   * Not a child lookup: bind assigns the root itself here, so this is the same view getRoot
   * returns.
   */
  public final LinearLayout ticketsTimerView;

  private TicketsViewCountdownTimerBinding(LinearLayout rootView,
      CountdownTimerSectionView ticketsTimerSectionDays,
      CountdownTimerSectionView ticketsTimerSectionHours,
      CountdownTimerSectionView ticketsTimerSectionMinutes,
      CountdownTimerSectionView ticketsTimerSectionSeconds,
      TextView ticketsTimerTitle, LinearLayout ticketsTimerView) {
    this.rootView = rootView;
    this.ticketsTimerSectionDays = ticketsTimerSectionDays;
    this.ticketsTimerSectionHours = ticketsTimerSectionHours;
    this.ticketsTimerSectionMinutes = ticketsTimerSectionMinutes;
    this.ticketsTimerSectionSeconds = ticketsTimerSectionSeconds;
    this.ticketsTimerTitle = ticketsTimerTitle;
    this.ticketsTimerView = ticketsTimerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewCountdownTimerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewCountdownTimerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot is false; attaching is done by addView
    // below so that bind always receives the inflated root, since inflating with attachToRoot true
    // would return parent instead.
    View root = inflater.inflate(R.layout.tickets_view_countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewCountdownTimerBinding bind(View rootView) {
    int id;
    // Order matters for error reporting: if the hours and title views are both absent, days is
    // found, the hours lookup breaks first, and id is left at tickets_timer_section_hours for the
    // message.
    missingId: {
      id = R.id.tickets_timer_section_days;
      CountdownTimerSectionView ticketsTimerSectionDays = (CountdownTimerSectionView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionDays == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_hours;
      CountdownTimerSectionView ticketsTimerSectionHours = (CountdownTimerSectionView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionHours == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_minutes;
      CountdownTimerSectionView ticketsTimerSectionMinutes = (CountdownTimerSectionView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionMinutes == null) {
        break missingId;
      }

      id = R.id.tickets_timer_section_seconds;
      CountdownTimerSectionView ticketsTimerSectionSeconds = (CountdownTimerSectionView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerSectionSeconds == null) {
        break missingId;
      }

      id = R.id.tickets_timer_title;
      TextView ticketsTimerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTimerTitle == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a missing child is reported before a wrong
      // root type would be.
      LinearLayout ticketsTimerView = (LinearLayout) rootView;

      return new TicketsViewCountdownTimerBinding((LinearLayout) rootView,
          ticketsTimerSectionDays, ticketsTimerSectionHours, ticketsTimerSectionMinutes,
          ticketsTimerSectionSeconds, ticketsTimerTitle, ticketsTimerView);
    }
    // Reached only through a break, because the successful path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
