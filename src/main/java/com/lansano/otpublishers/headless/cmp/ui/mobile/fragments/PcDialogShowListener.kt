package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper

/**
 * When the preference centre shows: keeps its sheet, lays it out for the screen; a tap outside
 * does not close it, the back key (on release) closes it as its close control does.
 */
class PcDialogShowListener(private val fragment: OTCMPPCFragment, private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        val sheet = dialog as BottomSheetDialog
        fragment.bottomSheetDialog = sheet
        ViewHelper.applyBottomSheetTheme(fragment.activity, sheet)
        sheet.setCanceledOnTouchOutside(false)
        sheet.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                fragment.onClick(fragment.closePrefCenter)
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
