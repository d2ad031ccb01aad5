/*
 * Binds the timeline_hour_view layout, whose root is a single TextView, and supports two shapes of
 * binding tracked by rootKind. rootKind 0 means a FrameLayout container with a separate label, and
 * rootKind 1 means the label is itself the root. inflate builds the second shape, passing the
 * inflated TextView as both label and container.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the {@code timeline_hour_view} layout.
 */
public final class TimelineHourBinding implements ViewBinding {
  /**
   * Set by whichever constructor ran and read by getRoot to choose which field to return. 0 and 1
   * are the only values assigned.
   */
  public final int rootKind;

  @NonNull
  public final View container;  // FrameLayout when rootKind is 0, otherwise a TextView

  @NonNull
  public final TextView hourLabel;

  public TimelineHourBinding(@NonNull FrameLayout container, @NonNull TextView hourLabel) {
    rootKind = 0;
    this.container = container;
    this.hourLabel = hourLabel;
  }

  /**
   * Takes the label first and the container second, the reverse of the other constructor's order.
   */
  public TimelineHourBinding(@NonNull TextView hourLabel, @NonNull TextView container) {
    rootKind = 1;
    this.container = container;
    this.hourLabel = hourLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For rootKind 0 the container is returned, otherwise hourLabel; in inflate's output both
    // refer to the same TextView.
    switch (rootKind) {
      case 0: return (FrameLayout) container;
      default: return hourLabel;
    }
  }

  @NonNull
  public static TimelineHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.timeline_hour_view, parent, false);
    TextView viewHierarchyRoot = (TextView) root;
    TextView hourLabel = viewHierarchyRoot;
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new TimelineHourBinding(viewHierarchyRoot, hourLabel);
  }
}
