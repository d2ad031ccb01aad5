/*
 * Binds the terms screen layout R.layout.tickets_fragment_terms_and_conditions: inflate creates
 * the tree, and bind looks up the web view, progress bar and both buttons, throwing a
 * NullPointerException for the first id it cannot find. The binding only stores these views, so
 * loading content into the web view and reacting to the buttons happen wherever the instance is
 * used.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranotix.tickets.R;

/**
 * Binding for R.layout.tickets_fragment_terms_and_conditions. Every field is set and non-null once bind returns.
 */
public final class TicketsFragmentTermsAndConditionsBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind casts the received root to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final WebView ticketsTermsTextWV;

  public final ProgressBar ticketsTermsProgressBar;

  public final Button ticketsDisagreeBtn;

  public final Button ticketsAgreeBtn;

  private TicketsFragmentTermsAndConditionsBinding(LinearLayout rootView,
      WebView ticketsTermsTextWV,
      ProgressBar ticketsTermsProgressBar,
      Button ticketsDisagreeBtn,
      Button ticketsAgreeBtn) {
    this.rootView = rootView;
    this.ticketsTermsTextWV = ticketsTermsTextWV;
    this.ticketsTermsProgressBar = ticketsTermsProgressBar;
    this.ticketsDisagreeBtn = ticketsDisagreeBtn;
    this.ticketsAgreeBtn = ticketsAgreeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentTermsAndConditionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentTermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach; the check below adds the root instead, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentTermsAndConditionsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Each failed lookup breaks out here with id still on the absent view, so the constructor is
    // never called with a null.
    missingId: {
      id = R.id.tickets_terms_text_w_v;
      WebView ticketsTermsTextWV = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsTextWV == null) {
        break missingId;
      }

      id = R.id.tickets_terms_progress_bar;
      ProgressBar ticketsTermsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTermsProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_disagree_btn;
      Button ticketsDisagreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDisagreeBtn == null) {
        break missingId;
      }

      id = R.id.tickets_agree_btn;
      Button ticketsAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAgreeBtn == null) {
        break missingId;
      }

      // The disagree and agree buttons are both Button, so their order here must follow the
      // constructor's parameters; if they were swapped, the code would still compile.
      return new TicketsFragmentTermsAndConditionsBinding((LinearLayout) rootView, ticketsTermsTextWV, ticketsTermsProgressBar, ticketsDisagreeBtn, ticketsAgreeBtn);
    }
    // With the web view missing, the very first lookup breaks out and the message names
    // package:id/tickets_terms_text_w_v.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
