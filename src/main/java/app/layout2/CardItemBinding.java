/*
 * Holds the views of a card item layout: a FrameLayout root, a card, a container, two images and
 * two text views. Each is supplied once to the constructor and stored in a final field.
 */
package app.layout2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  /**
   * Arguments map one to one onto fields of the same name. The two images and the two texts share
   * types, so swapping them by position would still compile.
   */
  public CardItemBinding(
      final FrameLayout root,
      final MaterialCardView card,
      final FrameLayout container,
      final AppCompatImageView iconImage,
      final AppCompatImageView badgeImage,
      final MaterialTextView titleText,
      final MaterialTextView subtitleText) {
    this.root = root;
    this.card = card;
    this.container = container;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    // Returns the outer FrameLayout passed first, not the inner container. Because every field is
    // final, a binding stays tied to one view tree.
    return root;
  }

  public final FrameLayout root;

  public final MaterialCardView card;

  public final FrameLayout container;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView badgeImage;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;
}
