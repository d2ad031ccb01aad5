/*
 * Binds the main activity layout's views by id in a single pass and fails at once if any of them
 * is absent. inflate inflates without attaching, adds the root to the parent when asked, and then
 * hands the view to bind. bind looks up each child in a fixed order and puts the first missing id
 * in the thrown exception. rootView and root hold the same object, which getRoot returns.
 */
package com.allevan.nbaallstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.nbaallstar.R;

/**
 * Binding for the {@code activity_main} layout: the root that receives the window insets, the
 * container of the root fragment between the top and bottom inset views, and the Compose overlay
 * drawn above them.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bottomInsets;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ComposeView overlay;

  @NonNull
  public final View topInsets;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomInsets,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ComposeView overlay,
      @NonNull View topInsets) {
    this.rootView = rootView;
    // root is a public alias of rootView, the same ConstraintLayout.
    this.root = rootView;
    this.bottomInsets = bottomInsets;
    this.fragmentContainer = fragmentContainer;
    this.overlay = overlay;
    this.topInsets = topInsets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent. That root
    // is added explicitly afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the exception names the first missing view.
    int id;
    // Each failed lookup breaks out of the labelled block, skips construction and falls through to
    // the throw with id still holding that view's id. For example, a layout without overlay and
    // top_insets reports overlay.
    missingId: {
      id = R.id.bottom_insets;
      View bottomInsets = ViewBindings.findChildViewById(rootView, id);
      if (bottomInsets == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      ComposeView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.top_insets;
      View topInsets = ViewBindings.findChildViewById(rootView, id);
      if (topInsets == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomInsets, fragmentContainer,
          overlay, topInsets);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
