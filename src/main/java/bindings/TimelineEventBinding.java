/*
 * Inflates the timeline_event_view layout detached from the given parent and binds its label,
 * subtitle and myScheduleButton. The three ids are looked up in order, and the first missing one
 * is reported through a NullPointerException carrying its resource name. The root is cast to
 * ConstraintLayout only after all three are found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the {@code timeline_event_view} layout.
 */
public final class TimelineEventBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final AppCompatImageView myScheduleButton;

  @NonNull
  public final MaterialTextView subtitle;

  public TimelineEventBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView label,
      @NonNull AppCompatImageView myScheduleButton, @NonNull MaterialTextView subtitle) {
    this.root = root;
    this.label = label;
    this.myScheduleButton = myScheduleButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TimelineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null. When it is given, it supplies layout params but the view is not
    // attached, so the caller adds getRoot itself.
    View root = inflater.inflate(R.layout.timeline_event_view, parent, false);
    int id;
    // Each break skips the remaining lookups, leaving id at the view that failed.
    missingId: {
      id = R.id.timelineItemLabel;
      MaterialTextView label = ViewBindings.findChildViewById(root, R.id.timelineItemLabel);
      if (label == null) {
        break missingId;
      }

      id = R.id.timelineItemMyScheduleButton;
      AppCompatImageView myScheduleButton = ViewBindings.findChildViewById(root, R.id.timelineItemMyScheduleButton);
      if (myScheduleButton == null) {
        break missingId;
      }

      id = R.id.timelineItemSubtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(root, R.id.timelineItemSubtitle);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only when label, button and subtitle all exist; a root of another type throws
      // ClassCastException here.
      return new TimelineEventBinding((ConstraintLayout) root, label, myScheduleButton, subtitle);
    }
    // Example: a layout missing timelineItemMyScheduleButton stops at the second check and the
    // message names that button's id; timelineItemSubtitle is never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
