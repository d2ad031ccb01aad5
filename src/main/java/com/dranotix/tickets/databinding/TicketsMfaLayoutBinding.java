/*
 * Binds the tickets_mfa_layout layout, a ConstraintLayout root holding a progress bar and a web
 * view. inflate hands the inflated root to bind. bind looks up both children by id, progress bar
 * first, and fails with a NullPointerException naming the first id not found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsMfaLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar ticketsMfaProgress;

  public final WebView ticketsMfaWebview;

  private TicketsMfaLayoutBinding(ConstraintLayout rootView,
      ProgressBar ticketsMfaProgress, WebView ticketsMfaWebview) {
    this.rootView = rootView;
    this.ticketsMfaProgress = ticketsMfaProgress;
    this.ticketsMfaWebview = ticketsMfaWebview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsMfaLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsMfaLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which throws when
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_mfa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsMfaLayoutBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tickets_mfa_progress;
      ProgressBar ticketsMfaProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsMfaProgress == null) {
        break missingId;
      }

      id = R.id.tickets_mfa_webview;
      WebView ticketsMfaWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsMfaWebview == null) {
        break missingId;
      }

      // The root is cast only once both lookups succeed, so a missing child is reported even when
      // the root is not a ConstraintLayout.
      return new TicketsMfaLayoutBinding((ConstraintLayout) rootView, ticketsMfaProgress,
          ticketsMfaWebview);
    }
    // If both children are absent, id still holds tickets_mfa_progress, because the break follows
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
