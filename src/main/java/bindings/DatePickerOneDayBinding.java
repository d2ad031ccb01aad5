package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout date_one_day: the frame (the root) and the day's label.
 */
public final class DatePickerOneDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView singleDateTv;

  public DatePickerOneDayBinding(@NonNull FrameLayout rootView, @NonNull TextView singleDateTv) {
    this.rootView = rootView;
    this.singleDateTv = singleDateTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
