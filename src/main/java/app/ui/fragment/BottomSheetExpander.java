/*
 * When a BottomSheetDialog is shown, finds its sheet container and opens the sheet fully expanded.
 * It also sets skipCollapsed, so the sheet never stops at the collapsed height.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;


public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // The cast assumes the listener is only attached to a BottomSheetDialog. Any other dialog
        // type throws ClassCastException.
        FrameLayout frameLayout = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // If the dialog has no view with this id, nothing is changed and the dialog keeps its
        // default state.
        if (frameLayout != null) {
            BottomSheetBehavior bottomSheetBehaviorN = BottomSheetBehavior.from(frameLayout);
            bottomSheetBehaviorN.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehaviorN.setSkipCollapsed(true);
        }
    }
}
