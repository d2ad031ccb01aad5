/*
 * Binds the modal center layout to its single text view. inflate creates and optionally attaches
 * the tree, then bind checks for aurora_text and throws a NullPointerException naming it if
 * absent.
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
 * Binding for R.layout.tickets_dialog_aurora_modal_center. Every field is set and non-null once bind returns.
 */
public final class TicketsDialogAuroraModalCenterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; other views are reached through getRoot.
   */
  public final TextView auroraText;

  private TicketsDialogAuroraModalCenterBinding(LinearLayout rootView, TextView auroraText) {
    this.rootView = rootView;
    this.auroraText = auroraText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsDialogAuroraModalCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsDialogAuroraModalCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsDialogAuroraModalCenterBinding bind(View rootView) {
    // With one lookup, the missing-view exception is thrown inline rather than through a labeled
    // block.
    int id = R.id.aurora_text;
    TextView auroraText = ViewBindings.findChildViewById(rootView, id);
    if (auroraText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root fails with a ClassCastException if the layout's top view is not a
    // LinearLayout.
    return new TicketsDialogAuroraModalCenterBinding((LinearLayout) rootView, auroraText);
  }
}
