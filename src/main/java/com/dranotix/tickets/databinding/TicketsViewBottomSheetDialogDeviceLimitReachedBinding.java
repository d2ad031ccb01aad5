/*
 * Binds the tickets_view_bottom_sheet_dialog_device_limit_reached layout, whose LinearLayout root
 * holds two buttons that bind looks up by id and keeps as public fields. inflate creates the view
 * tree from that layout and hands it to bind. bind checks the buttons in field order and throws as
 * soon as one is absent, naming its resource. No listeners or state are set here; callers wire the
 * buttons through the fields after binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewBottomSheetDialogDeviceLimitReachedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button bottomSheetBtnSaveToGoogleWallet;

  public final Button btnShowFanSupportPages;

  private TicketsViewBottomSheetDialogDeviceLimitReachedBinding(LinearLayout rootView,
      Button bottomSheetBtnSaveToGoogleWallet,
      Button btnShowFanSupportPages) {
    this.rootView = rootView;
    this.bottomSheetBtnSaveToGoogleWallet = bottomSheetBtnSaveToGoogleWallet;
    this.btnShowFanSupportPages = btnShowFanSupportPages;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(
      LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_bottom_sheet_dialog_device_limit_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewBottomSheetDialogDeviceLimitReachedBinding bind(View rootView) {
    int id;
    // The save button is checked before the fan support button, so if both are missing only the
    // save button's id is named in the exception.
    missingId: {
      id = R.id.bottom_sheet_btn_save_to_google_wallet;
      Button bottomSheetBtnSaveToGoogleWallet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtnSaveToGoogleWallet == null) {
        break missingId;
      }

      id = R.id.btn_show_fan_support_pages;
      Button btnShowFanSupportPages = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShowFanSupportPages == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type fails here with ClassCastException.
      return new TicketsViewBottomSheetDialogDeviceLimitReachedBinding((LinearLayout) rootView,
          bottomSheetBtnSaveToGoogleWallet, btnShowFanSupportPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
