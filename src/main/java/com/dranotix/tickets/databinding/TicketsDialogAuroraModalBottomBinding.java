/*
 * Binds the modal bottom layout, whose one required view is a LinearLayout wrapper. bind looks it
 * up by id and throws with the resource name when it is absent, so the constructor never receives
 * null.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_dialog_aurora_modal_bottom. Every field is set and non-null once bind returns.
 */
public final class TicketsDialogAuroraModalBottomBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout auroraBottomWrap;

  private TicketsDialogAuroraModalBottomBinding(LinearLayout rootView, LinearLayout auroraBottomWrap) {
    this.rootView = rootView;
    this.auroraBottomWrap = auroraBottomWrap;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsDialogAuroraModalBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsDialogAuroraModalBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsDialogAuroraModalBottomBinding bind(View rootView) {
    // With a single view, bind needs no labeled block: the null check throws in place.
    int id = R.id.aurora_bottom_wrap;
    LinearLayout auroraBottomWrap = ViewBindings.findChildViewById(rootView, id);
    if (auroraBottomWrap == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The wrapper is found beneath the root, so it is a different LinearLayout from the one
    // getRoot returns.
    return new TicketsDialogAuroraModalBottomBinding((LinearLayout) rootView, auroraBottomWrap);
  }
}
