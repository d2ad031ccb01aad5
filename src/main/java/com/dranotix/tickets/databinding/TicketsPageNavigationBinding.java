/*
 * Binds the tickets_page_navigation layout: two chevron image buttons, a text view and the
 * ConstraintLayout root. inflate inflates the resource and hands the root to bind. bind looks up
 * the three children in order and builds the binding only when all are found; otherwise it names
 * the first missing id in a NullPointerException.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsPageNavigationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton leftChevronBtn;

  public final AppCompatImageButton rightChevronBtn;

  /**
   * Same view as rootView, taken from the root cast in bind rather than looked up.
   */
  public final ConstraintLayout ticketsPageNavigationViewLayout;

  public final AppCompatTextView xOfyText;

  private TicketsPageNavigationBinding(ConstraintLayout rootView,
      AppCompatImageButton leftChevronBtn,
      AppCompatImageButton rightChevronBtn,
      ConstraintLayout ticketsPageNavigationViewLayout,
      AppCompatTextView xOfyText) {
    this.rootView = rootView;
    this.leftChevronBtn = leftChevronBtn;
    this.rightChevronBtn = rightChevronBtn;
    this.ticketsPageNavigationViewLayout = ticketsPageNavigationViewLayout;
    this.xOfyText = xOfyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsPageNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsPageNavigationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is left to addView, which throws if parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_page_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsPageNavigationBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.left_chevron_btn;
      // A view with this id that is not an AppCompatImageButton fails the cast with
      // ClassCastException instead of producing the missing-id message.
      AppCompatImageButton leftChevronBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (leftChevronBtn == null) {
        break missingId;
      }

      id = R.id.right_chevron_btn;
      AppCompatImageButton rightChevronBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rightChevronBtn == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type surfaces only after both chevrons are
      // found and before xOfyText is checked.
      ConstraintLayout ticketsPageNavigationViewLayout = (ConstraintLayout) rootView;

      id = R.id.xOfyText;
      AppCompatTextView xOfyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (xOfyText == null) {
        break missingId;
      }

      return new TicketsPageNavigationBinding((ConstraintLayout) rootView, leftChevronBtn,
          rightChevronBtn, ticketsPageNavigationViewLayout, xOfyText);
    }
    // With both chevrons missing, id names left_chevron_btn, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
