/*
 * bind mixes two kinds of lookup. Three views are kept as plain fields. Four included layouts are
 * each found by id and handed to that layout's own binding class, and the resulting binding
 * becomes a field. Each nested bind runs as soon as its view is found, so the nested binds happen
 * in field order and before later views are searched. The two inflate overloads create the views
 * and end in bind. Callers reach nested children through the nested binding fields.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.rd.PageIndicatorView;

import com.dranotix.tickets.R;

/**
 * Binds tickets_tickets_events_container: the tickets of one event: the health check row, the ticket pager with its page indicator, the disabled transfer/resale notice and the action button rows.
 */
public final class TicketsTicketsEventsContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is a nested binding, so the row's views are read from its fields rather than looked up
   * again.
   */
  public final TicketsHealthCheckRowBinding ticketsHealthCheckRow;

  public final ViewPager ticketsViewPager;

  /**
   * The view under this id must be a PageIndicatorView from the com.rd library, or the inferred
   * cast in bind throws ClassCastException.
   */
  public final PageIndicatorView ticketsPageIndicator;

  /**
   * The field is typed as a Button, so the view under this id must be a Button or a subclass of
   * it.
   */
  public final Button ticketsTicketsTransferResaleDisabledTextView;

  /**
   * Each of the three action button rows is bound separately from its own included layout. All
   * three must be present for bind to succeed.
   */
  public final TicketsActionButtonsTicketsEventsActionsBinding ticketsActionButtonsTicketsEventsActions;

  public final TicketsActionButtonsExperienceEventsActionsBinding ticketsActionButtonsExperienceEventsActions;

  public final TicketsActionButtonsRefundActionsBinding ticketsActionButtonsRefundActions;

  private TicketsTicketsEventsContainerBinding(LinearLayout rootView, TicketsHealthCheckRowBinding ticketsHealthCheckRow, ViewPager ticketsViewPager, PageIndicatorView ticketsPageIndicator, Button ticketsTicketsTransferResaleDisabledTextView, TicketsActionButtonsTicketsEventsActionsBinding ticketsActionButtonsTicketsEventsActions, TicketsActionButtonsExperienceEventsActionsBinding ticketsActionButtonsExperienceEventsActions, TicketsActionButtonsRefundActionsBinding ticketsActionButtonsRefundActions) {
    this.rootView = rootView;
    this.ticketsHealthCheckRow = ticketsHealthCheckRow;
    this.ticketsViewPager = ticketsViewPager;
    this.ticketsPageIndicator = ticketsPageIndicator;
    this.ticketsTicketsTransferResaleDisabledTextView = ticketsTicketsTransferResaleDisabledTextView;
    this.ticketsActionButtonsTicketsEventsActions = ticketsActionButtonsTicketsEventsActions;
    this.ticketsActionButtonsExperienceEventsActions = ticketsActionButtonsExperienceEventsActions;
    this.ticketsActionButtonsRefundActions = ticketsActionButtonsRefundActions;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsTicketsEventsContainerBinding inflate(LayoutInflater inflater) {
    // The root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static TicketsTicketsEventsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. The addView below runs only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.tickets_tickets_events_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsTicketsEventsContainerBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup break to the throw at the end, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.tickets_health_check_row;
      View ticketsHealthCheckRowView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHealthCheckRowView == null) {
        break missingId;
      }
      // The row's own bind runs at once on the found view. An exception from it propagates before
      // the pager is searched and bypasses this method's throw.
      TicketsHealthCheckRowBinding ticketsHealthCheckRow = TicketsHealthCheckRowBinding.bind(ticketsHealthCheckRowView);

      id = R.id.tickets_view_pager;
      ViewPager ticketsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewPager == null) {
        break missingId;
      }

      id = R.id.tickets_page_indicator;
      PageIndicatorView ticketsPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPageIndicator == null) {
        break missingId;
      }

      id = R.id.tickets_tickets_transfer_resale_disabled_text_view;
      Button ticketsTicketsTransferResaleDisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketsTransferResaleDisabledTextView == null) {
        break missingId;
      }

      id = R.id.tickets_action_buttons_tickets_events_actions;
      View ticketsActionButtonsTicketsEventsActionsView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActionButtonsTicketsEventsActionsView == null) {
        break missingId;
      }
      TicketsActionButtonsTicketsEventsActionsBinding ticketsActionButtonsTicketsEventsActions = TicketsActionButtonsTicketsEventsActionsBinding.bind(ticketsActionButtonsTicketsEventsActionsView);

      id = R.id.tickets_action_buttons_experience_events_actions;
      View ticketsActionButtonsExperienceEventsActionsView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActionButtonsExperienceEventsActionsView == null) {
        break missingId;
      }
      TicketsActionButtonsExperienceEventsActionsBinding ticketsActionButtonsExperienceEventsActions = TicketsActionButtonsExperienceEventsActionsBinding.bind(ticketsActionButtonsExperienceEventsActionsView);

      id = R.id.tickets_action_buttons_refund_actions;
      View ticketsActionButtonsRefundActionsView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActionButtonsRefundActionsView == null) {
        break missingId;
      }
      TicketsActionButtonsRefundActionsBinding ticketsActionButtonsRefundActions = TicketsActionButtonsRefundActionsBinding.bind(ticketsActionButtonsRefundActionsView);

      // The cast requires a LinearLayout root, checked only after every child and nested binding
      // has been found.
      return new TicketsTicketsEventsContainerBinding((LinearLayout) rootView, ticketsHealthCheckRow, ticketsViewPager, ticketsPageIndicator, ticketsTicketsTransferResaleDisabledTextView, ticketsActionButtonsTicketsEventsActions, ticketsActionButtonsExperienceEventsActions, ticketsActionButtonsRefundActions);
    }
    // For example, if the pager and indicator exist but the refund row does not, id is
    // R.id.tickets_action_buttons_refund_actions when the block breaks. By then the nested binds
    // for the health check row and the first two action rows have already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
