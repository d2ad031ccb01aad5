/*
 * Inflates the compose_view layout on its own, without a parent, and collects its Compose host,
 * toolbar and two navigation buttons into one binding. inflate looks each required id up in turn
 * and stops at the first one absent, turning it into a NullPointerException that names the
 * resource. Only when all four are found is the root cast to ConstraintLayout and the binding
 * built. The caller must attach getRoot to a container, since inflation here does not.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the {@code compose_view} layout.
 */
public final class ComposeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComposeView compose;

  @NonNull
  public final NavigateBackButton backButton;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final KibaToolbar toolbar;

  public ComposeScreenBinding(@NonNull ConstraintLayout root, @NonNull ComposeView compose,
      @NonNull KibaToolbar toolbar, @NonNull NavigateBackButton backButton,
      @NonNull NavigateCloseButton closeButton) {
    this.root = root;
    this.compose = compose;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false yields a detached view; the root element's layout
    // params are not applied until the caller adds it to a parent.
    View root = inflater.inflate(R.layout.compose_view, null, false);
    int id;
    // Each failed check breaks out of this block with id set to the view just searched for. The
    // lookups run in this order: compose view, toolbar, back button, close button.
    missingId: {
      id = R.id.compose_view;
      ComposeView compose = ViewBindings.findChildViewById(root, R.id.compose_view);
      if (compose == null) {
        break missingId;
      }

      id = R.id.kiba_toolbar;
      KibaToolbar toolbar = ViewBindings.findChildViewById(root, R.id.kiba_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.navigate_back_button;
      NavigateBackButton backButton = ViewBindings.findChildViewById(root, R.id.navigate_back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.navigate_close_button;
      NavigateCloseButton closeButton = ViewBindings.findChildViewById(root, R.id.navigate_close_button);
      if (closeButton == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all children were found.
      return new ComposeScreenBinding((ConstraintLayout) root, compose, toolbar, backButton, closeButton);
    }
    // Example: if the layout lacks navigate_close_button, the first three lookups pass and id
    // holds R.id.navigate_close_button. The thrown message is the fixed prefix followed by that
    // id's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
