/*
 * Binds an empty-state layout rooted in a ConstraintLayout: a retry AppCompatButton, an
 * AppCompatImageView and two AppCompatTextViews. bind looks up the four children by id in turn,
 * and a missing one sends control to the throw, whose NullPointerException names that id. The
 * ticketsErrorView field is the root itself, so it and getRoot return one object. Inflating always
 * routes through bind, so these lookups also run for freshly inflated views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutNoEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ticketsBtnZeroRetry;

  /**
   * An alias of rootView, filled in by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout ticketsErrorView;

  @NonNull
  public final AppCompatImageView ticketsIvErrorState;

  @NonNull
  public final AppCompatTextView ticketsTvEmptyDetails;

  @NonNull
  public final AppCompatTextView ticketsTvEmptyMessage;

  private LayoutNoEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ticketsBtnZeroRetry,
      @NonNull ConstraintLayout ticketsErrorView,
      @NonNull AppCompatImageView ticketsIvErrorState,
      @NonNull AppCompatTextView ticketsTvEmptyDetails,
      @NonNull AppCompatTextView ticketsTvEmptyMessage) {
    this.rootView = rootView;
    this.ticketsBtnZeroRetry = ticketsBtnZeroRetry;
    this.ticketsErrorView = ticketsErrorView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsTvEmptyDetails = ticketsTvEmptyDetails;
    this.ticketsTvEmptyMessage = ticketsTvEmptyMessage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params with attachment deferred; addView below then needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoEventsBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, keeping the failing one for the message.
    int id;
    missingId: {
      id = R.id.tickets_btn_zero_retry;
      AppCompatButton ticketsBtnZeroRetry = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnZeroRetry == null) {
        break missingId;
      }

      // Cast rather than searched, so it cannot fail as missing; a root of another type throws
      // ClassCastException instead.
      ConstraintLayout ticketsErrorView = (ConstraintLayout) rootView;

      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      // For example, if the retry button and image are found but the details text is absent, the
      // block breaks here with id set to tickets_tv_empty_details, and the last lookup is never
      // tried.
      id = R.id.tickets_tv_empty_details;
      AppCompatTextView ticketsTvEmptyDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEmptyDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_empty_message;
      AppCompatTextView ticketsTvEmptyMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvEmptyMessage == null) {
        break missingId;
      }

      return new LayoutNoEventsBinding((ConstraintLayout) rootView, ticketsBtnZeroRetry,
          ticketsErrorView, ticketsIvErrorState, ticketsTvEmptyDetails, ticketsTvEmptyMessage);
    }
    // Reached only through a break; the message is the fixed prefix plus the resource name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
