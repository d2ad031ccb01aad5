/*
 * Pairs a caller-supplied FrameLayout root with a single MaterialTextView. The constructor stores
 * both and getRoot returns the frame, with no inflation or lookup.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialTextView text;

  public TextFrameBinding(@NonNull FrameLayout root, @NonNull MaterialTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
