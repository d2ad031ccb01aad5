/*
 * Gives typed access to a popup's three child views under a LinearLayout root. Both inflate
 * overloads create the views and end in bind. bind finds the views in field order and throws,
 * naming the first one missing; otherwise it fills every field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_popup_window: the send/sell notice popup: title, description and its close button.
 */
public final class TicketsPopupWindowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView ticketsTvPopupTitle;

  public final AppCompatTextView ticketsTvPopupDescription;

  public final ImageButton ticketsBtnClose;

  private TicketsPopupWindowBinding(LinearLayout rootView, AppCompatTextView ticketsTvPopupTitle, AppCompatTextView ticketsTvPopupDescription, ImageButton ticketsBtnClose) {
    this.rootView = rootView;
    this.ticketsTvPopupTitle = ticketsTvPopupTitle;
    this.ticketsTvPopupDescription = ticketsTvPopupDescription;
    this.ticketsBtnClose = ticketsBtnClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsPopupWindowBinding inflate(LayoutInflater inflater) {
    // The root is returned detached, so the caller must attach getRoot() itself if it is to be
    // shown.
    return inflate(inflater, null, false);
  }

  public static TicketsPopupWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is always false in this call so that the addView below decides. attachToParent set to
    // true needs a non-null parent for that addView.
    View root = inflater.inflate(R.layout.tickets_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsPopupWindowBinding bind(View rootView) {
    int id;
    // For example, if the title is found but the description is null, the break leaves id equal to
    // R.id.tickets_tv_popup_description and the close button is never searched.
    missingId: {
      id = R.id.tickets_tv_popup_title;
      AppCompatTextView ticketsTvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_popup_description;
      AppCompatTextView ticketsTvPopupDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPopupDescription == null) {
        break missingId;
      }

      id = R.id.tickets_btn_close;
      ImageButton ticketsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when all three children are
      // found.
      return new TicketsPopupWindowBinding((LinearLayout) rootView, ticketsTvPopupTitle, ticketsTvPopupDescription, ticketsBtnClose);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
