/*
 * Binds global_detail_toolbar_layout, whose root is a single TextView, so bind does no child
 * lookups: it casts the root and exposes it both through getRoot and as toolbarTitle.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

public final class GlobalDetailToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toolbarTitle;

  private GlobalDetailToolbarLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_detail_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalDetailToolbarLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields; this check fails early with the
    // message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; FragmentDiscoveryWebViewBinding reaches
    // this cast when it binds its global detail include.
    TextView textView = (TextView) rootView;

    return new GlobalDetailToolbarLayoutBinding(textView, textView);
  }
}
