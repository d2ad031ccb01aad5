/*
 * Binds a FrameLayout-rooted accept control made of a ProgressBar and a TextView. bind fetches the
 * loader first and the text second, building the binding only when both are present. If either is
 * absent, it throws NullPointerException naming that id's resource. Both inflate overloads end in
 * bind, so the same check guards freshly inflated and existing views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsActionButtonsAcceptTransferInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ticketsTransferInappAcceptButtonLoader;

  @NonNull
  public final TextView ticketsTransferInappAcceptButtonText;

  private TicketsActionButtonsAcceptTransferInviteBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar ticketsTransferInappAcceptButtonLoader,
      @NonNull TextView ticketsTransferInappAcceptButtonText) {
    this.rootView = rootView;
    this.ticketsTransferInappAcceptButtonLoader = ticketsTransferInappAcceptButtonLoader;
    this.ticketsTransferInappAcceptButtonText = ticketsTransferInappAcceptButtonText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsAcceptTransferInviteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsAcceptTransferInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is up to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_action_buttons_accept_transfer_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsAcceptTransferInviteBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tickets_transfer_inapp_accept_button_loader;
      ProgressBar ticketsTransferInappAcceptButtonLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappAcceptButtonLoader == null) {
        break missingId;
      }

      // Runs only if the loader was found; when both are missing, the loader's id is reported.
      id = R.id.tickets_transfer_inapp_accept_button_text;
      TextView ticketsTransferInappAcceptButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTransferInappAcceptButtonText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here after both
      // lookups succeed.
      return new TicketsActionButtonsAcceptTransferInviteBinding((FrameLayout) rootView,
          ticketsTransferInappAcceptButtonLoader, ticketsTransferInappAcceptButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
