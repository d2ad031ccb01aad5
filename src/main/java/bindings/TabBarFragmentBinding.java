/*
 * Callers get an instance from inflate or bind, and both end in bind. bind looks up the two
 * required views under the root and fails before construction if either is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.nbaallstar.R;

/**
 * Holds the views of the tab bar screen (layout tab_bar_fragment): the container the selected
 * embedded tab is shown in and the ComposeView that draws the tab row.
 */
public final class TabBarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tabbarFragmentContainer;

  @NonNull
  public final ComposeView tabBarComposeView;

  /**
   * The constructor is private, so every instance has passed the lookups in bind.
   */
  private TabBarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tabbarFragmentContainer, @NonNull ComposeView tabBarComposeView) {
    this.rootView = rootView;
    this.tabbarFragmentContainer = tabbarFragmentContainer;
    this.tabBarComposeView = tabBarComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the returned view is the layout's own
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.tab_bar_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  @NonNull
  public static TabBarFragmentBinding bind(@NonNull View rootView) {
    FrameLayout tabbarFragmentContainer = ViewBindings.findChildViewById(rootView, R.id.tabbar_fragment_container);
    if (tabbarFragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tabbar_fragment_container));
    }
    ComposeView tabBarComposeView = ViewBindings.findChildViewById(rootView, R.id.tab_bar_compose_view);
    if (tabBarComposeView == null) {
      // getResourceName turns the numeric id into its readable resource name for the message.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.tab_bar_compose_view));
    }
    // The cast assumes the layout's root is a LinearLayout, and any other root type throws
    // ClassCastException here.
    return new TabBarFragmentBinding((LinearLayout) rootView, tabbarFragmentContainer, tabBarComposeView);
  }
}
