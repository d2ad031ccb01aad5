/*
 * Gives typed access to the views of collapsing_hero_layout, whose root is a CollapsibleToolbar
 * holding a hero image, a blurred copy of it, a gradient overlay, a title and a title background.
 * inflate creates the layout and then routes through bind, and bind is also what an enclosing
 * binding calls on an included root view. The root is exposed twice, through getRoot and as
 * collapsingToolbar, because bind uses the root view itself as the toolbar.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.util.CollapsibleToolbar;

public final class CollapsingHeroLayoutBinding implements ViewBinding {
  @NonNull
  private final CollapsibleToolbar rootView;

  @NonNull
  public final CollapsibleToolbar collapsingToolbar;

  @NonNull
  public final View gradOverlay;

  @NonNull
  public final ImageView ivIgniteHeroImage;

  @NonNull
  public final ImageView ivIgniteHeroImageBlur;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final View vTitleBackground;

  private CollapsingHeroLayoutBinding(@NonNull CollapsibleToolbar rootView,
      @NonNull CollapsibleToolbar collapsingToolbar, @NonNull View gradOverlay,
      @NonNull ImageView ivIgniteHeroImage, @NonNull ImageView ivIgniteHeroImageBlur,
      @NonNull TextView tvHeroTitle, @NonNull View vTitleBackground) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.gradOverlay = gradOverlay;
    this.ivIgniteHeroImage = ivIgniteHeroImage;
    this.ivIgniteHeroImageBlur = ivIgniteHeroImageBlur;
    this.tvHeroTitle = tvHeroTitle;
    this.vTitleBackground = vTitleBackground;
  }

  @Override
  @NonNull
  public CollapsibleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeroLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child; on a miss, report the ID that was not found.
    CollapsibleToolbar collapsingToolbar = (CollapsibleToolbar) rootView;

    // id is set before each lookup so the error path names whichever child is missing first. For
    // example, if grad_overlay is found but both hero images are absent, the break happens at
    // iv_ignite_hero_image, the message names that ID, and the blur image is never checked.
    int id;
    missingId: {
      id = R.id.grad_overlay;
      View gradOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradOverlay == null) {
        break missingId;
      }

      id = R.id.iv_ignite_hero_image;
      ImageView ivIgniteHeroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIgniteHeroImage == null) {
        break missingId;
      }

      id = R.id.iv_ignite_hero_image_blur;
      ImageView ivIgniteHeroImageBlur = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIgniteHeroImageBlur == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.v_title_background;
      View vTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBackground == null) {
        break missingId;
      }

      // The same toolbar object fills both the private root and the public collapsingToolbar
      // field.
      return new CollapsingHeroLayoutBinding(collapsingToolbar, collapsingToolbar,
          gradOverlay, ivIgniteHeroImage, ivIgniteHeroImageBlur, tvHeroTitle, vTitleBackground);
    }
    // getResourceName turns the integer ID into its full package:type/entry name so the message is
    // readable. This line is reached only through a break, because every successful path returns
    // inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
