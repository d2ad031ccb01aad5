package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.ParentContainerFragment

/**
 * When the TV consent container's sheet shows ([kind] 2): it is kept, opened to the full screen
 * height, and the remote's back key goes to the container as its back action (23) instead of
 * closing the sheet.
 */
class OnShowListener(private val fragment: ParentContainerFragment, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        if (kind != 2) return
        val dialog = dialogInterface as BottomSheetDialog
        fragment.bottomSheetDialog = dialog
        fragment.setupFullHeight(dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (KeyEventHelper.getNavigationKey(keyCode, event) != 23) return@setOnKeyListener false
            fragment.onActionClicked(23)
            true
        }
    }
}
