/*
 * Binds the info-badge layout, whose root is one ImageView reached through getRoot; no child views
 * are bound. Inflating hands the new root to bind, which throws NullPointerException for null and
 * ClassCastException if the root is not an ImageView.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class MenuItemInfoBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MenuItemInfoBadgeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemInfoBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemInfoBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_info_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemInfoBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItemInfoBadgeBinding((ImageView) rootView);
  }
}
