package com.lansano.otpublishers.headless.UI.TVUI.fragments

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.BannerTvFragment

/**
 * The TV banner's out-of-the-buttons target ([kind] 1): focus landing on it goes to the first shown
 * text, which the screen reader then reads.
 */
class TextFocusRedirectListener(private val fragment: BannerTvFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus || kind != 1) return
        val target = fragment.firstVisibleView ?: return
        target.requestFocus()
        target.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
