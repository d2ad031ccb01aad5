/*
 * Binds an already inflated bottom-sheet layout whose root is a LinearLayout, after checking that
 * a fragment holder and a swipe indicator exist beneath it. bind is the entry point that verifies
 * the layout; the constructor accepts whatever it is given.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * When built by bind this is the same object as root, because bind passes the root LinearLayout
   * for both arguments.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView swipeIndicator;

  public BottomSheetBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull ImageView swipeIndicator) {
    this.root = root;
    this.content = content;
    this.swipeIndicator = swipeIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that, when a break leaves the labeled block, the
    // exception names the view that was missing.
    int id;
    missingId: {
      id = R.id.bottom_sheet_fragment_holder;
      // The fragment holder must exist but is not kept in the binding.
      FragmentContainerView bottomSheetFragmentHolder = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_fragment_holder);
      if (bottomSheetFragmentHolder == null) {
        break missingId;
      }

      // The cast happens after the first check, so a missing holder is reported before a root of
      // the wrong type would raise ClassCastException.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.swipe_indicator;
      ImageView swipeIndicator = ViewBindings.findChildViewById(rootView, R.id.swipe_indicator);
      if (swipeIndicator == null) {
        break missingId;
      }

      return new BottomSheetBinding(root, root, swipeIndicator);
    }
    // Example: with no swipe indicator, id still holds R.id.swipe_indicator, and the message is
    // the fixed prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
