/*
 * Wraps a layout whose root view is itself a single Button, so the binding holds no child fields
 * and getRoot returns that button; inflate builds it from tickets_view_colored_button and passes
 * it to bind.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewColoredButtonBinding implements ViewBinding {
  private final Button rootView;

  private TicketsViewColoredButtonBinding(Button rootView) {
    this.rootView = rootView;
  }

  @Override
  public Button getRoot() {
    return rootView;
  }

  public static TicketsViewColoredButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewColoredButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_colored_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewColoredButtonBinding bind(View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root, and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here.
    return new TicketsViewColoredButtonBinding((Button) rootView);
  }
}
