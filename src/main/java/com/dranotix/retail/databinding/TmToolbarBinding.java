/*
 * Binds the toolbar layout: the root Toolbar plus seven required child views (two titles,
 * subtitle, timer, navigation text, scroll view and title container), held in final fields.
 * Inflate forwards the new root to bind, which looks each child up by id in a fixed order and
 * stops at the first one absent. A missing child raises NullPointerException naming that id's
 * resource, so a layout edit that drops or renames any of these ids makes bind fail.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import com.dranotix.retail.R;

import androidx.viewbinding.ViewBinding;

public final class TmToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView navigationView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * This refers to the same Toolbar as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final Toolbar toolbar;

  private TmToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView centerTitle,
      @NonNull TextView navigationView, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView subtitle, @NonNull TextView timer, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.navigationView = navigationView;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.timer = timer;
    this.title = title;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TmToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params with attachment deferred; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.tm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmToolbarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block and falls to the throw below; only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.centerTitle;
      TextView centerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.navigationView;
      TextView navigationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new TmToolbarBinding((Toolbar) rootView, centerTitle, navigationView, scrollView,
          subtitle, timer, title, titleContainer, toolbar);
    }
    // For example, if centerTitle and navigationView are found but scrollView is not, id still
    // equals R.id.scrollView and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
