/*
 * Wraps the tickets_action_buttons_experience_events_actions layout, whose root must be a
 * LinearLayout, and exposes its cancel Button and info ImageView as final fields. Both inflate
 * overloads end in bind, which can also be called on a root inflated elsewhere. bind looks the
 * children up by id and builds the object only when every one is found; otherwise it throws a
 * NullPointerException naming the missing id's resource.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_action_buttons_experience_events_actions: an experience event's actions: the cancel button and the info icon.
 */
public final class TicketsActionButtonsExperienceEventsActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsExperienceActionCancel;

  public final ImageView ivTicketsInfo;

  private TicketsActionButtonsExperienceEventsActionsBinding(LinearLayout rootView, Button ticketsExperienceActionCancel, ImageView ivTicketsInfo) {
    this.rootView = rootView;
    this.ticketsExperienceActionCancel = ticketsExperienceActionCancel;
    this.ivTicketsInfo = ivTicketsInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsActionButtonsExperienceEventsActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActionButtonsExperienceEventsActionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to inflate only so the root gets layout params suited to it, and
    // attaching is done by hand next, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_action_buttons_experience_events_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActionButtonsExperienceEventsActionsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, e.g. R.id.iv_tickets_info when the button exists but the icon does not.
    missingId: {
      id = R.id.tickets_experience_action_cancel;
      Button ticketsExperienceActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsExperienceActionCancel == null) {
        break missingId;
      }

      id = R.id.iv_tickets_info;
      ImageView ivTicketsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivTicketsInfo == null) {
        break missingId;
      }

      return new TicketsActionButtonsExperienceEventsActionsBinding((LinearLayout) rootView, ticketsExperienceActionCancel, ivTicketsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
