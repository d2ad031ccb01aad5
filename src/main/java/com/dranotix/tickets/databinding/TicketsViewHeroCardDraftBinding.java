/*
 * Binds the tickets_view_hero_card_draft layout: a ConstraintLayout root with one date text view.
 * inflate builds the tree and passes it to bind, which takes ticketsEventLayout straight from the
 * root and looks up the date by id, throwing a NullPointerException with its resource name if it
 * is absent.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsViewHeroCardDraftBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so changes through either field affect one view.
   */
  public final ConstraintLayout ticketsEventLayout;

  public final TextView ticketsTvHeroDate;

  private TicketsViewHeroCardDraftBinding(ConstraintLayout rootView,
      ConstraintLayout ticketsEventLayout, TextView ticketsTvHeroDate) {
    this.rootView = rootView;
    this.ticketsEventLayout = ticketsEventLayout;
    this.ticketsTvHeroDate = ticketsTvHeroDate;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewHeroCardDraftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewHeroCardDraftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the return value the card root rather than parent, so
    // bind runs on the right view.
    View root = inflater.inflate(R.layout.tickets_view_hero_card_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsViewHeroCardDraftBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root of the wrong type fails with ClassCastException before
      // the date lookup; a null root passes this cast.
      ConstraintLayout ticketsEventLayout = (ConstraintLayout) rootView;

      id = R.id.tickets_tv_hero_date;
      TextView ticketsTvHeroDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvHeroDate == null) {
        break missingId;
      }

      return new TicketsViewHeroCardDraftBinding((ConstraintLayout) rootView, ticketsEventLayout,
          ticketsTvHeroDate);
    }
    // Only the date lookup can break, so this message always names tickets_tv_hero_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
