/*
 * Binding for the mfa_layout_error layout, which exposes only its FrameLayout root. Both inflate
 * overloads delegate to bind, which checks for null and casts.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranotix.authenticationsdk.R;

public final class MfaLayoutErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MfaLayoutErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to parent only when asked. In that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.mfa_layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaLayoutErrorBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null root into a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are looked up. Any root that is not a FrameLayout fails the cast.
    return new MfaLayoutErrorBinding((FrameLayout) rootView);
  }
}
