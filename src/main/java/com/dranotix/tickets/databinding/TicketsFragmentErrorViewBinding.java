/*
 * Binds the error view layout: two image views, three text views, a retry button and a progress
 * bar beneath a LinearLayout root. inflate builds the tree without attaching it, optionally adds
 * it to parent, then bind looks up all seven views by id in field order. The first null lookup
 * ends the search and raises a NullPointerException naming that id; otherwise the constructor
 * stores every view.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_fragment_error_view. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentErrorViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Two separate image views are bound. Which one shows is not decided here, as the binding sets
   * no visibility.
   */
  public final ImageView ticketsIvErrorState;

  public final ImageView ticketsIvTooManyRequestsErrorState;

  public final TextView ticketsTvErrorMessage;

  public final TextView ticketsTvErrorDetails;

  public final TextView ticketsTvStatusCodeId;

  /**
   * The retry button and progress bar are independent fields, and this class does not switch
   * between them.
   */
  public final Button ticketsBtnRetry;

  public final ProgressBar ticketsRetryProgress;

  private TicketsFragmentErrorViewBinding(LinearLayout rootView,
      ImageView ticketsIvErrorState,
      ImageView ticketsIvTooManyRequestsErrorState,
      TextView ticketsTvErrorMessage,
      TextView ticketsTvErrorDetails,
      TextView ticketsTvStatusCodeId,
      Button ticketsBtnRetry,
      ProgressBar ticketsRetryProgress) {
    this.rootView = rootView;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsIvTooManyRequestsErrorState = ticketsIvTooManyRequestsErrorState;
    this.ticketsTvErrorMessage = ticketsTvErrorMessage;
    this.ticketsTvErrorDetails = ticketsTvErrorDetails;
    this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
    this.ticketsBtnRetry = ticketsBtnRetry;
    this.ticketsRetryProgress = ticketsRetryProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentErrorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so parent only lends layout params. Attaching is done by
    // addView, which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentErrorViewBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Each failed lookup breaks to the throw below. Example: if tickets_tv_status_code_id is
    // absent, the first four lookups succeed, id holds that resource at the break, and the
    // exception message ends with its name.
    missingId: {
      id = R.id.tickets_iv_error_state;
      ImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_iv_too_many_requests_error_state;
      ImageView ticketsIvTooManyRequestsErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvTooManyRequestsErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_message;
      TextView ticketsTvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_details;
      TextView ticketsTvErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_status_code_id;
      TextView ticketsTvStatusCodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvStatusCodeId == null) {
        break missingId;
      }

      id = R.id.tickets_btn_retry;
      // The assignment to Button casts the found view. A view of another class under this id fails
      // with a ClassCastException, not the missing-view message.
      Button ticketsBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnRetry == null) {
        break missingId;
      }

      id = R.id.tickets_retry_progress;
      ProgressBar ticketsRetryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRetryProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new TicketsFragmentErrorViewBinding((LinearLayout) rootView, ticketsIvErrorState, ticketsIvTooManyRequestsErrorState, ticketsTvErrorMessage, ticketsTvErrorDetails, ticketsTvStatusCodeId, ticketsBtnRetry, ticketsRetryProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
