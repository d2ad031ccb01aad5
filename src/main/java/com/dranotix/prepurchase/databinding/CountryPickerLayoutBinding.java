/*
 * Binds country_picker_layout, a ConstraintLayout holding a country selector icon, a logo image
 * and a title text, into one object with typed fields. bind looks up each child in order and
 * builds the binding only when all three are found. inflate just creates the layout and delegates
 * to bind, and the root ConstraintLayout is exposed both through getRoot and as the public field
 * layout.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

public final class CountryPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountrySelector;

  @NonNull
  public final ImageView ivTmLogo;

  /**
   * Holds the same object as rootView, because bind casts the root under this name instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView toolbarTitle;

  private CountryPickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountrySelector, @NonNull ImageView ivTmLogo,
      @NonNull ConstraintLayout layout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivCountrySelector = ivCountrySelector;
    this.ivTmLogo = ivTmLogo;
    this.layout = layout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPickerLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child; on a miss, report the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_country_selector;
      ImageView ivCountrySelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelector == null) {
        break missingId;
      }

      id = R.id.iv_tm_logo;
      ImageView ivTmLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTmLogo == null) {
        break missingId;
      }

      // The cast sits between two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after both images were found. That exception bypasses the named
      // missing-view path.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // layout fills both the root and the layout field. This return is reached only after
      // toolbar_title, the last lookup, succeeds.
      return new CountryPickerLayoutBinding(layout, ivCountrySelector,
          ivTmLogo, layout, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
