/*
 * Binds an existing stage view group: a LinearLayout with two images and a text label. bind looks
 * up stage_iv, stage_map_pin and stage_tv in that order and throws a NullPointerException naming
 * the first one missing; otherwise it casts the root and stores all three.
 * ScheduleItemContentBinding calls this for its stage child.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.nbaallstar.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView mapPin;

  @NonNull
  public final MaterialTextView label;

  public StageBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView mapPin, @NonNull MaterialTextView label) {
    this.root = root;
    this.icon = icon;
    this.mapPin = mapPin;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be a LinearLayout. The cast comes after the three lookups, so a missing child is
   * reported before a wrong root type.
   */
  @NonNull
  public static StageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stage_iv;
      AppCompatImageView stageIv = ViewBindings.findChildViewById(rootView, R.id.stage_iv);
      if (stageIv == null) {
        break missingId;
      }

      id = R.id.stage_map_pin;
      AppCompatImageView stageMapPin = ViewBindings.findChildViewById(rootView, R.id.stage_map_pin);
      if (stageMapPin == null) {
        break missingId;
      }

      id = R.id.stage_tv;
      MaterialTextView stageTv = ViewBindings.findChildViewById(rootView, R.id.stage_tv);
      if (stageTv == null) {
        break missingId;
      }

      return new StageBinding((LinearLayout) rootView, stageIv, stageMapPin, stageTv);
    }
    // Example: with stage_iv and stage_map_pin present but stage_tv absent, id is R.id.stage_tv
    // when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
