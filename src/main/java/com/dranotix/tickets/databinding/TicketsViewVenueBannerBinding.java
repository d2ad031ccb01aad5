/*
 * Exposes the three text views of the tickets_view_venue_banner layout through one holder. inflate
 * builds the banner and passes it to bind. bind looks up the banner text, transfer text and
 * details text by id in that order and returns the holder, or throws a NullPointerException naming
 * the first id not found.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_view_venue_banner: the venue banner over the tickets: its text, the transfer note and the details link.
 */
public final class TicketsViewVenueBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ticketsViewVenueBannerText;

  public final TextView ticketsTvTransfer;

  public final TextView txtDetails;

  private TicketsViewVenueBannerBinding(LinearLayout rootView, TextView ticketsViewVenueBannerText, TextView ticketsTvTransfer, TextView txtDetails) {
    this.rootView = rootView;
    this.ticketsViewVenueBannerText = ticketsViewVenueBannerText;
    this.ticketsTvTransfer = ticketsTvTransfer;
    this.txtDetails = txtDetails;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsViewVenueBannerBinding inflate(LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the banner is not attached.
    return inflate(inflater, null, false);
  }

  public static TicketsViewVenueBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_view_venue_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewVenueBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_view_venue_banner_text;
      TextView ticketsViewVenueBannerText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBannerText == null) {
        // Exits the block with id still holding the banner text id; the later lookups never run.
        break missingId;
      }

      id = R.id.tickets_tv_transfer;
      TextView ticketsTvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTransfer == null) {
        break missingId;
      }

      id = R.id.txt_details;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      // Casting after the lookups means a wrong root type shows up as ClassCastException, not as
      // the missing-view error.
      return new TicketsViewVenueBannerBinding((LinearLayout) rootView, ticketsViewVenueBannerText, ticketsTvTransfer, txtDetails);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
