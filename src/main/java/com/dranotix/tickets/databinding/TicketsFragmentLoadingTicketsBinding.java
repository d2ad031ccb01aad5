/*
 * Binds the loading placeholder layout: three RelativeLayout groups and four plain View bars under
 * a LinearLayout root. inflate creates the tree unattached, optionally adds it to parent, then
 * bind looks the seven views up by id in field order. Any null lookup ends the search and throws a
 * NullPointerException naming that id, so a returned binding holds every view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binds tickets_fragment_loading_tickets: the tickets loading placeholder: three header groups and four grey bars standing for the ticket's texts and barcode.
 */
public final class TicketsFragmentLoadingTicketsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The three groups are held as RelativeLayouts. The views inside them are not bound and must be
   * found through these fields.
   */
  public final RelativeLayout ticketsRlLeftGroup;

  public final RelativeLayout ticketsRlCenterGroup;

  public final RelativeLayout ticketsRlRightGroup;

  /**
   * The four bars are bound as plain View, so only View methods such as setVisibility or
   * setBackground apply without a cast.
   */
  public final View ticketsViewTitleBar;

  public final View ticketsViewDescriptionBar;

  public final View ticketsViewCaptionBar;

  public final View ticketsViewBarcode;

  private TicketsFragmentLoadingTicketsBinding(LinearLayout rootView, RelativeLayout ticketsRlLeftGroup, RelativeLayout ticketsRlCenterGroup, RelativeLayout ticketsRlRightGroup, View ticketsViewTitleBar, View ticketsViewDescriptionBar, View ticketsViewCaptionBar, View ticketsViewBarcode) {
    this.rootView = rootView;
    this.ticketsRlLeftGroup = ticketsRlLeftGroup;
    this.ticketsRlCenterGroup = ticketsRlCenterGroup;
    this.ticketsRlRightGroup = ticketsRlRightGroup;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewBarcode = ticketsViewBarcode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentLoadingTicketsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentLoadingTicketsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching with addView keeps the parent's layout params, while bind always
    // gets the same root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_fragment_loading_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentLoadingTicketsBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup and read after the block only on failure. Example: with
    // tickets_view_caption_bar missing, five lookups succeed, the sixth breaks out, and the
    // message carries that resource's name.
    missingId: {
      id = R.id.tickets_rl_left_group;
      RelativeLayout ticketsRlLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlLeftGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_center_group;
      RelativeLayout ticketsRlCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCenterGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_right_group;
      RelativeLayout ticketsRlRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlRightGroup == null) {
        break missingId;
      }

      id = R.id.tickets_view_title_bar;
      View ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_description_bar;
      View ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      View ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode;
      View ticketsViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcode == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another top view type fails this cast with a
      // ClassCastException.
      return new TicketsFragmentLoadingTicketsBinding((LinearLayout) rootView, ticketsRlLeftGroup, ticketsRlCenterGroup, ticketsRlRightGroup, ticketsViewTitleBar, ticketsViewDescriptionBar, ticketsViewCaptionBar, ticketsViewBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
