/*
 * Binds the item drop-down row. bind finds two ImageViews and one TextView by ID under the given
 * root and returns them with the root, while inflate creates the view tree first. A view that is
 * not found stops the lookup and raises a NullPointerException naming that ID.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.prepurchase.R;

/**
 * Binding for prepurchase_item_drop_down, exposing two image views and one text view (written by
 * hand on ViewBinding like the tree's other view bindings; the data-binding runtime is not served).
 */
public final class PrepurchaseItemDropDownBinding implements ViewBinding {

  private final View rootView;

  public final ImageView iv1;

  public final ImageView iv2;

  public final TextView tv1;

  private PrepurchaseItemDropDownBinding(View _root, ImageView iv1, ImageView iv2, TextView tv1) {
    this.rootView = _root;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tv1 = tv1;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing false keeps the inflater from attaching. The view is added by hand only when
    // attachToRoot is true, which then needs a non-null root.
    View view = inflater.inflate(R.layout.prepurchase_item_drop_down, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  public static PrepurchaseItemDropDownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrepurchaseItemDropDownBinding bind(View view) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labelled block
    // leaves id pointing at the first missing view. For example, if iv2 is absent, id holds
    // R.id.iv2 and tv1 is never searched.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(view, id);
      if (iv1 == null) {
        break missingId;
      }
      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(view, id);
      if (iv2 == null) {
        break missingId;
      }
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(view, id);
      if (tv1 == null) {
        break missingId;
      }
      return new PrepurchaseItemDropDownBinding(view, iv1, iv2, tv1);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
