/*
 * Binds the resale-price layout, a NestedScrollView root with twenty-three required children, to
 * typed public fields. The children include buttons named for the digits zero to nine plus decimal
 * and delete. Either inflate overload builds the tree and passes its root to bind, which resolves
 * the children one after another. The holder is constructed only when every lookup succeeds. A
 * miss at any step ends binding with a NullPointerException naming that view's id, so callers
 * never receive a partly filled binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentResalePriceBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so this binding fits only a layout whose root is
   * that type.
   */
  private final NestedScrollView rootView;

  /**
   * This view is found by the plain id container and resolved first in bind, so if it is missing
   * it is the one reported, whatever else is absent.
   */
  public final RelativeLayout container;

  public final Button ticketsBtnDecimal;

  public final ImageButton ticketsBtnDelete;

  public final Button ticketsBtnEight;

  public final Button ticketsBtnFive;

  public final Button ticketsBtnFour;

  public final Button ticketsBtnNine;

  public final Button ticketsBtnOne;

  public final Button ticketsBtnSeven;

  public final Button ticketsBtnSix;

  public final Button ticketsBtnThree;

  public final Button ticketsBtnTwo;

  public final Button ticketsBtnZero;

  /**
   * This field shares its id with the fixed-price binding's wrapper. Here the view under that id
   * must be a ConstraintLayout, or the typed assignment in bind throws a ClassCastException.
   */
  public final ConstraintLayout ticketsClPriceDescriptionWrapper;

  public final LinearLayout ticketsLlButtonRowOne;

  public final LinearLayout ticketsLlButtonRowThree;

  public final LinearLayout ticketsLlButtonRowTwo;

  /**
   * The field is typed as ImageButton, so the view with this id must be an ImageButton or bind
   * fails when assigning it.
   */
  public final ImageButton ticketsTvListedPriceInfo;

  public final TextView ticketsTvOriginalTicketPrice;

  /**
   * The field is typed as AppCompatButton rather than TextView, so the view with this id must be
   * an AppCompatButton for bind to succeed.
   */
  public final AppCompatButton ticketsTvPriceDescription;

  public final TextView ticketsTvPriceTitle;

  public final TextView ticketsTvPriceValue;

  public final TextView ticketsTvResalePriceGuidance;

  private TicketsFragmentResalePriceBinding(NestedScrollView rootView,
      RelativeLayout container, Button ticketsBtnDecimal,
      ImageButton ticketsBtnDelete, Button ticketsBtnEight,
      Button ticketsBtnFive, Button ticketsBtnFour, Button ticketsBtnNine,
      Button ticketsBtnOne, Button ticketsBtnSeven, Button ticketsBtnSix,
      Button ticketsBtnThree, Button ticketsBtnTwo, Button ticketsBtnZero,
      ConstraintLayout ticketsClPriceDescriptionWrapper,
      LinearLayout ticketsLlButtonRowOne, LinearLayout ticketsLlButtonRowThree,
      LinearLayout ticketsLlButtonRowTwo, ImageButton ticketsTvListedPriceInfo,
      TextView ticketsTvOriginalTicketPrice,
      AppCompatButton ticketsTvPriceDescription, TextView ticketsTvPriceTitle,
      TextView ticketsTvPriceValue, TextView ticketsTvResalePriceGuidance) {
    this.rootView = rootView;
    this.container = container;
    this.ticketsBtnDecimal = ticketsBtnDecimal;
    this.ticketsBtnDelete = ticketsBtnDelete;
    this.ticketsBtnEight = ticketsBtnEight;
    this.ticketsBtnFive = ticketsBtnFive;
    this.ticketsBtnFour = ticketsBtnFour;
    this.ticketsBtnNine = ticketsBtnNine;
    this.ticketsBtnOne = ticketsBtnOne;
    this.ticketsBtnSeven = ticketsBtnSeven;
    this.ticketsBtnSix = ticketsBtnSix;
    this.ticketsBtnThree = ticketsBtnThree;
    this.ticketsBtnTwo = ticketsBtnTwo;
    this.ticketsBtnZero = ticketsBtnZero;
    this.ticketsClPriceDescriptionWrapper = ticketsClPriceDescriptionWrapper;
    this.ticketsLlButtonRowOne = ticketsLlButtonRowOne;
    this.ticketsLlButtonRowThree = ticketsLlButtonRowThree;
    this.ticketsLlButtonRowTwo = ticketsLlButtonRowTwo;
    this.ticketsTvListedPriceInfo = ticketsTvListedPriceInfo;
    this.ticketsTvOriginalTicketPrice = ticketsTvOriginalTicketPrice;
    this.ticketsTvPriceDescription = ticketsTvPriceDescription;
    this.ticketsTvPriceTitle = ticketsTvPriceTitle;
    this.ticketsTvPriceValue = ticketsTvPriceValue;
    this.ticketsTvResalePriceGuidance = ticketsTvResalePriceGuidance;
  }

  /**
   * The return type is narrowed to NestedScrollView, so callers get the scroll view without
   * casting.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  public static TicketsFragmentResalePriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentResalePriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and a given parent only supplies layout params.
    // Attaching waits for addView below, which fails if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.tickets_fragment_resale_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Each required id is stored in id just before its lookup, and the first null result jumps past
   * the return. Example: if tickets_btn_eight and tickets_btn_five are both absent, the checks
   * stop at eight and the exception names tickets_btn_eight.
   */
  public static TicketsFragmentResalePriceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id assignment must stay before its lookup. Moved after the lookup, a miss would
      // report the previous view's id instead.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tickets_btn_decimal;
      Button ticketsBtnDecimal = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDecimal == null) {
        break missingId;
      }

      id = R.id.tickets_btn_delete;
      ImageButton ticketsBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDelete == null) {
        break missingId;
      }

      id = R.id.tickets_btn_eight;
      Button ticketsBtnEight = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnEight == null) {
        break missingId;
      }

      id = R.id.tickets_btn_five;
      Button ticketsBtnFive = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnFive == null) {
        break missingId;
      }

      id = R.id.tickets_btn_four;
      Button ticketsBtnFour = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnFour == null) {
        break missingId;
      }

      id = R.id.tickets_btn_nine;
      Button ticketsBtnNine = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnNine == null) {
        break missingId;
      }

      id = R.id.tickets_btn_one;
      Button ticketsBtnOne = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnOne == null) {
        break missingId;
      }

      id = R.id.tickets_btn_seven;
      Button ticketsBtnSeven = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSeven == null) {
        break missingId;
      }

      id = R.id.tickets_btn_six;
      Button ticketsBtnSix = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnSix == null) {
        break missingId;
      }

      id = R.id.tickets_btn_three;
      Button ticketsBtnThree = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnThree == null) {
        break missingId;
      }

      id = R.id.tickets_btn_two;
      Button ticketsBtnTwo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnTwo == null) {
        break missingId;
      }

      id = R.id.tickets_btn_zero;
      Button ticketsBtnZero = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnZero == null) {
        break missingId;
      }

      id = R.id.tickets_cl_price_description_wrapper;
      ConstraintLayout ticketsClPriceDescriptionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ticketsClPriceDescriptionWrapper == null) {
        break missingId;
      }

      id = R.id.tickets_ll_button_row_one;
      LinearLayout ticketsLlButtonRowOne = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlButtonRowOne == null) {
        break missingId;
      }

      id = R.id.tickets_ll_button_row_three;
      LinearLayout ticketsLlButtonRowThree = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlButtonRowThree == null) {
        break missingId;
      }

      id = R.id.tickets_ll_button_row_two;
      LinearLayout ticketsLlButtonRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLlButtonRowTwo == null) {
        break missingId;
      }

      id = R.id.tickets_tv_listed_price_info;
      ImageButton ticketsTvListedPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvListedPriceInfo == null) {
        break missingId;
      }

      id = R.id.tickets_tv_original_ticket_price;
      TextView ticketsTvOriginalTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvOriginalTicketPrice == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_description;
      AppCompatButton ticketsTvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_title;
      TextView ticketsTvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tickets_tv_price_value;
      TextView ticketsTvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvPriceValue == null) {
        break missingId;
      }

      id = R.id.tickets_tv_resale_price_guidance;
      TextView ticketsTvResalePriceGuidance = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvResalePriceGuidance == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups returned non-null, so every public
      // field of the result is set. Arguments must follow the constructor's parameter order,
      // because many share the type Button and a swap would still compile.
      return new TicketsFragmentResalePriceBinding((NestedScrollView) rootView, container,
          ticketsBtnDecimal, ticketsBtnDelete, ticketsBtnEight, ticketsBtnFive, ticketsBtnFour,
          ticketsBtnNine, ticketsBtnOne, ticketsBtnSeven, ticketsBtnSix, ticketsBtnThree,
          ticketsBtnTwo, ticketsBtnZero, ticketsClPriceDescriptionWrapper, ticketsLlButtonRowOne,
          ticketsLlButtonRowThree, ticketsLlButtonRowTwo, ticketsTvListedPriceInfo,
          ticketsTvOriginalTicketPrice, ticketsTvPriceDescription, ticketsTvPriceTitle,
          ticketsTvPriceValue, ticketsTvResalePriceGuidance);
    }
    // Reached only through a break, with id holding the failed lookup's id; getResourceName
    // supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
