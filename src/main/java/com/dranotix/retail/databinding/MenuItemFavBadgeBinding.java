/*
 * Binds the favourite-badge layout, whose root is an ImageView that bind exposes twice: through
 * getRoot and through the public favIcon field. Both inflate overloads call bind, which rejects
 * null and casts the root, throwing ClassCastException for any other view type.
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

public final class MenuItemFavBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This is the same object as rootView, not a child looked up by id.
   */
  @NonNull
  public final ImageView favIcon;

  private MenuItemFavBadgeBinding(@NonNull ImageView rootView, @NonNull ImageView favIcon) {
    this.rootView = rootView;
    this.favIcon = favIcon;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemFavBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemFavBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_fav_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemFavBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView favIcon = (ImageView) rootView;

    return new MenuItemFavBadgeBinding((ImageView) rootView, favIcon);
  }
}
