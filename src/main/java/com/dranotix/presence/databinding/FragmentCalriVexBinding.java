/*
 * Binds the fragment_secure_entry layout, whose root must be a FrameLayout with a CalriVexView
 * child under the ID secure_entry_view. Both inflate overloads inflate without attaching and then
 * pass the new root to bind, which looks up that one child or throws with its resource name.
 */
package com.dranotix.presence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.dranotix.presence.R;
import com.dranotix.presence.CalriVexView;

public final class FragmentCalriVexBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CalriVexView calriVexView;

  private FragmentCalriVexBinding(FrameLayout rootView,
      CalriVexView calriVexView) {
    this.rootView = rootView;
    this.calriVexView = calriVexView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is never attached.
   */
  public static FragmentCalriVexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCalriVexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params, and the optional attach is done by hand
    // below. If attachToParent is true while parent is null, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_secure_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCalriVexBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.secure_entry_view;
      CalriVexView calriVexView = (CalriVexView) ViewBindings.findChildViewById(rootView, id);
      if (calriVexView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a FrameLayout throws ClassCastException
      // here.
      return new FragmentCalriVexBinding((FrameLayout) rootView, calriVexView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
