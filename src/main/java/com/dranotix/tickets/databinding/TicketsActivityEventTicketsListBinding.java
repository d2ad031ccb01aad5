/*
 * Wraps the tickets_activity_event_tickets_list layout: a FrameLayout root holding one required
 * ConstraintLayout, which is exposed as a public final field while getRoot returns the root. Both
 * inflate overloads hand the inflated root to bind. bind can also wrap a root inflated elsewhere,
 * and it throws a NullPointerException with the resource name if the ConstraintLayout is not
 * found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_activity_event_tickets_list: the event's ticket list: the content frame the list's fragments are swapped in, under the root the banners and snackbars attach to.
 */
public final class TicketsActivityEventTicketsListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout ticketsClActivityTicketsRoot;

  private TicketsActivityEventTicketsListBinding(FrameLayout rootView, ConstraintLayout ticketsClActivityTicketsRoot) {
    this.rootView = rootView;
    this.ticketsClActivityTicketsRoot = ticketsClActivityTicketsRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityEventTicketsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityEventTicketsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. Attaching happens in the
    // addView call below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsActivityEventTicketsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_cl_activity_tickets_root;
      ConstraintLayout ticketsClActivityTicketsRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClActivityTicketsRoot == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw a ClassCastException.
      return new TicketsActivityEventTicketsListBinding((FrameLayout) rootView, ticketsClActivityTicketsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
