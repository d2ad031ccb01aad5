/*
 * Watches a bottom sheet and, when it becomes hidden, clears the map fragment's selected feature
 * and notifies the fragment; it does nothing while the fragment is detached or nothing is
 * selected.
 */
package app.geomap

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.allevan.maps.geomap.ui.BottomSheetContainerFragment
import com.allevan.maps.geomap.ui.GeoMapFragment

internal class BottomSheetCollapseCallback(
    val fragment: BottomSheetContainerFragment<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Hiding the sheet clears the selection.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // A detached fragment is skipped. Otherwise it must be a GeoMapFragment, or the cast
            // throws.
            fragment.takeIf { it.isAdded }
                ?.let { f ->
                    (f as GeoMapFragment)
                        .let {
                            // This check keeps repeated hides from calling onSelectionCleared when
                            // nothing is selected.
                            if (f.viewModel.markerRegistry.selectedFeature.value != null) {
                                f.viewModel.markerRegistry.selectedFeature.value = null
                                f.onSelectionCleared()
                            }
                        }
                }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
