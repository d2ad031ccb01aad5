/*
 * Binds the tickets_view_fan_banner layout, a LinearLayout root with a close button, an icon and a
 * text view, so callers can fill the banner and react to the close button through public fields.
 * inflate builds the tree and hands it to bind, which finds the three children in order and throws
 * a NullPointerException naming the first missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewFanBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An ImageButton rather than a plain Button; the cast in bind fails if the view with this id is
   * of another type.
   */
  public final ImageButton ticketsFanBannerClose;

  public final ImageView ticketsFanBannerIcon;

  public final TextView ticketsFanBannerText;

  private TicketsViewFanBannerBinding(LinearLayout rootView,
      ImageButton ticketsFanBannerClose, ImageView ticketsFanBannerIcon,
      TextView ticketsFanBannerText) {
    this.rootView = rootView;
    this.ticketsFanBannerClose = ticketsFanBannerClose;
    this.ticketsFanBannerIcon = ticketsFanBannerIcon;
    this.ticketsFanBannerText = ticketsFanBannerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewFanBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewFanBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // root is attached only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.tickets_view_fan_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewFanBannerBinding bind(View rootView) {
    int id;
    // The labeled block with breaks replaces nested ifs: every failed lookup jumps to the single
    // error path below with id still set to that lookup.
    missingId: {
      id = R.id.tickets_fan_banner_close;
      ImageButton ticketsFanBannerClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerClose == null) {
        break missingId;
      }

      id = R.id.tickets_fan_banner_icon;
      ImageView ticketsFanBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerIcon == null) {
        break missingId;
      }

      id = R.id.tickets_fan_banner_text;
      TextView ticketsFanBannerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFanBannerText == null) {
        break missingId;
      }

      return new TicketsViewFanBannerBinding((LinearLayout) rootView, ticketsFanBannerClose,
          ticketsFanBannerIcon, ticketsFanBannerText);
    }
    // For example, a banner layout without the icon view ends here with id equal to
    // R.id.tickets_fan_banner_icon, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
