/*
 * Gives typed access to the discovery screen layout. inflate builds the view tree from
 * mobile_discovery_web_view and passes it to bind, which looks up the web view, progress bar and
 * toolbar by id and keeps them with the root. The root must be a LinearLayout, since bind casts
 * it. All three views must exist, or binding throws instead of returning.
 */
package com.dranotix.mobile.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.discovery.DiscoveryWebView;
import com.dranotix.mobile.discovery.R;

/**
 * View binding of the discovery toolbar activity's layout (mobile_discovery_web_view: the views
 * DiscoveryWebviewBaseToolbarActivity reads). Written by hand like the tree's other bindings.
 */
public final class FragmentDiscoveryWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscoveryWebView discoveryWebView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDiscoveryWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull DiscoveryWebView discoveryWebView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.discoveryWebView = discoveryWebView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the root only when asked, lets a given
    // parent supply layout params either way; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.mobile_discovery_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still holding that view's id, so the error
    // names the first missing view, in the order web view, progress bar, toolbar.
    missingId: {
      id = R.id.discovery_web_view;
      DiscoveryWebView discoveryWebView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryWebView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDiscoveryWebViewBinding((LinearLayout) rootView, discoveryWebView,
          progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
