/*
 * Binds an already inflated schedule item content view: a ConstraintLayout with addRemove and icon
 * images, day and time texts, and a nested stage group. bind searches five ids in order and, in
 * the middle, delegates the stage view to StageBinding.bind, so it can fail with an id from either
 * layout. ScheduleCardBinding calls bind on its item view, so any change to the required ids here
 * affects card inflation too.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ScheduleItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView addRemove;

  @NonNull
  public final MaterialTextView day;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Built from the scheduleItemStage child, so stage.root is that child, cast to LinearLayout by
   * StageBinding.bind.
   */
  @NonNull
  public final StageBinding stage;

  @NonNull
  public final MaterialTextView time;

  public ScheduleItemContentBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView addRemove, @NonNull AppCompatImageView icon,
      @NonNull StageBinding stage, @NonNull MaterialTextView day, @NonNull MaterialTextView time) {
    this.root = root;
    this.addRemove = addRemove;
    this.icon = icon;
    this.stage = stage;
    this.day = day;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleItemContentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; after a break, the code below the block turns it into the
    // exception message.
    int id;
    missingId: {
      id = R.id.scheduleItemAddRemove;
      AppCompatImageView addRemove = ViewBindings.findChildViewById(rootView, R.id.scheduleItemAddRemove);
      if (addRemove == null) {
        break missingId;
      }

      id = R.id.scheduleItemIv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.scheduleItemIv);
      if (icon == null) {
        break missingId;
      }

      id = R.id.scheduleItemStage;
      View scheduleItemStage = ViewBindings.findChildViewById(rootView, R.id.scheduleItemStage);
      if (scheduleItemStage == null) {
        break missingId;
      }

      // Runs before the day and time lookups, so a broken stage group is reported even when those
      // two texts are also missing.
      StageBinding stage = StageBinding.bind(scheduleItemStage);
      id = R.id.scheduleItemTvDayOfEvent;
      MaterialTextView day = ViewBindings.findChildViewById(rootView, R.id.scheduleItemTvDayOfEvent);
      if (day == null) {
        break missingId;
      }

      id = R.id.scheduleItemTvTimeOfEvent;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, R.id.scheduleItemTvTimeOfEvent);
      if (time == null) {
        break missingId;
      }

      // rootView is cast only after all checks, so a root that is not a ConstraintLayout passes
      // every lookup and then fails with ClassCastException.
      return new ScheduleItemContentBinding((ConstraintLayout) rootView, addRemove, icon, stage, day, time);
    }
    // Example: if scheduleItemTvTimeOfEvent is absent, the four earlier steps succeed and
    // StageBinding.bind has already run, and the message names that time id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
