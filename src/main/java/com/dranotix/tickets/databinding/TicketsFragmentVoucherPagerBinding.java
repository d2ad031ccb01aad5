/*
 * Binds a FrameLayout that holds one ViewPager. Either inflate overload creates the views, and
 * bind checks that the pager is present before wrapping the root and pager in the binding.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

/**
 * Binds tickets_fragment_voucher_pager: the vouchers pager.
 */
public final class TicketsFragmentVoucherPagerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewPager viewpagerVouchers;

  private TicketsFragmentVoucherPagerBinding(FrameLayout rootView, ViewPager viewpagerVouchers) {
    this.rootView = rootView;
    this.viewpagerVouchers = viewpagerVouchers;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentVoucherPagerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentVoucherPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_voucher_pager, parent, false);
    // parent may be null only while attachToParent is false, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentVoucherPagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager_vouchers;
      ViewPager viewpagerVouchers = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerVouchers == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and a root of any other type
      // throws ClassCastException.
      return new TicketsFragmentVoucherPagerBinding((FrameLayout) rootView, viewpagerVouchers);
    }
    // With a single lookup, id here is always the pager's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
