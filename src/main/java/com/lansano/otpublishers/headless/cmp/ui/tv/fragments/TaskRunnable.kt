package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import app.compat.ContextUtils
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper
import com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState

/**
 * Posted by the TV banner once laid out ([kind] 2): decides whether its texts overflow the scroll
 * view and wires the D-pad focus between texts, close controls, buttons and the QR code.
 */
class TaskRunnable(private val fragment: BannerTvFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) return
        val f = fragment
        val fontScale = f.resources.configuration.fontScale
        val texts = listOf(f.tvBannerDesc, f.tvBannerTitle, f.iabDesc, f.iabTitle, f.bannerDescriptionTextAfterDesc,
            f.bannerDescriptionTextAfterDPD, f.bannerDescriptionTextAfterTitle)
        // Strictly greater: text exactly as high as the scroll view fits.
        val overflow = texts.sumOf { it.measuredHeight }.toDouble() * fontScale > f.nestedScrollView.height.toDouble()
        val hasLink = f.bannerProperty?.e?.text?.contains("href") == true
        val activity = f.fragmentActivity
        val accessibility = activity != null && f.accessibilityHelper != null && ContextUtils.getAccessibilityManager(activity) != null
        if (activity != null) {
            val redirect = overflow || hasLink || accessibility
            val out = R.id.banner_accessibility_out_of_button
            val closes = listOf<View>(f.btnCloseText, f.bannerClose)
            if (!accessibility) {
                // Overflow or a link sends left from the close controls out of the buttons; else each stays.
                closes.forEach { FocusNavigationHelper.setNextFocusLeft(if (overflow || hasLink) out else it.id, it) }
            } else {
                // With a screen reader, left leads to the title and up stays on the control.
                closes.forEach { FocusNavigationHelper.setNextFocusLeft(R.id.banner_title_tv, it); it.nextFocusUpId = it.id }
                if (f.isQrCodeVisible()) {
                    if (redirect) FocusNavigationHelper.setNextFocusLeft(out, f.qrCodeLyt)
                    FocusNavigationHelper.setNextFocusRight(f.qrCodeLyt.id, f.qrCodeLyt)
                }
                if (redirect) {
                    f.tvBannerTitle.nextFocusForwardId = out
                    f.tvBannerTitle.nextFocusDownId = out
                }
            }
            val buttons = TvSharedState.bannerButtons.map { it.button }
            if (f.bottomLayout) {
                buttons.filter { it.visibility == View.VISIBLE }.forEachIndexed { index, button ->
                    // Up leaves the row when focus is redirected or a close control shows; down stays in the row.
                    button.nextFocusUpId = if (redirect || f.isCloseButtonVisible) out else button.id
                    button.nextFocusDownId = button.id
                    button.nextFocusForwardId = button.id
                    if (index == 0) FocusNavigationHelper.setNextFocusLeft(button.id, button)
                }
                buttons.lastOrNull { it.visibility == View.VISIBLE }?.let { FocusNavigationHelper.setNextFocusRight(it.id, it) }
                val down = if (redirect && (!f.isQrCodeVisible() || !accessibility)) out else R.id.banner_detail_down_focus_redirector
                listOf<View>(f.closeIconText, f.btnCloseText, f.bannerClose).forEach {
                    it.nextFocusDownId = down
                    it.nextFocusForwardId = down
                }
                if (accessibility && f.isQrCodeVisible()) f.qrCodeLyt.nextFocusDownId = R.id.banner_detail_down_focus_redirector
            } else {
                var last = buttons.lastOrNull()
                buttons.filter { it.visibility == View.VISIBLE }.forEachIndexed { index, button ->
                    FocusNavigationHelper.setNextFocusLeft(if (redirect) out else button.id, button)
                    FocusNavigationHelper.setNextFocusRight(button.id, button)
                    // Up from the first button goes to the close text when shown, else the close icon.
                    if (index == 0 && f.isCloseButtonVisible) {
                        button.nextFocusUpId = if (f.btnCloseText.visibility == View.VISIBLE) f.btnCloseText.id else f.bannerClose.id
                    }
                    last = button
                }
                last?.let {
                    if (f.isQrCodeVisible() && accessibility) {
                        it.nextFocusDownId = f.qrCodeLyt.id
                        f.qrCodeLyt.nextFocusDownId = f.qrCodeLyt.id
                    } else {
                        it.nextFocusForwardId = it.id
                        it.nextFocusDownId = it.id
                    }
                }
            }
        }
        // The texts take focus to scroll when they overflow, hold a link, or a screen reader reads them.
        val closeProp = f.bannerProperty?.h
        val closeShown = closeProp != null && (closeProp.f == 0 || closeProp.i.visibility == 0)
        if (!closeShown && !overflow && !hasLink) {
            OTLogger.c(3, "OTTVBanner", "Banner content is not scrollable, setting focus to button layout $closeShown")
            f.nestedScrollView.isFocusable = false
            f.nestedScrollView.isFocusableInTouchMode = false
        } else if (overflow || hasLink || accessibility) {
            f.nestedScrollView.isFocusable = true
            f.nestedScrollView.isFocusableInTouchMode = true
        }
    }
}
