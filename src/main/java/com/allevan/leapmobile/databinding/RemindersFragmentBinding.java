/*
 * Binds the reminders layout: a LinearLayout root holding a title, a subtitle and a RadioGroup.
 * inflate creates the root from the layout and passes it to bind. bind checks for the three
 * children in that order and returns the binding, or throws a NullPointerException naming the
 * first one absent.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.allevan.nbaallstar.R;

/** View binding of layout/reminders_fragment.xml (written by hand). */
public final class RemindersFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView remindersTitle;

  @NonNull
  public final TextView remindersSubtitle;

  @NonNull
  public final RadioGroup remindersRadioGroup;

  private RemindersFragmentBinding(@NonNull LinearLayout root, @NonNull TextView remindersTitle,
      @NonNull TextView remindersSubtitle, @NonNull RadioGroup remindersRadioGroup) {
    this.root = root;
    this.remindersTitle = remindersTitle;
    this.remindersSubtitle = remindersSubtitle;
    this.remindersRadioGroup = remindersRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RemindersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent as false, and bind runs either way. The root is added to
    // the parent by hand afterwards, only when requested.
    View root = inflater.inflate(R.layout.reminders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindersFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the failing ID. With a missing
    // subtitle, the message names remindersSubtitle and the radio group is never looked up.
    int id;
    missingId: {
      id = R.id.remindersTitle;
      TextView remindersTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindersTitle == null) {
        break missingId;
      }
      id = R.id.remindersSubtitle;
      TextView remindersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (remindersSubtitle == null) {
        break missingId;
      }
      id = R.id.remindersRadioGroup;
      RadioGroup remindersRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (remindersRadioGroup == null) {
        break missingId;
      }
      // Reached only when all three lookups returned views; the root must be a LinearLayout for
      // the cast to succeed.
      return new RemindersFragmentBinding((LinearLayout) rootView, remindersTitle, remindersSubtitle, remindersRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
