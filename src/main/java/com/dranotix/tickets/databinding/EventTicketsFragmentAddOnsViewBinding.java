/*
 * Binds a ConstraintLayout-rooted screen holding a ProgressBar and a WebView. bind requires both
 * children by id, stopping at the first absent one and throwing NullPointerException with its
 * resource name; otherwise it builds the binding. The public ticketsAddOnsRootView field is the
 * root itself, so callers reach the same ConstraintLayout through it or through getRoot.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class EventTicketsFragmentAddOnsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout ticketsAddOnsRootView;

  @NonNull
  public final WebView ticketsAddOnsWebview;

  private EventTicketsFragmentAddOnsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout ticketsAddOnsRootView,
      @NonNull WebView ticketsAddOnsWebview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.ticketsAddOnsRootView = ticketsAddOnsRootView;
    this.ticketsAddOnsWebview = ticketsAddOnsWebview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachment is deferred to addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_tickets_fragment_add_ons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventTicketsFragmentAddOnsViewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw reports the id that failed.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up, so it never triggers the missing-id path; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout ticketsAddOnsRootView = (ConstraintLayout) rootView;

      // Reached only after the ProgressBar was found, so when this lookup fails the message names
      // the WebView's id.
      id = R.id.tickets_add_ons_webview;
      WebView ticketsAddOnsWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsAddOnsWebview == null) {
        break missingId;
      }

      return new EventTicketsFragmentAddOnsViewBinding((ConstraintLayout) rootView, progressBar,
          ticketsAddOnsRootView, ticketsAddOnsWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
