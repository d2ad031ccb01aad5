/*
 * Plain holder for the views of one card item, filled through the constructor with no lookup or
 * checks of its own. root and card are separate fields of the same type and may refer to the same
 * CardView or to different ones, depending on the caller.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments come in a different order from the fields. icon and arrow share a type, as do title
   * and subtitle, so swapping either pair compiles unnoticed.
   */
  public CardItemBinding(@NonNull CardView root, @NonNull CardView card,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
      @NonNull View divider) {
    this.root = root;
    this.arrow = arrow;
    this.card = card;
    this.divider = divider;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
