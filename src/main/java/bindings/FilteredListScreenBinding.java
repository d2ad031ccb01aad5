/*
 * Holds the views of a list screen that has a filtering bar, a RecyclerView, a toolbar, an icon,
 * title and subtitle texts, and two divider views. Everything is passed into the constructor and
 * stored unchanged. There is no inflate or bind here, so the caller must locate the views first,
 * and getRoot returns the ConstraintLayout given as root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import androidx.viewbinding.ViewBinding;

public final class FilteredListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FilteringBar filteringBar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View tagsDividerBottom;

  @NonNull
  public final View tagsDividerTop;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final KibaToolbar toolbar;

  /**
   * tagsDividerTop and tagsDividerBottom are adjacent plain View parameters, and title and
   * subtitle are adjacent MaterialTextView parameters, so swapping either pair compiles without
   * error.
   */
  public FilteredListScreenBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout container,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle, @NonNull FilteringBar filteringBar,
      @NonNull View tagsDividerTop, @NonNull View tagsDividerBottom, @NonNull RecyclerView list,
      @NonNull KibaToolbar toolbar) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.filteringBar = filteringBar;
    this.tagsDividerTop = tagsDividerTop;
    this.tagsDividerBottom = tagsDividerBottom;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
