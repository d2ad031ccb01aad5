/*
 * Gives typed references to the views of the detail_fragment layout. The inflate overloads build
 * the view tree and pass its root to bind, which finds each of the nine required children by id,
 * in field order, and builds the binding only when all of them are present. The first child not
 * found ends the search and raises a NullPointerException naming its resource id, and the root
 * must be a FrameLayout for the final cast to succeed.
 */
package com.allevan.leapmobile.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.nbaallstar.R;

/** View binding of layout/detail_fragment.xml (written by hand). */
public final class DetailFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind takes it as given instead of finding it by
   * id.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView detailTitleTextView;

  @NonNull
  public final ImageButton detailFavoriteAddRemove;

  @NonNull
  public final TextView detailSubtitleTextView;

  @NonNull
  public final TextView detailTagsTextView;

  @NonNull
  public final TextView detailDescriptionTextView;

  @NonNull
  public final LinearLayout detailScheduleContainer;

  @NonNull
  public final ProgressBar detailLoading;

  /**
   * Looked up under navigate_back_button, so unlike most fields its name differs from its resource
   * id; navigateCloseButton is the same.
   */
  @NonNull
  public final NavigateBackButton navigateBackButton;

  @NonNull
  public final NavigateCloseButton navigateCloseButton;

  private DetailFragmentBinding(@NonNull FrameLayout root, @NonNull TextView detailTitleTextView,
      @NonNull ImageButton detailFavoriteAddRemove, @NonNull TextView detailSubtitleTextView,
      @NonNull TextView detailTagsTextView, @NonNull TextView detailDescriptionTextView,
      @NonNull LinearLayout detailScheduleContainer, @NonNull ProgressBar detailLoading,
      @NonNull NavigateBackButton navigateBackButton,
      @NonNull NavigateCloseButton navigateCloseButton) {
    this.root = root;
    this.detailTitleTextView = detailTitleTextView;
    this.detailFavoriteAddRemove = detailFavoriteAddRemove;
    this.detailSubtitleTextView = detailSubtitleTextView;
    this.detailTagsTextView = detailTagsTextView;
    this.detailDescriptionTextView = detailDescriptionTextView;
    this.detailScheduleContainer = detailScheduleContainer;
    this.detailLoading = detailLoading;
    this.navigateBackButton = navigateBackButton;
    this.navigateCloseButton = navigateCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lets the inflater build fitting layout params; attaching here would
    // make inflate return the parent instead of the inflated view that bind needs, so attaching is
    // done below.
    View root = inflater.inflate(R.layout.detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id of the child that was
    // missing.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls to the error below;
    // with several children missing, only the first in this order is reported.
    missingId: {
      id = R.id.detailTitleTextView;
      TextView detailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTextView == null) {
        break missingId;
      }

      id = R.id.detailFavoriteAddRemove;
      ImageButton detailFavoriteAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (detailFavoriteAddRemove == null) {
        break missingId;
      }

      id = R.id.detailSubtitleTextView;
      TextView detailSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.detailTagsTextView;
      TextView detailTagsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTagsTextView == null) {
        break missingId;
      }

      id = R.id.detailDescriptionTextView;
      TextView detailDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.detailScheduleContainer;
      LinearLayout detailScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailScheduleContainer == null) {
        break missingId;
      }

      id = R.id.detailLoading;
      ProgressBar detailLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailLoading == null) {
        break missingId;
      }

      id = R.id.navigate_back_button;
      NavigateBackButton navigateBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackButton == null) {
        break missingId;
      }

      id = R.id.navigate_close_button;
      NavigateCloseButton navigateCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateCloseButton == null) {
        break missingId;
      }

      return new DetailFragmentBinding((FrameLayout) rootView, detailTitleTextView,
          detailFavoriteAddRemove, detailSubtitleTextView, detailTagsTextView,
          detailDescriptionTextView, detailScheduleContainer, detailLoading, navigateBackButton,
          navigateCloseButton);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, ending for
    // example in id/detailLoading, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
