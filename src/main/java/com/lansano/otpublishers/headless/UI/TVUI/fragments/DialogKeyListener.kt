package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvGroupDetailFragment

/**
 * The back key (on release) closes a TV sheet ([fragment]); the group details ([kind] 2) first tell
 * their list the group's consent. The back key is consumed, other keys go on to the sheet's views.
 */
class DialogKeyListener(private val fragment: BottomSheetDialogFragment, private val kind: Int) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) {
            if (kind == 2 && fragment is TvGroupDetailFragment) fragment.notifyResultAndDismiss() else fragment.dismiss()
        }
        return true
    }
}
