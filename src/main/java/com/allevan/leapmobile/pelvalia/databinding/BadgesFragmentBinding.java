/*
 * Binds the badges fragment layout: a FrameLayout root holding the badge list, a progress bar and
 * a message text. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id and either returns a binding holding all three or throws, naming the first id it
 * could not find.
 */
package com.allevan.leapmobile.pelvalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allevan.nbaallstar.R;

/** View binding of layout/badges_fragment.xml (written by hand). */
public final class BadgesFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout badgesList;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView message;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the views
   * is null.
   */
  private BadgesFragmentBinding(@NonNull FrameLayout root, @NonNull LinearLayout badgesList, @NonNull ProgressBar loading, @NonNull TextView message) {
    this.root = root;
    this.badgesList = badgesList;
    this.loading = loading;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BadgesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it. Attaching stays false
    // here and is done by addView below, so both inflate paths end in bind on the same root.
    View root = inflater.inflate(R.layout.badges_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view. For
    // example, a layout without badgesLoading breaks at the second step, and the message names
    // that id. Field names differ from ids: loading comes from badgesLoading and message from
    // badgesMessage.
    missingId: {
      id = R.id.badgesList;
      LinearLayout badgesList = ViewBindings.findChildViewById(rootView, id);
      if (badgesList == null) {
        break missingId;
      }
      id = R.id.badgesLoading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.badgesMessage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      return new BadgesFragmentBinding((FrameLayout) rootView, badgesList, loading, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
