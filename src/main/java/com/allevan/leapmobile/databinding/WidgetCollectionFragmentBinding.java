/*
 * Binds the widget collection layout: a LinearLayout root with a toolbar, a WidgetCollectionView,
 * and back and close navigation buttons. Both inflate overloads end in bind, which looks the four
 * children up in that order and returns a binding only when every one is found. The first missing
 * child ends the search and is reported by resource name in a NullPointerException. The back and
 * close buttons use the same IDs as in the full-screen media layout, so each binding looks them up
 * only below its own root.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;
import com.allevan.nbaallstar.R;

/** View binding of layout/widget_collection_fragment.xml (written by hand). */
public final class WidgetCollectionFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final KibaToolbar backCloseButtonToolbar;

  @NonNull
  public final WidgetCollectionView widgetCollectionRecyclerView;

  @NonNull
  public final NavigateBackButton navigateBackButton;

  @NonNull
  public final NavigateCloseButton navigateCloseButton;

  /**
   * Private; the binding comes only from bind, once all four views exist.
   */
  private WidgetCollectionFragmentBinding(@NonNull LinearLayout root,
      @NonNull KibaToolbar backCloseButtonToolbar,
      @NonNull WidgetCollectionView widgetCollectionRecyclerView,
      @NonNull NavigateBackButton navigateBackButton,
      @NonNull NavigateCloseButton navigateCloseButton) {
    this.root = root;
    this.backCloseButtonToolbar = backCloseButtonToolbar;
    this.widgetCollectionRecyclerView = widgetCollectionRecyclerView;
    this.navigateBackButton = navigateBackButton;
    this.navigateCloseButton = navigateCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent giving layout parameters; it joins the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_collection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCollectionFragmentBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up so a failed lookup can be named after break. If the close
    // button is missing, three views were found and the message names navigate_close_button.
    int id;
    missingId: {
      id = R.id.back_close_button_toolbar;
      KibaToolbar backCloseButtonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (backCloseButtonToolbar == null) {
        break missingId;
      }

      id = R.id.widget_collection_recycler_view;
      WidgetCollectionView widgetCollectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCollectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.navigate_back_button;
      NavigateBackButton navigateBackButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateBackButton == null) {
        break missingId;
      }

      id = R.id.navigate_close_button;
      NavigateCloseButton navigateCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateCloseButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the root field's type; a different root type throws
      // ClassCastException.
      return new WidgetCollectionFragmentBinding((LinearLayout) rootView, backCloseButtonToolbar,
          widgetCollectionRecyclerView, navigateBackButton, navigateCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
