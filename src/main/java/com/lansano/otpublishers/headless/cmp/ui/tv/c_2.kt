package com.lansano.otpublishers.headless.cmp.ui.tv

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

/**
 * What the consent SDK's TV screens share: the banner's buttons in the order they show ([a], set as
 * the banner builds), and the preference centre's focus target.
 */
object c_2 {
    /**
     * Id of the preference centre's button that focus leaving a detail pane goes to (set by the
     * preference centre list), -1 while there is none: callers then use tv_btn_confirm.
     */
    @JvmField
    var focusTargetId: Int = -1

    @JvmStatic
    fun f(): Int = focusTargetId

    @JvmField
    var a: List<a_2> = emptyList()

    /** A shown button [b] and its data order [a]. */
    class a_2(@JvmField val a: Int, @JvmField val b: Button, @JvmField val c: Boolean)

    /**
     * A button's place in its row: in the [bottom] row the buttons share its width, else they stack
     * full width; all but the [isLast] one keep a gap after them.
     */
    @JvmStatic
    fun a(isLast: Boolean, bottom: Boolean, resources: Resources): LinearLayout.LayoutParams {
        val gap = if (isLast) 0 else (8 * resources.displayMetrics.density).toInt()
        return if (bottom) {
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = gap }
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { bottomMargin = gap }
        }
    }

    /** D-pad down from the close text goes to the first button. */
    @JvmStatic
    fun d(closeText: Button, items: List<a_2>) {
        items.firstOrNull()?.let { closeText.nextFocusDownId = it.b.id }
    }
}
