/*
 * Inflates the compose_widget layout straight into a given parent and binds the ComposeView it
 * contains. Because the inflated views are attached, the parent itself becomes the binding's root,
 * so getRoot returns the caller's container rather than the inflated layout element.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the {@code compose_widget} layout.
 */
public final class ComposeWidgetBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ComposeView compose;

  public ComposeWidgetBinding(@NonNull ViewGroup root, @NonNull ComposeView compose) {
    this.root = root;
    this.compose = compose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ComposeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail here with
    // the message parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to parent, which is why the lookup below
    // searches parent rather than a separately returned view.
    inflater.inflate(R.layout.compose_widget, parent);
    ComposeView compose = ViewBindings.findChildViewById(parent, R.id.compose_widget);
    if (compose == null) {
      String missingId = parent.getResources().getResourceName(R.id.compose_widget);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComposeWidgetBinding(parent, compose);
  }
}
