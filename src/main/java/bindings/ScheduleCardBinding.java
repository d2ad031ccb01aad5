/*
 * Inflates the schedule_item_cardview layout and binds its card, title and nested schedule item
 * content. inflate checks the card background, title and item view in that order, then hands the
 * item view to ScheduleItemContentBinding.bind, which runs its own checks. A failure in either
 * throws a NullPointerException naming the missing id. root and cardView end up as the same
 * MaterialCardView.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the {@code schedule_item_cardview} layout.
 */
public final class ScheduleCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * A nested binding built from the item view. It gives access to that view's own children and,
   * through them, to a StageBinding.
   */
  @NonNull
  public final ScheduleItemContentBinding itemContent;

  @NonNull
  public final MaterialTextView title;

  public ScheduleCardBinding(@NonNull MaterialCardView root, @NonNull MaterialCardView cardView,
      @NonNull MaterialTextView title, @NonNull ScheduleItemContentBinding itemContent) {
    this.root = root;
    this.cardView = cardView;
    this.title = title;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater use parent's layout params without
    // adding the view; parent may be null, in which case no params are derived.
    View root = inflater.inflate(R.layout.schedule_item_cardview, parent, false);
    // The layout's root element must itself be a MaterialCardView; otherwise this cast throws
    // ClassCastException before any id is checked.
    MaterialCardView viewHierarchyRoot = (MaterialCardView) root;
    MaterialCardView cardView = viewHierarchyRoot;
    int id;
    missingId: {
      id = R.id.schedule_item_cardview_background;
      // The background is required to exist but is not stored in the binding.
      LinearLayout cardViewBackground = ViewBindings.findChildViewById(root, R.id.schedule_item_cardview_background);
      if (cardViewBackground == null) {
        break missingId;
      }

      id = R.id.schedule_item_cardview_title;
      MaterialTextView cardViewTitle = ViewBindings.findChildViewById(root, R.id.schedule_item_cardview_title);
      if (cardViewTitle == null) {
        break missingId;
      }

      id = R.id.schedule_item_itemview;
      View scheduleItemItemview = ViewBindings.findChildViewById(root, R.id.schedule_item_itemview);
      if (scheduleItemItemview == null) {
        break missingId;
      }

      // Errors inside bind report ids from the item content, such as scheduleItemStage, rather
      // than ids from this card layout, since that method throws on its own.
      ScheduleItemContentBinding itemContent = ScheduleItemContentBinding.bind(scheduleItemItemview);
      return new ScheduleCardBinding(viewHierarchyRoot, cardView, cardViewTitle, itemContent);
    }
    // Example: with no schedule_item_cardview_title, id holds that title id and the item view
    // lookup is skipped.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
