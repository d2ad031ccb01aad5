/*
 * Holds the views of a card row whose root is a LinearLayout, all supplied by the caller; nothing
 * here inflates or verifies them. getRoot hands back root, while content is kept as a separate
 * LinearLayout reference that may or may not be the same object.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;

public final class CardRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Note the order: content comes second and card fifth, unlike the field order. The icon/arrow
   * and title/subtitle pairs each share a type, so a swap within either pair compiles.
   */
  public CardRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView arrow,
      @NonNull MaterialCardView card, @NonNull MaterialTextView title,
      @NonNull MaterialTextView subtitle) {
    this.root = root;
    this.arrow = arrow;
    this.card = card;
    this.content = content;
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
