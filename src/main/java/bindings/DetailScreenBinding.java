/*
 * Gathers twenty-two references for a detail screen into one object, including two nested
 * bindings, scheduleItem and stage, that carry their own view groups. All references come in
 * through the constructor and are stored as final fields. The class performs no inflation or
 * validation, so the caller must resolve every view and build the nested bindings before
 * constructing it. getRoot exposes the ConstraintLayout root.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.leapmobile.lorroren.tags.ui.TagDisplayView;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;
import androidx.viewbinding.ViewBinding;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final NavigateBackButton backButton;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is a nested binding rather than a view, and its own root and children are reached through
   * it. For example, scheduleItem.stage gives the stage views inside the schedule item.
   */
  @NonNull
  public final ScheduleItemContentBinding scheduleItem;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final Space spacer;

  /**
   * A StageBinding held directly by this screen. It is distinct from the one reachable through
   * scheduleItem unless the caller passes the same instance for both.
   */
  @NonNull
  public final StageBinding stage;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final View tagsDividerBottom;

  @NonNull
  public final TagDisplayView tags;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final WidgetCollectionView widgetCollection;

  /**
   * The arguments follow their own order, not the field order. Six share the MaterialTextView type
   * and two the AppCompatImageView type, so a positional slip such as description for footerText
   * compiles and only shows at runtime.
   */
  public DetailScreenBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle, @NonNull AppCompatImageView image,
      @NonNull Space spacer, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progress, @NonNull ScheduleItemContentBinding scheduleItem,
      @NonNull MaterialTextView description, @NonNull RecyclerView list,
      @NonNull NestedScrollView scrollView, @NonNull View tagsDividerBottom,
      @NonNull LinearLayout container, @NonNull ImageView badge,
      @NonNull MaterialTextView footerText, @NonNull StageBinding stage,
      @NonNull MaterialTextView dateText, @NonNull TagDisplayView tags,
      @NonNull MaterialTextView infoText, @NonNull WidgetCollectionView widgetCollection,
      @NonNull NavigateBackButton backButton, @NonNull NavigateCloseButton closeButton) {
    this.root = root;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
    this.spacer = spacer;
    this.icon = icon;
    this.progress = progress;
    this.scheduleItem = scheduleItem;
    this.description = description;
    this.list = list;
    this.scrollView = scrollView;
    this.tagsDividerBottom = tagsDividerBottom;
    this.container = container;
    this.badge = badge;
    this.footerText = footerText;
    this.stage = stage;
    this.dateText = dateText;
    this.tags = tags;
    this.infoText = infoText;
    this.widgetCollection = widgetCollection;
    this.backButton = backButton;
    this.closeButton = closeButton;
  }

  /**
   * Returns the stored ConstraintLayout; the nested bindings' roots are reached only through
   * scheduleItem and stage.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
