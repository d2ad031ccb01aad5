/*
 * Keeps references to the date picker button's card and its two checked text lines. The caller of
 * the constructor supplies all of them, because the class itself finds and inflates nothing.
 */
package bindings;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of layout datepicker_button: the card (the root) and its two lines of date text.
 */
public final class DatePickerButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckedTextView bottomLine;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final CheckedTextView topLine;

  public DatePickerButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckedTextView bottomLine, @NonNull MaterialCardView card,
      @NonNull CheckedTextView topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.card = card;
    this.topLine = topLine;
  }

  /**
   * Returns MaterialCardView rather than View, so callers get the card type without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
