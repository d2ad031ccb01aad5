/*
 * Binds fragment_discovery_web_view, a CoordinatorLayout that holds an app bar, a toolbar, a
 * progress bar and four included layouts. bind finds each view in turn and only at the end hands
 * the four include roots to the matching child bindings' own bind methods. A view missing inside
 * an include is therefore reported by that child binding rather than here. inflate creates the
 * layout and delegates to bind, and the result exposes plain views as fields and each include as
 * its own binding object.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

/**
 * Binding for fragment_discovery_web_view (written by hand like the tree's other view bindings).
 * Every view, the four included layouts too, is required.
 */
public final class FragmentDiscoveryWebViewBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding for the collapsing hero include; views inside it are reached through this
   * object, for example collapsingHero.tvHeroTitle.
   */
  @NonNull
  public final CollapsingHeroLayoutBinding collapsingHero;

  @NonNull
  public final CountryPickerLayoutBinding countryPickerLayout;

  @NonNull
  public final DiscoveryWebviewLayoutBinding discoveryLayout;

  /**
   * Built from a root that GlobalDetailToolbarLayoutBinding.bind casts to TextView, so the
   * global_detail_layout include's root must itself be a TextView.
   */
  @NonNull
  public final GlobalDetailToolbarLayoutBinding globalDetailLayout;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  @NonNull
  private final CoordinatorLayout rootView;

  private FragmentDiscoveryWebViewBinding(@NonNull CoordinatorLayout rootView,
      AppBarLayout appbar, CollapsingHeroLayoutBinding collapsingHero,
      CountryPickerLayoutBinding countryPickerLayout, DiscoveryWebviewLayoutBinding discoveryLayout,
      GlobalDetailToolbarLayoutBinding globalDetailLayout, CoordinatorLayout mainContent,
      ProgressBar progressBar, Toolbar toolbarPrepurchase) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingHero = collapsingHero;
    this.countryPickerLayout = countryPickerLayout;
    this.discoveryLayout = discoveryLayout;
    this.globalDetailLayout = globalDetailLayout;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Unlike the sibling bindings there is no explicit cast: findChildViewById is generic, so
      // the assigned variable's type fixes the type, and a view of another class throws
      // ClassCastException at this line.
      AppBarLayout appbar = ViewBindings.findChildViewById(view, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.collapsing_hero;
      // Include roots are kept as plain View here and turned into bindings only in the return,
      // after every top-level ID has been confirmed present.
      View collapsingHero = ViewBindings.findChildViewById(view, id);
      if (collapsingHero == null) {
        break missingId;
      }
      id = R.id.country_picker_layout;
      View countryPickerLayout = ViewBindings.findChildViewById(view, id);
      if (countryPickerLayout == null) {
        break missingId;
      }
      id = R.id.discovery_layout;
      View discoveryLayout = ViewBindings.findChildViewById(view, id);
      if (discoveryLayout == null) {
        break missingId;
      }
      id = R.id.global_detail_layout;
      View globalDetailLayout = ViewBindings.findChildViewById(view, id);
      if (globalDetailLayout == null) {
        break missingId;
      }
      // The root is cast before the progress bar lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException instead of reaching the named error path.
      CoordinatorLayout mainContent = (CoordinatorLayout) view;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.toolbar_prepurchase;
      Toolbar toolbarPrepurchase = ViewBindings.findChildViewById(view, id);
      if (toolbarPrepurchase == null) {
        break missingId;
      }
      // Child bind calls run in argument order: collapsing hero, country picker, discovery, global
      // detail. The first one that throws stops the rest. mainContent and the root argument are
      // the same view.
      return new FragmentDiscoveryWebViewBinding((CoordinatorLayout) view, appbar,
          CollapsingHeroLayoutBinding.bind(collapsingHero),
          CountryPickerLayoutBinding.bind(countryPickerLayout),
          DiscoveryWebviewLayoutBinding.bind(discoveryLayout),
          GlobalDetailToolbarLayoutBinding.bind(globalDetailLayout),
          mainContent, progressBar, toolbarPrepurchase);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
