/*
 * Binds the Ticketmaster screen's views under a LinearLayout root: a toolbar, a container, a
 * progress bar, and a logged-out panel with a title, a subtitle and a login button. inflate
 * inflates without attaching, adds the root to the parent when asked, then calls bind. bind looks
 * each view up by id in declaration order and throws, naming the first id it cannot find. Once
 * bind returns, every field is set and non-null, so callers need no null checks.
 */
package com.allevan.ticketmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.nbaallstar.R;

/** View binding of layout/ticketmaster_ignite_layout.xml (written by hand). */
public final class TicketmasterIgniteLayoutBinding implements ViewBinding {
  /**
   * There is no separate rootView: this field is both public and what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final KibaToolbar ticketmasterToolbar;

  @NonNull
  public final FrameLayout ticketmasterContainer;

  @NonNull
  public final ProgressBar ticketmasterLoading;

  @NonNull
  public final LinearLayout ticketmasterLoggedOut;

  @NonNull
  public final TextView ticketmasterLoggedOutTitle;

  @NonNull
  public final TextView ticketmasterLoggedOutSubtitle;

  @NonNull
  public final Button ticketmasterButtonLogin;

  private TicketmasterIgniteLayoutBinding(@NonNull LinearLayout root,
      @NonNull KibaToolbar ticketmasterToolbar, @NonNull FrameLayout ticketmasterContainer,
      @NonNull ProgressBar ticketmasterLoading, @NonNull LinearLayout ticketmasterLoggedOut,
      @NonNull TextView ticketmasterLoggedOutTitle, @NonNull TextView ticketmasterLoggedOutSubtitle,
      @NonNull Button ticketmasterButtonLogin) {
    this.root = root;
    this.ticketmasterToolbar = ticketmasterToolbar;
    this.ticketmasterContainer = ticketmasterContainer;
    this.ticketmasterLoading = ticketmasterLoading;
    this.ticketmasterLoggedOut = ticketmasterLoggedOut;
    this.ticketmasterLoggedOutTitle = ticketmasterLoggedOutTitle;
    this.ticketmasterLoggedOutSubtitle = ticketmasterLoggedOutSubtitle;
    this.ticketmasterButtonLogin = ticketmasterButtonLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketmasterIgniteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketmasterIgniteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself instead of the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.ticketmaster_ignite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketmasterIgniteLayoutBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the throw after the block can name it.
    int id;
    // The lookups run from the toolbar to the login button, and the first null breaks out. For
    // example, a layout missing both ticketmasterLoading and ticketmasterButtonLogin reports
    // ticketmasterLoading.
    missingId: {
      id = R.id.ticketmasterToolbar;
      // The generic result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException instead of returning null.
      KibaToolbar ticketmasterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterToolbar == null) {
        break missingId;
      }

      id = R.id.ticketmasterContainer;
      FrameLayout ticketmasterContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterContainer == null) {
        break missingId;
      }

      id = R.id.ticketmasterLoading;
      ProgressBar ticketmasterLoading = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterLoading == null) {
        break missingId;
      }

      id = R.id.ticketmasterLoggedOut;
      LinearLayout ticketmasterLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterLoggedOut == null) {
        break missingId;
      }

      id = R.id.ticketmasterLoggedOutTitle;
      TextView ticketmasterLoggedOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterLoggedOutTitle == null) {
        break missingId;
      }

      id = R.id.ticketmasterLoggedOutSubtitle;
      TextView ticketmasterLoggedOutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterLoggedOutSubtitle == null) {
        break missingId;
      }

      id = R.id.ticketmasterButtonLogin;
      Button ticketmasterButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (ticketmasterButtonLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new TicketmasterIgniteLayoutBinding((LinearLayout) rootView, ticketmasterToolbar,
          ticketmasterContainer, ticketmasterLoading, ticketmasterLoggedOut,
          ticketmasterLoggedOutTitle, ticketmasterLoggedOutSubtitle, ticketmasterButtonLogin);
    }
    // Reached only through a break, and id then holds the lookup that failed; getResourceName
    // turns it into a readable package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
