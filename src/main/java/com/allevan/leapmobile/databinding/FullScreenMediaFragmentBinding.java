/*
 * Holds the views of the full-screen media layout: a FrameLayout root with an ImageView for the
 * media and back and close navigation buttons. inflate always routes through bind, which finds the
 * three children in order: image, back, close. bind builds the binding only when all three exist;
 * otherwise it throws a NullPointerException whose message gives the resource name of the first
 * missing ID.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.nbaallstar.R;

/** View binding of layout/full_screen_media_fragment.xml (written by hand). */
public final class FullScreenMediaFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imageFullScreen;

  @NonNull
  public final NavigateBackButton navigateBackButton;

  @NonNull
  public final NavigateCloseButton navigateCloseButton;

  private FullScreenMediaFragmentBinding(@NonNull FrameLayout root,
      @NonNull ImageView imageFullScreen, @NonNull NavigateBackButton navigateBackButton,
      @NonNull NavigateCloseButton navigateCloseButton) {
    this.root = root;
    this.imageFullScreen = imageFullScreen;
    this.navigateBackButton = navigateBackButton;
    this.navigateCloseButton = navigateCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullScreenMediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the root is attached afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.full_screen_media_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenMediaFragmentBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so when break leaves the labeled block the thrown
    // message names the view that was missing. For example, a layout without navigate_close_button
    // fails on that name after the image and back button were found.
    int id;
    missingId: {
      id = R.id.image_full_screen;
      ImageView imageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullScreen == null) {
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

      // The root is cast to FrameLayout, so a layout whose root is another type fails with
      // ClassCastException.
      return new FullScreenMediaFragmentBinding((FrameLayout) rootView, imageFullScreen,
          navigateBackButton, navigateCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
