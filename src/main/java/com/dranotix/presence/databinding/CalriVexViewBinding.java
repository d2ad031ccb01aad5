/*
 * Wraps the views of the secure_entry_view layout in typed, non-null fields so callers skip
 * repeated lookups. inflate puts the layout straight into a caller's parent and then hands that
 * parent to bind. bind searches under a given root for eleven required children by ID, in a fixed
 * order, and builds the binding only when every one of them is found. If any is absent it throws
 * with that view's resource name, so a binding never holds a null field.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.AztecView;
import com.dranotix.presence.Pdf417View;
import com.dranotix.presence.QrCodeView;
import com.dranotix.presence.R;

public final class CalriVexViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind and returned by getRoot. When the binding comes from inflate,
   * it is the caller's parent and not a newly inflated view.
   */
  private final View rootView;

  public final RelativeLayout aztecLayout;

  public final ImageButton aztecRefreshView;

  public final AztecView aztecView;

  public final FrameLayout errorImageFrameLayout;

  public final ImageView errorImageView;

  public final LinearLayout errorLinearLayout;

  public final TextView errorTextView;

  public final ImageView loadingView;

  public final Pdf417View pdf417View;

  public final QrCodeView qrImageView;

  public final ImageButton refreshView;

  /**
   * The constructor is private, so bind is the only place instances are made, and it runs only
   * after all eleven lookups have succeeded.
   */
  private CalriVexViewBinding(View rootView, RelativeLayout aztecLayout,
      ImageButton aztecRefreshView, AztecView aztecView,
      FrameLayout errorImageFrameLayout, ImageView errorImageView,
      LinearLayout errorLinearLayout, TextView errorTextView,
      ImageView loadingView, Pdf417View pdf417View,
      QrCodeView qrImageView, ImageButton refreshView) {
    this.rootView = rootView;
    this.aztecLayout = aztecLayout;
    this.aztecRefreshView = aztecRefreshView;
    this.aztecView = aztecView;
    this.errorImageFrameLayout = errorImageFrameLayout;
    this.errorImageView = errorImageView;
    this.errorLinearLayout = errorLinearLayout;
    this.errorTextView = errorTextView;
    this.loadingView = loadingView;
    this.pdf417View = pdf417View;
    this.qrImageView = qrImageView;
    this.refreshView = refreshView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated directly into parent and then bound with parent as the root, so the
   * returned getRoot() is parent itself.
   */
  public static CalriVexViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The check runs before inflating, so a null parent fails at once with the message "parent"
    // and never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated children to parent,
    // which lets bind find them by searching under parent.
    inflater.inflate(R.layout.secure_entry_view, parent);
    return bind(parent);
  }

  /**
   * Each lookup is cast to its field's type, so a view that has the right ID but a different class
   * throws ClassCastException, not the missing-view error.
   */
  public static CalriVexViewBinding bind(View rootView) {
    // Each step assigns the ID it is about to check, so after a break this variable names the
    // first view that could not be found.
    int id;
    // Any null lookup breaks out of this labeled block, which skips the constructor and drops to
    // the throw below. Later IDs are not checked once one is missing.
    missingId: {
      id = R.id.aztecLayout;
      RelativeLayout aztecLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (aztecLayout == null) {
        break missingId;
      }

      id = R.id.aztecRefreshView;
      ImageButton aztecRefreshView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (aztecRefreshView == null) {
        break missingId;
      }

      id = R.id.aztecView;
      AztecView aztecView = (AztecView) ViewBindings.findChildViewById(rootView, id);
      if (aztecView == null) {
        break missingId;
      }

      id = R.id.errorImageFrameLayout;
      FrameLayout errorImageFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorImageFrameLayout == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView errorImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorLinearLayout;
      LinearLayout errorLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLinearLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ImageView loadingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pdf417View;
      Pdf417View pdf417View = (Pdf417View) ViewBindings.findChildViewById(rootView, id);
      if (pdf417View == null) {
        break missingId;
      }

      id = R.id.qrImageView;
      QrCodeView qrImageView = (QrCodeView) ViewBindings.findChildViewById(rootView, id);
      if (qrImageView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ImageButton refreshView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned a view.
      return new CalriVexViewBinding(rootView, aztecLayout, aztecRefreshView, aztecView,
          errorImageFrameLayout, errorImageView, errorLinearLayout, errorTextView, loadingView,
          pdf417View, qrImageView, refreshView);
    }
    // getResourceName turns the integer ID into its full resource name for the message. For
    // example, if errorTextView alone is missing, the exception text ends with
    // ":id/errorTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
