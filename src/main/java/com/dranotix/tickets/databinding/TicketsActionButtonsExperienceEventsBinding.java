/*
 * Wraps the tickets_action_buttons_experience_events layout, exposing its Button and the
 * ProgressBar that goes with it, both required, under a LinearLayout root. Whether it is made by
 * inflate or by bind on an existing view, every instance comes out of bind, which checks the
 * button first and then the progress bar. The first child not found ends the lookup with a
 * NullPointerException carrying that child's resource name, so a half-built binding is never
 * returned.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_action_buttons_experience_events: the experience events' action row: the experience button and its progress.
 */
public final class TicketsActionButtonsExperienceEventsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsBtnExperienceEvents;

  public final ProgressBar ticketsBtnExperienceEventsProgress;

  private TicketsActionButtonsExperienceEventsBinding(LinearLayout rootView, Button ticketsBtnExperienceEvents, ProgressBar ticketsBtnExperienceEventsProgress) {
    this.rootView = rootView;
    this.ticketsBtnExperienceEvents = ticketsBtnExperienceEvents;
    this.ticketsBtnExperienceEventsProgress = ticketsBtnExperienceEventsProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActionButtonsExperienceEventsBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back unattached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  public static TicketsActionButtonsExperienceEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_action_buttons_experience_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActionButtonsExperienceEventsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_experience_events;
      Button ticketsBtnExperienceEvents = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnExperienceEvents == null) {
        break missingId;
      }

      id = R.id.tickets_btn_experience_events_progress;
      ProgressBar ticketsBtnExperienceEventsProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnExperienceEventsProgress == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is of
      // another type.
      return new TicketsActionButtonsExperienceEventsBinding((LinearLayout) rootView, ticketsBtnExperienceEvents, ticketsBtnExperienceEventsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
