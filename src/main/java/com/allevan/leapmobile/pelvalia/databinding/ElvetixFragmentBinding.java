/*
 * Binds the check-in scanner layout: a CoordinatorLayout root holding the scanner frame, an
 * included status layout, the continue-scan button, and a success sheet with its title and
 * redirection button. inflate builds the tree, and bind resolves each child in a fixed order. The
 * included status layout is bound by ElvetixStatusLayoutBinding.bind, so its loader, error icon
 * and error message are checked too. A missing view anywhere stops binding with a
 * NullPointerException naming its id.
 */
package com.allevan.leapmobile.pelvalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allevan.leapmobile.pelvalia.databinding.ElvetixStatusLayoutBinding;
import com.allevan.nbaallstar.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout/elvetix_fragment.xml (written by hand). */
public final class ElvetixFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout scannerFrame;

  /**
   * A nested binding rather than a view: callers reach the loader and error views through
   * statusLayout's own fields.
   */
  @NonNull
  public final ElvetixStatusLayoutBinding statusLayout;

  @NonNull
  public final MaterialButton continueScanButton;

  /**
   * ElvetixFragment attaches a BottomSheetBehavior<LinearLayout> to this view, so its type has to
   * stay LinearLayout.
   */
  @NonNull
  public final LinearLayout successSheet;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final MaterialButton redirectionButton;

  private ElvetixFragmentBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout scannerFrame, @NonNull ElvetixStatusLayoutBinding statusLayout, @NonNull MaterialButton continueScanButton, @NonNull LinearLayout successSheet, @NonNull TextView successTitle, @NonNull MaterialButton redirectionButton) {
    this.root = root;
    this.scannerFrame = scannerFrame;
    this.statusLayout = statusLayout;
    this.continueScanButton = continueScanButton;
    this.successSheet = successSheet;
    this.successTitle = successTitle;
    this.redirectionButton = redirectionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ElvetixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElvetixFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only on request, so bind sees the same root
    // view either way.
    View root = inflater.inflate(R.layout.elvetix_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElvetixFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elvetixScannerFrame;
      FrameLayout scannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (scannerFrame == null) {
        break missingId;
      }
      id = R.id.elvetixStatusLayout;
      // Looked up as a plain View, because the status layout's own binding checks its contents.
      View statusLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (statusLayoutView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A status layout missing one of its children therefore
      // throws from the nested bind, naming that child's id, even when the later views here are
      // present.
      ElvetixStatusLayoutBinding statusLayout = ElvetixStatusLayoutBinding.bind(statusLayoutView);
      id = R.id.elvetixContinueScanButton;
      MaterialButton continueScanButton = ViewBindings.findChildViewById(rootView, id);
      if (continueScanButton == null) {
        break missingId;
      }
      id = R.id.elvetixSuccessSheet;
      LinearLayout successSheet = ViewBindings.findChildViewById(rootView, id);
      if (successSheet == null) {
        break missingId;
      }
      id = R.id.elvetixSuccessTitle;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }
      id = R.id.elvetixRedirectionButton;
      MaterialButton redirectionButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectionButton == null) {
        break missingId;
      }
      // Reached only when all six lookups succeed; the root must be a CoordinatorLayout or the
      // cast throws.
      return new ElvetixFragmentBinding((CoordinatorLayout) rootView, scannerFrame, statusLayout, continueScanButton, successSheet, successTitle, redirectionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
