/*
 * Binds one badge row: a LinearLayout root with the badge image, its name and its description.
 * inflate creates the row, and bind checks the three children by id. bind returns a binding or
 * throws a NullPointerException naming the first missing id; the binding only holds the views and
 * sets no content.
 */
package com.allevan.leapmobile.pelvalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allevan.nbaallstar.R;

/** View binding of layout/badges_item.xml (written by hand). */
public final class BadgesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  private BadgesItemBinding(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView description) {
    this.root = root;
    this.image = image;
    this.name = name;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BadgesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the row gets layout parameters for it but is attached only when
    // attachToParent is true, through addView, before bind runs.
    View root = inflater.inflate(R.layout.badges_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgesItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the exception below reports the first missing view in
    // the order image, name, description.
    missingId: {
      id = R.id.badgeImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.badgeName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.badgeDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // rootView must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new BadgesItemBinding((LinearLayout) rootView, image, name, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
