/*
 * Binds a RelativeLayout-rooted message view holding a close ImageButton, a check ImageView and a
 * TextView. Inflate passes the new root to bind, which finds the three children by id in order and
 * builds the binding only when all exist. Otherwise it throws NullPointerException carrying the
 * resource name of the first id not found. The root must be a RelativeLayout, or the final cast
 * throws ClassCastException.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class CustomSnackbarMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ticketsBtnClose;

  @NonNull
  public final ImageView ticketsCircleCheckImage;

  @NonNull
  public final TextView ticketsUpgradedText;

  private CustomSnackbarMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ticketsBtnClose, @NonNull ImageView ticketsCircleCheckImage,
      @NonNull TextView ticketsUpgradedText) {
    this.rootView = rootView;
    this.ticketsBtnClose = ticketsBtnClose;
    this.ticketsCircleCheckImage = ticketsCircleCheckImage;
    this.ticketsUpgradedText = ticketsUpgradedText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_snackbar_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSnackbarMessageViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below reports whichever id failed.
    int id;
    missingId: {
      id = R.id.tickets_btn_close;
      ImageButton ticketsBtnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      id = R.id.tickets_circle_check_image;
      ImageView ticketsCircleCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsCircleCheckImage == null) {
        break missingId;
      }

      // Checked last, so if both the close button and this text are missing, the message names the
      // close button's id.
      id = R.id.tickets_upgraded_text;
      TextView ticketsUpgradedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsUpgradedText == null) {
        break missingId;
      }

      return new CustomSnackbarMessageViewBinding((RelativeLayout) rootView, ticketsBtnClose,
          ticketsCircleCheckImage, ticketsUpgradedText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
