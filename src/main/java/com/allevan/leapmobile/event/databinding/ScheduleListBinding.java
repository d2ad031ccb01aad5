/*
 * Gives typed access to the schedule_list layout's views: two check boxes, the filtering bar, the
 * date picker, two RecyclerViews and two buttons. The inflate overloads create the view tree and
 * pass it to bind, which finds each child by id and returns a binding only if all eight exist.
 * Otherwise it throws a NullPointerException carrying the missing id's resource name. The root
 * must be a LinearLayout.
 */
package com.allevan.leapmobile.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerView;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.nbaallstar.R;

/** View binding of layout/schedule_list.xml (written by hand). */
public final class ScheduleListBinding implements ViewBinding {
  /**
   * Not looked up by id: it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CheckBox myScheduleToggle;

  @NonNull
  public final FilteringBar filterBar;

  @NonNull
  public final DatePickerView datePicker;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final CheckBox timelineToggle;

  @NonNull
  public final RecyclerView timeline;

  @NonNull
  public final Button scheduleRemindersButton;

  @NonNull
  public final Button scheduleSearchButton;

  private ScheduleListBinding(@NonNull LinearLayout root, @NonNull CheckBox myScheduleToggle,
      @NonNull FilteringBar filterBar, @NonNull DatePickerView datePicker,
      @NonNull RecyclerView scheduleList, @NonNull CheckBox timelineToggle,
      @NonNull RecyclerView timeline, @NonNull Button scheduleRemindersButton,
      @NonNull Button scheduleSearchButton) {
    this.root = root;
    this.myScheduleToggle = myScheduleToggle;
    this.filterBar = filterBar;
    this.datePicker = datePicker;
    this.scheduleList = scheduleList;
    this.timelineToggle = timelineToggle;
    this.timeline = timeline;
    this.scheduleRemindersButton = scheduleRemindersButton;
    this.scheduleSearchButton = scheduleSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated view itself rather than the parent;
    // attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path knows which child failed.
    int id;
    // Each null lookup breaks out of this block; the constructor is reached only when all eight
    // children are found, in the order listed.
    missingId: {
      id = R.id.myScheduleToggle;
      CheckBox myScheduleToggle = ViewBindings.findChildViewById(rootView, id);
      if (myScheduleToggle == null) {
        break missingId;
      }

      id = R.id.filterBar;
      FilteringBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.scheduleList;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.timelineToggle;
      CheckBox timelineToggle = ViewBindings.findChildViewById(rootView, id);
      if (timelineToggle == null) {
        break missingId;
      }

      id = R.id.timeline;
      RecyclerView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.scheduleRemindersButton;
      Button scheduleRemindersButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRemindersButton == null) {
        break missingId;
      }

      id = R.id.scheduleSearchButton;
      Button scheduleSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSearchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ScheduleListBinding((LinearLayout) rootView, myScheduleToggle, filterBar,
          datePicker, scheduleList, timelineToggle, timeline, scheduleRemindersButton, scheduleSearchButton);
    }
    // getResourceName gives the id's full package:type/entry name, so for a layout without a
    // search button the message ends in id/scheduleSearchButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
