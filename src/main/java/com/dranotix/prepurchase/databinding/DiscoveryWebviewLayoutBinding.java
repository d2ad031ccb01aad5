/*
 * Binds discovery_webview_layout, whose ConstraintLayout root holds a TMDiscoveryWebView and a
 * view named transparentBackground. bind requires both children and otherwise throws with the
 * resource name of the one it could not find. inflate only inflates the layout and hands the root
 * to bind, and mainLayout and getRoot return the same root view.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.TMDiscoveryWebView;

public final class DiscoveryWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TMDiscoveryWebView discoveryWebView;

  /**
   * Same object as rootView, since bind casts the root rather than searching for a separate child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final View transparentBackground;

  private DiscoveryWebviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TMDiscoveryWebView discoveryWebView, @NonNull ConstraintLayout mainLayout,
      @NonNull View transparentBackground) {
    this.rootView = rootView;
    this.discoveryWebView = discoveryWebView;
    this.mainLayout = mainLayout;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discovery_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryWebviewLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child; on a miss, report the ID that was not found.
    int id;
    missingId: {
      id = R.id.discovery_web_view;
      TMDiscoveryWebView discoveryWebView =
          (TMDiscoveryWebView) ViewBindings.findChildViewById(rootView, id);
      if (discoveryWebView == null) {
        break missingId;
      }

      // Casting here, after the web view was found, means a root that is not a ConstraintLayout
      // surfaces as ClassCastException rather than as the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.transparent_background;
      View transparentBackground = ViewBindings.findChildViewById(rootView, id);
      if (transparentBackground == null) {
        break missingId;
      }

      // mainLayout is passed as both rootView and the mainLayout field.
      return new DiscoveryWebviewLayoutBinding(mainLayout, discoveryWebView,
          mainLayout, transparentBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
