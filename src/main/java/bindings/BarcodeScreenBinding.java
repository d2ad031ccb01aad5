/*
 * Holds direct references to the views of a barcode screen so callers can reach each one without
 * repeated lookups. Every reference is passed in through the constructor and stored in a final
 * field. The class finds and inflates nothing itself, so whoever builds it must already have
 * located all thirteen views. getRoot returns the FrameLayout given as root, which is the view a
 * host attaches or displays.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.leapmobile.lorroren.ui.BarcodeView;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView;
import androidx.viewbinding.ViewBinding;

public final class BarcodeScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final NavigateBackButton backButton;

  @NonNull
  public final BarcodeView barcode;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView code;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView footer;

  @NonNull
  public final MaterialTextView hint;

  @NonNull
  public final NavigateCloseButton closeButton;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final WidgetCollectionView widgetCollection;

  /**
   * The parameter order differs from the field declaration order. Five parameters share the
   * MaterialTextView type (title, subtitle, code, hint, footer), so a positional swap such as
   * title for subtitle compiles and only shows up as text in the wrong place.
   */
  public BarcodeScreenBinding(@NonNull FrameLayout root, @NonNull MaterialCardView card,
      @NonNull View divider, @NonNull MaterialTextView title,
      @NonNull NavigateBackButton backButton, @NonNull NavigateCloseButton closeButton,
      @NonNull ConstraintLayout content, @NonNull MaterialTextView subtitle,
      @NonNull BarcodeView barcode, @NonNull MaterialTextView code,
      @NonNull MaterialTextView hint, @NonNull MaterialTextView footer,
      @NonNull WidgetCollectionView widgetCollection) {
    this.root = root;
    this.card = card;
    this.divider = divider;
    this.title = title;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.content = content;
    this.subtitle = subtitle;
    this.barcode = barcode;
    this.code = code;
    this.hint = hint;
    this.footer = footer;
    this.widgetCollection = widgetCollection;
  }

  /**
   * Satisfies ViewBinding by exposing the stored root unchanged; the same instance is returned on
   * every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
