/*
 * Holds a WidgetCollectionHeaderView root together with a ComposeView, both given by the caller.
 * The binding neither inflates nor checks them, and getRoot returns the header view.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView;
import androidx.viewbinding.ViewBinding;

public final class WidgetHeaderBinding implements ViewBinding {
  @NonNull
  public final WidgetCollectionHeaderView root;

  @NonNull
  public final ComposeView compose;

  public WidgetHeaderBinding(@NonNull WidgetCollectionHeaderView root,
      @NonNull ComposeView compose) {
    this.root = root;
    this.compose = compose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
