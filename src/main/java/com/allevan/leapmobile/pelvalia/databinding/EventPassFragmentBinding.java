/*
 * Binds the event pass layout: a FrameLayout root holding the pass card, the attendee's name, the
 * barcode image and the code's text. EventPassFragment fills the name, barcode and code after
 * loading the pass data; this class only finds the views. bind looks them up in the order card,
 * name, barcode, code and throws a NullPointerException naming the first missing id.
 */
package com.allevan.leapmobile.pelvalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allevan.nbaallstar.R;

/** View binding of layout/event_pass_fragment.xml (written by hand). */
public final class EventPassFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView code;

  private EventPassFragmentBinding(@NonNull FrameLayout root, @NonNull LinearLayout card, @NonNull TextView name, @NonNull ImageView barcode, @NonNull TextView code) {
    this.root = root;
    this.card = card;
    this.name = name;
    this.barcode = barcode;
    this.code = code;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EventPassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventPassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_pass_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventPassFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path. id
    // still holds the id that failed, for example eventPassBarcode when the image is missing but
    // card and name were found.
    missingId: {
      id = R.id.eventPassCard;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.eventPassName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.eventPassBarcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }
      id = R.id.eventPassCode;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed, so every field is non-null; the root must be a
      // FrameLayout or the cast throws.
      return new EventPassFragmentBinding((FrameLayout) rootView, card, name, barcode, code);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
