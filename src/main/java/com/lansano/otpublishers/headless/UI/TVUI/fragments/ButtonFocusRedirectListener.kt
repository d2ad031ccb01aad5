package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.view.View
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.BannerTvFragment

/** The TV banner's right focus bridge ([kind] 1): focus landing on it goes to the last focused button. */
class ButtonFocusRedirectListener(private val fragment: BannerTvFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && kind == 1) fragment.focusButtonByIndex(fragment.lastFocusedIndex)
    }
}
