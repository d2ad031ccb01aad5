/*
 * Wraps the inflated bottom-sheet container layout in one object with typed fields: a LinearLayout
 * root holding a FragmentContainerView and a swipe-indicator ImageView. Both inflate overloads end
 * in bind. bind looks up each required child once and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.nbaallstar.R;

/** View binding of layout/bottom_sheet_dialog_fragment_container.xml (written by hand). */
public final class BottomSheetDialogFragmentContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FragmentContainerView bottomSheetFragmentHolder;

  @NonNull
  public final ImageView swipeIndicator;

  /**
   * Only bind calls this, and only after every view has been found, so no field is ever null.
   */
  private BottomSheetDialogFragmentContainerBinding(@NonNull LinearLayout root,
      @NonNull FragmentContainerView bottomSheetFragmentHolder, @NonNull ImageView swipeIndicator) {
    this.root = root;
    this.bottomSheetFragmentHolder = bottomSheetFragmentHolder;
    this.swipeIndicator = swipeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetDialogFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching,
    // if asked, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogFragmentContainerBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so when a lookup fails and the block is left, the
    // message below names that view. The holder is checked before the indicator.
    int id;
    missingId: {
      id = R.id.bottom_sheet_fragment_holder;
      FragmentContainerView bottomSheetFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragmentHolder == null) {
        break missingId;
      }

      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetDialogFragmentContainerBinding((LinearLayout) rootView,
          bottomSheetFragmentHolder, swipeIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
