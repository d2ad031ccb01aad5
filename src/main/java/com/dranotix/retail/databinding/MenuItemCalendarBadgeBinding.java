/*
 * Binds the calendar-badge layout, whose root is a single ImageView exposed by getRoot. Both
 * inflate overloads end in bind, which rejects null and casts the root, so a root that is not an
 * ImageView throws ClassCastException.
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

public final class MenuItemCalendarBadgeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MenuItemCalendarBadgeBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCalendarBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCalendarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment waits; addView then attaches only on
    // request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_item_calendar_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCalendarBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuItemCalendarBadgeBinding((ImageView) rootView);
  }
}
