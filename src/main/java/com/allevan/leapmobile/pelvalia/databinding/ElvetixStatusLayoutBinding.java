/*
 * Binds the scanner's status layout: a LinearLayout root with a progress bar for loading and an
 * icon and message for errors. It is used alone through inflate, and nested when
 * ElvetixFragmentBinding.bind passes it the included view. In both cases bind checks the three
 * children and throws a NullPointerException naming the first id it cannot find.
 */
package com.allevan.leapmobile.pelvalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allevan.nbaallstar.R;

/** View binding of layout/elvetix_status_layout.xml (written by hand). */
public final class ElvetixStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private ElvetixStatusLayoutBinding(@NonNull LinearLayout root, @NonNull ProgressBar loading, @NonNull ImageView errorIcon, @NonNull TextView errorMessage) {
    this.root = root;
    this.loading = loading;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ElvetixStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElvetixStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.elvetix_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElvetixStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When called from the fragment binding, rootView is the included view, so these ids are
      // searched among its children, not across the whole screen.
      id = R.id.elvetixLoading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.elvetixErrorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }
      id = R.id.elvetixErrorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      // rootView must be a LinearLayout; the included view passed in by the fragment binding has
      // to match, or this cast throws.
      return new ElvetixStatusLayoutBinding((LinearLayout) rootView, loading, errorIcon, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
