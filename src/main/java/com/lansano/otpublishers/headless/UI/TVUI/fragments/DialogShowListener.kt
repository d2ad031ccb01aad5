package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * When a TV sheet ([fragment]; [kind] names which one) shows, it opens fully, so it never rests at
 * a partial height.
 */
class DialogShowListener(private val fragment: BottomSheetDialogFragment, private val kind: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheet = (dialog as BottomSheetDialog)
            .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
