package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dranotix.prepurchase.R;

/**
 * Base binding for fragment_discovery_web_view. appbar, mainContent, progressBar and
 * toolbarPrepurchase are non-null. The four included-layout bindings are null whenever their view
 * is absent.
 */
public abstract class FragmentDiscoveryWebViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @Nullable
  public final CollapsingHeroLayoutBinding collapsingHero;

  @Nullable
  public final CountryPickerLayoutBinding countryPickerLayout;

  /**
   * Null if the inflated layout has no discovery_layout view; callers must check before use.
   */
  @Nullable
  public final DiscoveryWebviewLayoutBinding discoveryLayout;

  @Nullable
  public final GlobalDetailToolbarLayoutBinding globalDetailLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarPrepurchase;

  public FragmentDiscoveryWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingHeroLayoutBinding collapsingHero,
      CountryPickerLayoutBinding countryPickerLayout, DiscoveryWebviewLayoutBinding discoveryLayout,
      GlobalDetailToolbarLayoutBinding globalDetailLayout, CoordinatorLayout mainContent,
      ProgressBar progressBar, Toolbar toolbarPrepurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingHero = collapsingHero;
    this.countryPickerLayout = countryPickerLayout;
    this.discoveryLayout = discoveryLayout;
    this.globalDetailLayout = globalDetailLayout;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.toolbarPrepurchase = toolbarPrepurchase;
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component. The deprecated overloads take one explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      Object _bindingComponent) {
    // A null parent with false means no parent layout params and no attach.
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, null, false, _bindingComponent);
  }

  @NonNull
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoveryWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>inflateInternal(inflater, R.layout.fragment_discovery_web_view, parent, attachToParent, _bindingComponent);
  }

  /**
   * view must be the root of a fragment_discovery_web_view layout.
   */
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoveryWebViewBinding bind(@NonNull View view, Object _bindingComponent) {
    return ViewDataBinding.<FragmentDiscoveryWebViewBinding>bind(_bindingComponent, view, R.layout.fragment_discovery_web_view);
  }
}
