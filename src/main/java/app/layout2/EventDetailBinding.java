/*
 * Holds the views of an event detail screen, one final field per view, each passed once to the
 * constructor. getRoot exposes the outer LinearLayout to ViewBinding callers, and every other view
 * is read straight from its field. The binding only stores references; it does not set any text or
 * images.
 */
package app.layout2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.leapmobile.lorroren.tags.ui.TagDisplayView;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;

import androidx.viewbinding.ViewBinding;

public final class EventDetailBinding implements ViewBinding {
  /**
   * Arguments map one to one onto fields of the same name. Several share a type, namely five
   * MaterialTextViews and three LinearLayouts, so a caller that swaps two of them by position
   * still compiles but wires the wrong view.
   */
  public EventDetailBinding(
      final LinearLayout root,
      final AppBarLayout appBar,
      final LinearLayout contentLayout,
      final ImageView coverImage,
      final ShapeableImageView avatarImage,
      final AppCompatImageView backImage,
      final NestedScrollView scrollView,
      final KibaToolbar toolbar,
      final TagDisplayView tagView,
      final MaterialTextView titleText,
      final MaterialTextView subtitleText,
      final MaterialTextView dateText,
      final MaterialTextView venueText,
      final MaterialTextView priceText,
      final LinearLayout extraLayout,
      final WidgetCollectionView widgetCollection) {
    this.root = root;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tagView = tagView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.venueText = venueText;
    this.priceText = priceText;
    this.extraLayout = extraLayout;
    this.widgetCollection = widgetCollection;
  }

  @Override
  public View getRoot() {
    // Always the LinearLayout given first, never contentLayout or extraLayout.
    return root;
  }

  public final LinearLayout root;

  public final AppBarLayout appBar;

  public final LinearLayout contentLayout;

  /**
   * coverImage is a plain ImageView, while avatarImage is a ShapeableImageView and backImage an
   * AppCompatImageView, so code that uses subclass features must use the matching field.
   */
  public final ImageView coverImage;

  public final ShapeableImageView avatarImage;

  public final AppCompatImageView backImage;

  public final NestedScrollView scrollView;

  public final KibaToolbar toolbar;

  public final TagDisplayView tagView;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final MaterialTextView dateText;

  public final MaterialTextView venueText;

  public final MaterialTextView priceText;

  public final LinearLayout extraLayout;

  /**
   * Only a reference is stored here; nothing in this binding fills or configures the collection.
   */
  public final WidgetCollectionView widgetCollection;
}
