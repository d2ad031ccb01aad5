/*
 * Binds the base modal layout's four areas (title, content, disclaimer text and bottom) into
 * public final fields for a caller to fill. inflate builds the tree unattached, adds it to parent
 * when asked, and passes it to bind. bind looks the four views up in that order and either returns
 * a full binding or throws naming the first absent id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_dialog_aurora_modal_base. Every field is set and non-null once bind returns.
 */
public final class TicketsDialogAuroraModalBaseBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The three FrameLayouts are bound as plain containers. This class adds nothing to them, so any
   * content placed in them comes from the caller.
   */
  public final FrameLayout auroraTitleArea;

  public final FrameLayout auroraContentArea;

  public final TextView auroraDisclaimer;

  public final FrameLayout auroraBottomArea;

  private TicketsDialogAuroraModalBaseBinding(LinearLayout rootView,
      FrameLayout auroraTitleArea,
      FrameLayout auroraContentArea,
      TextView auroraDisclaimer,
      FrameLayout auroraBottomArea) {
    this.rootView = rootView;
    this.auroraTitleArea = auroraTitleArea;
    this.auroraContentArea = auroraContentArea;
    this.auroraDisclaimer = auroraDisclaimer;
    this.auroraBottomArea = auroraBottomArea;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsDialogAuroraModalBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsDialogAuroraModalBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and attaching through addView below keeps parent's layout params on the
    // root, while letting bind run on the same tree in both cases.
    View root = inflater.inflate(R.layout.tickets_dialog_aurora_modal_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsDialogAuroraModalBaseBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // A null lookup breaks out of this block, skipping the constructor call, and the throw after
    // the block reports id, the last value assigned. Example: a layout lacking aurora_bottom_area
    // passes three lookups and fails on the fourth.
    missingId: {
      id = R.id.aurora_title_area;
      FrameLayout auroraTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (auroraTitleArea == null) {
        break missingId;
      }

      id = R.id.aurora_content_area;
      FrameLayout auroraContentArea = ViewBindings.findChildViewById(rootView, id);
      if (auroraContentArea == null) {
        break missingId;
      }

      id = R.id.aurora_disclaimer;
      TextView auroraDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (auroraDisclaimer == null) {
        break missingId;
      }

      id = R.id.aurora_bottom_area;
      FrameLayout auroraBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (auroraBottomArea == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new TicketsDialogAuroraModalBaseBinding((LinearLayout) rootView, auroraTitleArea, auroraContentArea, auroraDisclaimer, auroraBottomArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
