/*
 * Binds iccp_homepage_header, a ConstraintLayout root containing a header view and a logo image,
 * into typed fields. bind requires both children, checked in that order, and otherwise throws a
 * NullPointerException naming the first ID it could not find. inflate only creates the layout
 * before delegating to bind.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

public final class IccpHomepageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so this field gives callers no widget-specific methods.
   */
  @NonNull
  public final View iccpHomePageHeaderView;

  @NonNull
  public final ImageView ivTmLogo;

  private IccpHomepageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View iccpHomePageHeaderView, @NonNull ImageView ivTmLogo) {
    this.rootView = rootView;
    this.iccpHomePageHeaderView = iccpHomePageHeaderView;
    this.ivTmLogo = ivTmLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IccpHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IccpHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iccp_homepage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IccpHomepageHeaderBinding bind(@NonNull View rootView) {
    // Resolve each required child; on a miss, report the ID that was not found.
    int id;
    // Example: with iccp_home_page_header_view present but iv_tm_logo absent, id holds iv_tm_logo
    // at the break, and the message names it.
    missingId: {
      id = R.id.iccp_home_page_header_view;
      View iccpHomePageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (iccpHomePageHeaderView == null) {
        break missingId;
      }

      id = R.id.iv_tm_logo;
      ImageView ivTmLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTmLogo == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new IccpHomepageHeaderBinding((ConstraintLayout) rootView, iccpHomePageHeaderView,
          ivTmLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
