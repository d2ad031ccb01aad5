/*
 * Binds the country drop-down layout to a typed holder. inflate builds the view tree and hands it
 * to bind, which finds the single RecyclerView by ID and wraps it together with the root
 * ConstraintLayout. Callers then use recyclerView directly, and use getRoot to add or return the
 * whole layout.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

/**
 * Binding for the prepurchase_country_drop_down_layout layout (written by hand on ViewBinding like
 * the tree's other view bindings; the data-binding runtime is not served).
 */
public final class PrepurchaseCountryDropDownLayoutBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  private PrepurchaseCountryDropDownLayoutBinding(ConstraintLayout _root, RecyclerView recyclerView) {
    this.rootView = _root;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches the view itself. The view is added by hand below only when
    // attachToRoot is true, so root must be non-null in that case or addView throws
    // NullPointerException.
    View view = inflater.inflate(R.layout.prepurchase_country_drop_down_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static PrepurchaseCountryDropDownLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrepurchaseCountryDropDownLayoutBinding bind(View view) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
    if (recyclerView == null) {
      // The ID is turned back into its resource name so the error names the absent view.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is the layout's ConstraintLayout.
    return new PrepurchaseCountryDropDownLayoutBinding((ConstraintLayout) view, recyclerView);
  }
}
