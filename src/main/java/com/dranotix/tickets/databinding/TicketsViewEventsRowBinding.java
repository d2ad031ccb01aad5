/*
 * Binds one row of the tickets_view_events_row layout, with a ConstraintLayout root holding an
 * event image, title and date texts, a status label, a health check image and an overlay view.
 * inflate creates the tree and passes it to bind, which looks up the six children in order and
 * throws a NullPointerException naming the first one not found. ticketsEventLayout is not a child
 * but the root itself, so it and getRoot refer to the same view. The binding holds view references
 * only; what each view shows is set by callers.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewEventsRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView healthCheck;

  public final ConstraintLayout ticketsEventLayout;

  public final AppCompatImageView ticketsIvEventImage;

  /**
   * Kept as a plain View, so bind applies no cast and a view of any type with this id is accepted.
   */
  public final View ticketsPastEventOverlayMain;

  public final TextView ticketsStatusLabel;

  /**
   * The title and date use AppCompatTextView while the status label is a plain TextView; the casts
   * in bind require those types or their subclasses.
   */
  public final AppCompatTextView ticketsTvEventDate;

  public final AppCompatTextView ticketsTvEventTitle;

  private TicketsViewEventsRowBinding(ConstraintLayout rootView,
      ImageView healthCheck, ConstraintLayout ticketsEventLayout,
      AppCompatImageView ticketsIvEventImage,
      View ticketsPastEventOverlayMain, TextView ticketsStatusLabel,
      AppCompatTextView ticketsTvEventDate,
      AppCompatTextView ticketsTvEventTitle) {
    this.rootView = rootView;
    this.healthCheck = healthCheck;
    this.ticketsEventLayout = ticketsEventLayout;
    this.ticketsIvEventImage = ticketsIvEventImage;
    this.ticketsPastEventOverlayMain = ticketsPastEventOverlayMain;
    this.ticketsStatusLabel = ticketsStatusLabel;
    this.ticketsTvEventDate = ticketsTvEventDate;
    this.ticketsTvEventTitle = ticketsTvEventTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewEventsRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewEventsRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value the row root; with attachToRoot true the
    // inflater would return parent and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.tickets_view_events_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewEventsRowBinding bind(View rootView) {
    int id;
    // The health check image is looked up first, then the root is taken as the event layout, then
    // the other children; a row missing both the image view and the title reports
    // tickets_iv_event_image.
    missingId: {
      id = R.id.health_check;
      ImageView healthCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (healthCheck == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when later children are also missing.
      ConstraintLayout ticketsEventLayout = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_event_image;
      AppCompatImageView ticketsIvEventImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvEventImage == null) {
        break missingId;
      }

      id = R.id.tickets_past_event_overlay_main;
      View ticketsPastEventOverlayMain = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPastEventOverlayMain == null) {
        break missingId;
      }

      id = R.id.tickets_status_label;
      TextView ticketsStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsStatusLabel == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_date;
      AppCompatTextView ticketsTvEventDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventDate == null) {
        break missingId;
      }

      id = R.id.tickets_tv_event_title;
      AppCompatTextView ticketsTvEventTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEventTitle == null) {
        break missingId;
      }

      return new TicketsViewEventsRowBinding((ConstraintLayout) rootView, healthCheck,
          ticketsEventLayout, ticketsIvEventImage, ticketsPastEventOverlayMain,
          ticketsStatusLabel, ticketsTvEventDate, ticketsTvEventTitle);
    }
    // id here is whichever lookup broke out last, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
