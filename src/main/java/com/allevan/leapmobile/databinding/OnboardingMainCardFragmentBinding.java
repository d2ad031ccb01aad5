/*
 * Binds the onboarding main card layout: a FrameLayout root with a full-screen image, a container
 * LinearLayout, a LinearLayout for the dots indicator, title and description TextViews and a
 * ComposeView for the primary action. Either inflate overload hands the new root to bind. bind
 * finds the six children one by one and returns a binding whose fields are all set, or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.allevan.leapmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allevan.nbaallstar.R;

/** View binding of layout/onboarding_main_card_fragment.xml (written by hand). */
public final class OnboardingMainCardFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView onboardingMainCardImageFullScreen;

  @NonNull
  public final LinearLayout onboardingMainCardContainer;

  @NonNull
  public final LinearLayout onboardingMainCardDotsIndicatorView;

  @NonNull
  public final TextView onboardingMainCardTitleView;

  @NonNull
  public final TextView onboardingMainCardDescriptionView;

  @NonNull
  public final ComposeView onboardingMainCardPrimaryActionCompose;

  /**
   * Private so that a binding exists only through bind, after every lookup has succeeded.
   */
  private OnboardingMainCardFragmentBinding(@NonNull FrameLayout root,
      @NonNull ImageView onboardingMainCardImageFullScreen,
      @NonNull LinearLayout onboardingMainCardContainer,
      @NonNull LinearLayout onboardingMainCardDotsIndicatorView,
      @NonNull TextView onboardingMainCardTitleView,
      @NonNull TextView onboardingMainCardDescriptionView,
      @NonNull ComposeView onboardingMainCardPrimaryActionCompose) {
    this.root = root;
    this.onboardingMainCardImageFullScreen = onboardingMainCardImageFullScreen;
    this.onboardingMainCardContainer = onboardingMainCardContainer;
    this.onboardingMainCardDotsIndicatorView = onboardingMainCardDotsIndicatorView;
    this.onboardingMainCardTitleView = onboardingMainCardTitleView;
    this.onboardingMainCardDescriptionView = onboardingMainCardDescriptionView;
    this.onboardingMainCardPrimaryActionCompose = onboardingMainCardPrimaryActionCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingMainCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingMainCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches; the explicit addView
    // below does that when asked.
    View root = inflater.inflate(R.layout.onboarding_main_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingMainCardFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first miss, and id keeps the ID of that miss for
    // the message after the block. So a layout lacking only the description view reports
    // onboarding_main_card_description_view, even though four views before it were found.
    int id;
    missingId: {
      id = R.id.onboarding_main_card_image_full_screen;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.onboarding_main_card_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.onboarding_main_card_dots_indicator_view;
      LinearLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.onboarding_main_card_title_view;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.onboarding_main_card_description_view;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.onboarding_main_card_primary_action_compose;
      // This is the last lookup; only once it succeeds does control reach the return below, so the
      // throw after the block runs only when a view is missing.
      ComposeView primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, the type of the root field; another root type throws
      // ClassCastException.
      return new OnboardingMainCardFragmentBinding((FrameLayout) rootView, image, container, dots,
          title, description, primaryAction);
    }
    // getResourceName turns the numeric ID into its full resource name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
