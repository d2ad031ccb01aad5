package com.dranotix.tickets.base

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the SDK's bottom-sheet dialogs (transfer, order selection): the sheet opens expanded,
 * a subclass can give it a fixed height in dp, lock it while work is in progress (no dragging,
 * no cancelling) and turn dragging on and off per page.
 */
abstract class TmxBaseBottomSheetFragment : BottomSheetDialogFragment() {

    private var heightDp: Float? = null
    private var draggable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { applyToSheet() }
        return dialog
    }

    /** Gives the sheet a fixed height of [dp] density-independent pixels (at most the screen's) and opens it fully. */
    fun setHeight(dp: Float) {
        heightDp = dp
        applyToSheet()
    }

    /** While locked the sheet cannot be dragged, swiped away or cancelled by back or outside taps. */
    fun setDialogLocked(locked: Boolean) {
        isCancelable = !locked
        if (locked) disableDragging() else enableDragging()
    }

    fun enableDragging() {
        draggable = true
        behavior()?.isDraggable = true
    }

    fun disableDragging() {
        draggable = false
        behavior()?.isDraggable = false
    }

    private fun sheet(): FrameLayout? =
        (dialog as? BottomSheetDialog)?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    private fun behavior(): BottomSheetBehavior<FrameLayout>? = (dialog as? BottomSheetDialog)?.behavior

    private fun applyToSheet() {
        val sheet: View = sheet() ?: return
        heightDp?.let { dp ->
            val px = minOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt(), resources.displayMetrics.heightPixels)
            sheet.layoutParams = sheet.layoutParams.apply { height = px }
            behavior()?.peekHeight = px
        }
        behavior()?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = draggable
        }
    }
}
