/*
 * Sets a container fragment's bottom sheet to collapsed or hidden when run, and does nothing once
 * the fragment's lifecycle is below CREATED.
 */
package app.geomap;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.allevan.maps.geomap.ui.BottomSheetContainerFragment;
import com.allevan.maps.geomap.ui.GeoMapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetStateUpdater implements Runnable {
    public final BottomSheetContainerFragment fragment;
    public final boolean expanded;

    public BottomSheetStateUpdater(GeoMapFragment fragment, boolean expanded) {
        this.fragment = fragment;
        this.expanded = expanded;
    }

    @Override
    public final void run() {
        int defaultFlags = BottomSheetContainerFragment.DEFAULT_FLAGS;
        BottomSheetContainerFragment container = this.fragment;

        // INITIALIZED and DESTROYED are both below CREATED, so a fragment that is not yet created,
        // or is already destroyed, is left untouched.
        if (!container.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }

        int state;
        // true shows the sheet collapsed at its peek height, not fully expanded; false hides the
        // sheet.
        if (this.expanded) {
            state = BottomSheetBehavior.STATE_COLLAPSED;
        } else {
            state = BottomSheetBehavior.STATE_HIDDEN;
        }

        BottomSheetBehavior bottomSheetBehavior = container.getBottomSheetBehavior();
        // A null behavior raises UninitializedPropertyAccessException naming bottomSheetBehavior;
        // the throw null after it is never reached.
        if (bottomSheetBehavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
            throw null;
        }

        bottomSheetBehavior.setState(state);
    }
}
