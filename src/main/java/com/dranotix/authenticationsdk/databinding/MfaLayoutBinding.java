/*
 * Inflates or binds the mfa_layout view tree and exposes its FrameLayout root, progress bar and
 * web view as typed fields. Both inflate overloads end in bind. bind looks up each required child
 * by id and stops at the first one missing, reporting its resource name.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.authenticationsdk.R;

public final class MfaLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mfaProgressBar;

  @NonNull
  public final WebView mfaWebview;

  private MfaLayoutBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar mfaProgressBar,
      @NonNull WebView mfaWebview) {
    this.rootView = rootView;
    this.mfaProgressBar = mfaProgressBar;
    this.mfaWebview = mfaWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the returned root is the inflated view
    // and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mfa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.mfa_progress_bar;
      ProgressBar mfaProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mfaProgressBar == null) {
        break missingId;
      }

      id = R.id.mfa_webview;
      WebView mfaWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mfaWebview == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout. Any other root type throws
      // ClassCastException.
      return new MfaLayoutBinding((FrameLayout) rootView, mfaProgressBar, mfaWebview);
    }
    // id still holds the lookup that failed. For example, it is R.id.mfa_webview when the progress
    // bar was found but the web view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
