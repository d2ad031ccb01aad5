/*
 * Holds the views of a list screen inside a FrameLayout root, including a RecyclerView, an
 * emptyText view, a progress bar and back and close buttons. All are supplied by the caller
 * through the constructor. The class does not inflate, look up or check any of them, and getRoot
 * simply returns the frame.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NavigateBackButton backButton;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * The argument order (title, subtitle, list, emptyText, and so on) differs from the field order.
   * title, subtitle and emptyText are all MaterialTextView, so any two can be swapped without a
   * compile error.
   */
  public ListScreenBinding(@NonNull FrameLayout root, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle, @NonNull RecyclerView list,
      @NonNull MaterialTextView emptyText, @NonNull NavigateBackButton backButton,
      @NonNull NavigateCloseButton closeButton, @NonNull ProgressBar progress,
      @NonNull ImageView icon) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.list = list;
    this.emptyText = emptyText;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.progress = progress;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
