/*
 * Binds a LinearLayout row of action controls: five MaterialButtons, two ProgressBars and five
 * FrameLayout wrappers, twelve children in all, each kept in a public final field. Inflate hands
 * the new root to bind, which looks the twelve up by id one after another and builds the binding
 * only when every lookup succeeds. The first id not found ends the labeled block and leads to a
 * NullPointerException carrying that id's resource name, so later ids are never checked. The root
 * itself is cast to LinearLayout and exposed through getRoot.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsActionButtonsEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is set once in the constructor and never reassigned, since all fields are
   * final.
   */
  @NonNull
  public final MaterialButton ticketsBtnExperience;

  @NonNull
  public final MaterialButton ticketsBtnMoreOptions;

  @NonNull
  public final MaterialButton ticketsBtnOrders;

  /**
   * A separate view from ticketsBtnSellTickets, looked up by its own id; both must be present for
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar ticketsBtnSellProgress;

  @NonNull
  public final MaterialButton ticketsBtnSellTickets;

  @NonNull
  public final ProgressBar ticketsBtnSendProgress;

  @NonNull
  public final MaterialButton ticketsBtnSendTickets;

  /**
   * The five wrappers are required children too; bind fails if any of their ids is absent.
   */
  @NonNull
  public final FrameLayout ticketsFlExperienceWrapper;

  @NonNull
  public final FrameLayout ticketsFlMoreOptionsWrapper;

  @NonNull
  public final FrameLayout ticketsFlOrdersWrapper;

  @NonNull
  public final FrameLayout ticketsFlSellTicketsWrapper;

  @NonNull
  public final FrameLayout ticketsFlSendTicketsWrapper;

  /**
   * Private, so instances come only from bind, which passes every argument non-null.
   */
  private TicketsActionButtonsEventsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton ticketsBtnExperience,
      @NonNull MaterialButton ticketsBtnMoreOptions,
      @NonNull MaterialButton ticketsBtnOrders,
      @NonNull ProgressBar ticketsBtnSellProgress,
      @NonNull MaterialButton ticketsBtnSellTickets,
      @NonNull ProgressBar ticketsBtnSendProgress,
      @NonNull MaterialButton ticketsBtnSendTickets,
      @NonNull FrameLayout ticketsFlExperienceWrapper,
      @NonNull FrameLayout ticketsFlMoreOptionsWrapper,
      @NonNull FrameLayout ticketsFlOrdersWrapper,
      @NonNull FrameLayout ticketsFlSellTicketsWrapper,
      @NonNull FrameLayout ticketsFlSendTicketsWrapper) {
    this.rootView = rootView;
    this.ticketsBtnExperience = ticketsBtnExperience;
    this.ticketsBtnMoreOptions = ticketsBtnMoreOptions;
    this.ticketsBtnOrders = ticketsBtnOrders;
    this.ticketsBtnSellProgress = ticketsBtnSellProgress;
    this.ticketsBtnSellTickets = ticketsBtnSellTickets;
    this.ticketsBtnSendProgress = ticketsBtnSendProgress;
    this.ticketsBtnSendTickets = ticketsBtnSendTickets;
    this.ticketsFlExperienceWrapper = ticketsFlExperienceWrapper;
    this.ticketsFlMoreOptionsWrapper = ticketsFlMoreOptionsWrapper;
    this.ticketsFlOrdersWrapper = ticketsFlOrdersWrapper;
    this.ticketsFlSellTicketsWrapper = ticketsFlSellTicketsWrapper;
    this.ticketsFlSendTicketsWrapper = ticketsFlSendTicketsWrapper;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is deferred; addView then attaches only
    // when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.tickets_action_buttons_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActionButtonsEventsBinding bind(@NonNull View rootView) {
    // Overwritten before each of the twelve lookups so the throw can report the failing one.
    int id;
    // Every break here skips the constructor and lands on the throw below.
    missingId: {
      id = R.id.tickets_btn_experience;
      MaterialButton ticketsBtnExperience = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnExperience == null) {
        break missingId;
      }

      id = R.id.tickets_btn_more_options;
      MaterialButton ticketsBtnMoreOptions = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnMoreOptions == null) {
        break missingId;
      }

      id = R.id.tickets_btn_orders;
      MaterialButton ticketsBtnOrders = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOrders == null) {
        break missingId;
      }

      // The lookups run in this sequence, so if several ids are missing, the earliest in this
      // sequence is the one reported.
      id = R.id.tickets_btn_sell_progress;
      ProgressBar ticketsBtnSellProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellProgress == null) {
        break missingId;
      }

      id = R.id.tickets_btn_sell_tickets;
      MaterialButton ticketsBtnSellTickets = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSellTickets == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_progress;
      ProgressBar ticketsBtnSendProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendProgress == null) {
        break missingId;
      }

      id = R.id.tickets_btn_send_tickets;
      MaterialButton ticketsBtnSendTickets = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSendTickets == null) {
        break missingId;
      }

      id = R.id.tickets_fl_experience_wrapper;
      FrameLayout ticketsFlExperienceWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlExperienceWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_more_options_wrapper;
      FrameLayout ticketsFlMoreOptionsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlMoreOptionsWrapper == null) {
        break missingId;
      }

      // For example, if the first ten lookups succeed and this wrapper is missing, id holds
      // tickets_fl_orders_wrapper, the sell and send wrappers are never looked up, and the message
      // names the orders wrapper.
      id = R.id.tickets_fl_orders_wrapper;
      FrameLayout ticketsFlOrdersWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlOrdersWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_sell_tickets_wrapper;
      FrameLayout ticketsFlSellTicketsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSellTicketsWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_fl_send_tickets_wrapper;
      FrameLayout ticketsFlSendTicketsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlSendTicketsWrapper == null) {
        break missingId;
      }

      // Reached only once all twelve children were found; the cast needs a LinearLayout root and
      // otherwise throws ClassCastException.
      return new TicketsActionButtonsEventsBinding((LinearLayout) rootView, ticketsBtnExperience,
          ticketsBtnMoreOptions, ticketsBtnOrders, ticketsBtnSellProgress, ticketsBtnSellTickets,
          ticketsBtnSendProgress, ticketsBtnSendTickets, ticketsFlExperienceWrapper,
          ticketsFlMoreOptionsWrapper, ticketsFlOrdersWrapper, ticketsFlSellTicketsWrapper,
          ticketsFlSendTicketsWrapper);
    }
    // getResourceName yields the package:type/entry form of the failing id, which is appended to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
