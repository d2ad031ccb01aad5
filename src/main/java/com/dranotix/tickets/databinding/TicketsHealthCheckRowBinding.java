/*
 * Binds the views of the tickets_health_check_row layout to typed fields. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up each required child by
 * id and builds the binding only when every lookup finds a view. Callers then reach the views
 * through the public fields or getRoot.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsHealthCheckRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, exposed under the root's own field name; bind takes it from the root
   * cast rather than from a child lookup.
   */
  public final ConstraintLayout healthCheck;

  public final TextView healthCheckMoreInfo;

  public final TextView healthCheckRequired;

  public final ImageView infoIcon;

  public final ImageView redCross;

  private TicketsHealthCheckRowBinding(ConstraintLayout rootView,
      ConstraintLayout healthCheck, TextView healthCheckMoreInfo,
      TextView healthCheckRequired, ImageView infoIcon,
      ImageView redCross) {
    this.rootView = rootView;
    this.healthCheck = healthCheck;
    this.healthCheckMoreInfo = healthCheckMoreInfo;
    this.healthCheckRequired = healthCheckRequired;
    this.infoIcon = infoIcon;
    this.redCross = redCross;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsHealthCheckRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsHealthCheckRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens just below,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.tickets_health_check_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsHealthCheckRowBinding bind(View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout healthCheck = (ConstraintLayout) rootView;

      id = R.id.health_check_more_info;
      TextView healthCheckMoreInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (healthCheckMoreInfo == null) {
        break missingId;
      }

      id = R.id.health_check_required;
      TextView healthCheckRequired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (healthCheckRequired == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.red_cross;
      ImageView redCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (redCross == null) {
        break missingId;
      }

      return new TicketsHealthCheckRowBinding((ConstraintLayout) rootView, healthCheck,
          healthCheckMoreInfo, healthCheckRequired, infoIcon, redCross);
    }
    // Only the first missing id in lookup order reaches here: if both info_icon and red_cross are
    // absent, id still holds info_icon, so the message names info_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
