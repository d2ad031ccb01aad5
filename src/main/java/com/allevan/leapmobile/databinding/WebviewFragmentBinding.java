/*
 * Binds the web view screen layout: a LinearLayout root with a toolbar, a linear progress
 * indicator and a SafeWebView. Either inflate overload inflates the layout and calls bind, which
 * finds the toolbar, the progress indicator and the web view in that order. When one is absent,
 * bind stops and throws a NullPointerException carrying that view's resource name, so a binding
 * always has all three fields set.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.leapmobile.lorroren.webview.ui.SafeWebView;
import com.allevan.nbaallstar.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding of layout/webview_fragment.xml (written by hand). */
public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final KibaToolbar simpleToolbar;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final SafeWebView webview;

  private WebviewFragmentBinding(@NonNull LinearLayout root, @NonNull KibaToolbar simpleToolbar,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull SafeWebView webview) {
    this.root = root;
    this.simpleToolbar = simpleToolbar;
    this.progressIndicator = progressIndicator;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get the parent's layout parameters without
    // being added; the following check adds it only on request.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // id tracks the ID of the current lookup so the message after the labeled block names the
    // first missing view. For example, it names the web view when the toolbar and indicator are
    // present.
    int id;
    missingId: {
      id = R.id.simple_toolbar;
      KibaToolbar simpleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (simpleToolbar == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.webview;
      SafeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the root field; a layout with a different root
      // type throws ClassCastException.
      return new WebviewFragmentBinding((LinearLayout) rootView, simpleToolbar, progressIndicator,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
