/*
 * Inflates the loading_view layout detached and checks four children before building a binding.
 * Lookups run in the order branded icon, left guideline, progress bar, right guideline, and the
 * first one absent ends the search with a NullPointerException naming it. The constructor can also
 * be called directly with any root and image, in which case nothing is checked.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.nbaallstar.R;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  public ImageOverlayBinding(@NonNull ConstraintLayout root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates loading_view without a parent. The guidelines and the progress bar are only checked
   * for presence; the binding keeps the root and the branded icon.
   */
  @NonNull
  public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.loading_view, null, false);
    int id;
    // id is overwritten before each lookup, so the code after the block reports the view whose
    // check failed.
    missingId: {
      id = R.id.branded_icon;
      ImageView image = ViewBindings.findChildViewById(root, R.id.branded_icon);
      if (image == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      // Found only to prove it exists; the reference is dropped once the check passes.
      Guideline leftGuideline = ViewBindings.findChildViewById(root, R.id.left_guideline);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(root, R.id.right_guideline);
      if (rightGuideline == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root of a type other than ConstraintLayout
      // fails with ClassCastException here.
      return new ImageOverlayBinding((ConstraintLayout) root, image);
    }
    // Example: a layout with the icon and left guideline but no progress bar leaves id at
    // R.id.progress_bar, and the right guideline is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
