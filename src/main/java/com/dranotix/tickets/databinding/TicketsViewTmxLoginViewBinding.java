/*
 * Gives typed access to the toolbar, web view and progress bar of the tickets_view_tmx_login_view
 * layout. inflate builds the tree and then calls bind. bind fetches the three views by id in the
 * order toolbar, web view, progress bar, and either constructs the holder or throws naming the
 * first absent id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_view_tmx_login_view. Every field is set and non-null once bind returns.
 */
public final class TicketsViewTmxLoginViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar ticketsLoginToolbar;

  public final WebView ticketsLoginWebview;

  public final ProgressBar ticketsDualloginProgress;

  private TicketsViewTmxLoginViewBinding(LinearLayout rootView,
      Toolbar ticketsLoginToolbar,
      WebView ticketsLoginWebview,
      ProgressBar ticketsDualloginProgress) {
    this.rootView = rootView;
    this.ticketsLoginToolbar = ticketsLoginToolbar;
    this.ticketsLoginWebview = ticketsLoginWebview;
    this.ticketsDualloginProgress = ticketsDualloginProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewTmxLoginViewBinding inflate(LayoutInflater inflater) {
    // Null parent and false: the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static TicketsViewTmxLoginViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it; the attach happens only in the branch below.
    View root = inflater.inflate(R.layout.tickets_view_tmx_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewTmxLoginViewBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.tickets_login_toolbar;
      Toolbar ticketsLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoginToolbar == null) {
        break missingId;
      }

      id = R.id.tickets_login_webview;
      WebView ticketsLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLoginWebview == null) {
        break missingId;
      }

      id = R.id.tickets_duallogin_progress;
      // findChildViewById returns whatever type the caller asks for, so a view with this id that
      // is not a ProgressBar fails here with a ClassCastException, not the missing-view error.
      ProgressBar ticketsDualloginProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDualloginProgress == null) {
        break missingId;
      }

      return new TicketsViewTmxLoginViewBinding((LinearLayout) rootView, ticketsLoginToolbar, ticketsLoginWebview, ticketsDualloginProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
