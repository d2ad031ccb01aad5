/*
 * Binds the tickets_login_sliding_panel layout: a title and subtitle, three buttons and the panel
 * root. inflate builds the tree from the resource and hands its root to bind. bind finds five
 * children by id in a fixed order, stops at the first missing one and reports its resource name in
 * a NullPointerException. The one-argument inflate creates a detached panel, and the
 * three-argument form can add it to a parent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsLoginSlidingPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button ticketsFedLoginSlidingCancelButton;

  /**
   * Same view as rootView, kept under the panel's field name; bind fills it from the root cast.
   */
  public final LinearLayout ticketsFedLoginSlidingPanel;

  public final TextView ticketsFedLoginSlidingSubtitle;

  public final Button ticketsFedLoginSlidingTeamButton;

  public final Button ticketsFedLoginSlidingTicketmasterButton;

  public final TextView ticketsFedLoginSlidingTitle;

  private TicketsLoginSlidingPanelBinding(LinearLayout rootView,
      Button ticketsFedLoginSlidingCancelButton,
      LinearLayout ticketsFedLoginSlidingPanel,
      TextView ticketsFedLoginSlidingSubtitle,
      Button ticketsFedLoginSlidingTeamButton,
      Button ticketsFedLoginSlidingTicketmasterButton,
      TextView ticketsFedLoginSlidingTitle) {
    this.rootView = rootView;
    this.ticketsFedLoginSlidingCancelButton = ticketsFedLoginSlidingCancelButton;
    this.ticketsFedLoginSlidingPanel = ticketsFedLoginSlidingPanel;
    this.ticketsFedLoginSlidingSubtitle = ticketsFedLoginSlidingSubtitle;
    this.ticketsFedLoginSlidingTeamButton = ticketsFedLoginSlidingTeamButton;
    this.ticketsFedLoginSlidingTicketmasterButton = ticketsFedLoginSlidingTicketmasterButton;
    this.ticketsFedLoginSlidingTitle = ticketsFedLoginSlidingTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsLoginSlidingPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsLoginSlidingPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.tickets_login_sliding_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsLoginSlidingPanelBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The cancel button is looked up before the root is cast, so a missing cancel button is
      // reported even when the root is not a LinearLayout.
      id = R.id.tickets_fed_login_sliding_cancel_button;
      Button ticketsFedLoginSlidingCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFedLoginSlidingCancelButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the cancel
      // button lookup has succeeded and before the remaining lookups run.
      LinearLayout ticketsFedLoginSlidingPanel = (LinearLayout) rootView;

      id = R.id.tickets_fed_login_sliding_subtitle;
      TextView ticketsFedLoginSlidingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFedLoginSlidingSubtitle == null) {
        break missingId;
      }

      id = R.id.tickets_fed_login_sliding_team_button;
      Button ticketsFedLoginSlidingTeamButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFedLoginSlidingTeamButton == null) {
        break missingId;
      }

      // Each Button cast fails with ClassCastException, not with the missing-id message, if a view
      // with this id has another class.
      id = R.id.tickets_fed_login_sliding_ticketmaster_button;
      Button ticketsFedLoginSlidingTicketmasterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFedLoginSlidingTicketmasterButton == null) {
        break missingId;
      }

      id = R.id.tickets_fed_login_sliding_title;
      TextView ticketsFedLoginSlidingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFedLoginSlidingTitle == null) {
        break missingId;
      }

      // Cast again for rootView, which therefore points to the same object as
      // ticketsFedLoginSlidingPanel.
      return new TicketsLoginSlidingPanelBinding((LinearLayout) rootView,
          ticketsFedLoginSlidingCancelButton, ticketsFedLoginSlidingPanel,
          ticketsFedLoginSlidingSubtitle, ticketsFedLoginSlidingTeamButton,
          ticketsFedLoginSlidingTicketmasterButton, ticketsFedLoginSlidingTitle);
    }
    // id holds the last id assigned before the break: if the subtitle and the title are both
    // missing, it names the subtitle, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
