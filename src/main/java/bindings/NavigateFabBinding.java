/*
 * Inflates the navigate_fab_button layout into a caller's FrameLayout and binds the floating
 * action button it contains. The parent frame itself becomes root, so getRoot returns the caller's
 * container rather than a separate inflated element.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the {@code navigate_fab_button} layout.
 */
public final class NavigateFabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FloatingActionButton fab;

  public NavigateFabBinding(@NonNull FrameLayout root, @NonNull FloatingActionButton fab) {
    this.root = root;
    this.fab = fab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NavigateFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FrameLayout parent) {
    // Attaches the inflated views to parent, so the button is searched for under parent rather
    // than under a returned view.
    inflater.inflate(R.layout.navigate_fab_button, parent);
    FloatingActionButton fab = ViewBindings.findChildViewById(parent, R.id.navigate_fab);
    // If the layout has no navigate_fab, the message carries that id's full resource name after
    // the fixed prefix.
    if (fab == null) {
      String missingId = parent.getResources().getResourceName(R.id.navigate_fab);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NavigateFabBinding(parent, fab);
  }
}
