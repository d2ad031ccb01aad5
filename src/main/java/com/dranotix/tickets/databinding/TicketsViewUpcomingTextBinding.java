/*
 * Wraps the tickets_view_upcoming_text layout, a FrameLayout root holding one text view, in a
 * typed holder. inflate creates the tree and calls bind, which fetches the text view by id and
 * throws a NullPointerException naming upcoming_events when it is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_view_upcoming_text. Every field is set and non-null once bind returns.
 */
public final class TicketsViewUpcomingTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView upcomingEvents;

  private TicketsViewUpcomingTextBinding(FrameLayout rootView,
      TextView upcomingEvents) {
    this.rootView = rootView;
    this.upcomingEvents = upcomingEvents;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsViewUpcomingTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewUpcomingTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_upcoming_text, parent, false);
    // Attaching happens here and not during inflation, so passing parent with attachToParent false
    // only gives the root layout params from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewUpcomingTextBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.upcoming_events;
      TextView upcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEvents == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new TicketsViewUpcomingTextBinding((FrameLayout) rootView, upcomingEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
