/*
 * Builds a FrameLayout holding one ComposeView that fills it, in code rather than from a layout
 * resource, so there is no bind step and no ID lookup that can fail.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/** Binding of a screen made of one full-size ComposeView (written by hand like the tree's other bindings). */
public final class ComposeViewBinding implements ViewBinding {
  public final FrameLayout root;

  public final ComposeView composeView;

  private ComposeViewBinding(FrameLayout root, ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ComposeViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Both views use the inflater's context. The ComposeView is sized MATCH_PARENT in both
    // directions so it covers the whole root.
    FrameLayout root = new FrameLayout(inflater.getContext());
    ComposeView composeView = new ComposeView(inflater.getContext());
    root.addView(composeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // With a null parent the root stays unattached even when attachToParent is true.
    if (attachToParent && parent != null) parent.addView(root);
    return new ComposeViewBinding(root, composeView);
  }
}
