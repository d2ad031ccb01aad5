/*
 * Holds a map screen's views, plus a nested BottomSheetBinding for the info panel, so the panel's
 * own views are reached through infoPanel rather than as fields here. Every field is final and is
 * set once by the constructor.
 */
package app.layout2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateBackButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.NavigateCloseButton;

import bindings.BottomSheetBinding;

import androidx.viewbinding.ViewBinding;

public final class MapScreenBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MapView mapView;

  public final MaterialButton directionsButton;

  /**
   * Stored as a binding object, not a View, so it is not returned by getRoot.
   */
  public final BottomSheetBinding infoPanel;

  public final FilteringBar filterBar;

  public final NavigateBackButton backButton;

  public final NavigateCloseButton closeButton;

  public final MaterialButton locateButton;

  /**
   * Argument order differs from field order: infoPanel and filterBar come before mapView.
   * directionsButton and locateButton are both MaterialButton, so swapping them still compiles.
   */
  public MapScreenBinding(
      final ConstraintLayout root,
      final BottomSheetBinding infoPanel,
      final FilteringBar filterBar,
      final MapView mapView,
      final MaterialButton directionsButton,
      final NavigateBackButton backButton,
      final NavigateCloseButton closeButton,
      final MaterialButton locateButton) {
    this.root = root;
    this.infoPanel = infoPanel;
    this.filterBar = filterBar;
    this.mapView = mapView;
    this.directionsButton = directionsButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.locateButton = locateButton;
  }

  @Override
  public View getRoot() {
    // Callers of ViewBinding get this ConstraintLayout as the screen's top view.
    return root;
  }
}
