/*
 * Binds the toolbar layout, whose root view is itself the Toolbar. bind casts the root once and
 * stores the same object as both the root and toolbarPrepurchase.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.prepurchase.R;

import androidx.viewbinding.ViewBinding;

public final class PrepurchaseToolbarBinding implements ViewBinding {
  private final Toolbar rootView;

  public final Toolbar toolbarPrepurchase;

  private PrepurchaseToolbarBinding(Toolbar rootView,
      Toolbar toolbarPrepurchase) {
    this.rootView = rootView;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static PrepurchaseToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrepurchaseToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.prepurchase_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrepurchaseToolbarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Toolbar fails here with ClassCastException.
    Toolbar toolbarPrepurchase = (Toolbar) rootView;

    return new PrepurchaseToolbarBinding((Toolbar) rootView, toolbarPrepurchase);
  }
}
