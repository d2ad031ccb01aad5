package com.lansano.otpublishers.headless.cmp.ui.tv

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

/**
 * What the consent SDK's TV screens share: the banner's buttons in the order they show
 * ([bannerButtons], set as the banner builds), and the preference centre's focus target.
 */
object TvSharedState {
    /**
     * Id of the preference centre's button that focus leaving a detail pane goes to (set by the
     * preference centre list), -1 while there is none: callers then use tv_btn_confirm.
     */
    @JvmField
    var focusTargetId: Int = -1

    @JvmStatic
    fun focusTarget(): Int = focusTargetId

    @JvmField
    var bannerButtons: List<BannerButton> = emptyList()

    /** A shown [button] and its data [order]. */
    class BannerButton(@JvmField val order: Int, @JvmField val button: Button, @JvmField val c: Boolean)

    /**
     * A button's place in its row: in the [bottom] row the buttons share its width, else they stack
     * full width; all but the [isLast] one keep a gap after them.
     */
    @JvmStatic
    fun buttonLayoutParams(isLast: Boolean, bottom: Boolean, resources: Resources): LinearLayout.LayoutParams {
        val gap = if (isLast) 0 else (8 * resources.displayMetrics.density).toInt()
        return if (bottom) {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = gap }
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { bottomMargin = gap }
        }
    }

    /** D-pad down from the close text goes to the first button. */
    @JvmStatic
    fun linkCloseTextToFirstButton(closeText: Button, items: List<BannerButton>) {
        items.firstOrNull()?.let { closeText.nextFocusDownId = it.button.id }
    }
}
