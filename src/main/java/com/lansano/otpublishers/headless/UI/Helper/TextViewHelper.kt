package com.lansano.otpublishers.headless.UI.Helper

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.Internal.Event.EventListener
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import org.json.JSONArray

/** Text and sheet styling of the consent screens. */
class TextViewHelper {
    /** Sends [event] to the screen's event [listener]s (see [ViewHelper.sendEvent]). */
    fun sendEvent(event: OTEvent, listener: EventListener?) = ViewHelper.sendEvent(event, listener)

    companion object {
        /** Font of the consent screens' texts when the data names none (null: the system's). */
        private var defaultTypeface: Typeface? = null

        /**
         * Opens the sheet fully; in landscape (where half a sheet shows almost nothing) it also
         * skips the collapsed state.
         */
        @JvmStatic
        fun applyBottomSheetTheme(activity: Activity?, sheet: BottomSheetDialog?) {
            if (activity == null || sheet == null) return
            val behavior = sheet.behavior
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                behavior.skipCollapsed = true
            }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /**
         * The purposes a vendor list can be filtered by: each stored consent group of [groups] and
         * the sub-groups (`"SubGroups"`) it holds, in order.
         */
        @JvmStatic
        fun getFilterPurposes(groups: JSONArray): JSONArray {
            val purposes = JSONArray()
            for (i in 0 until groups.length()) {
                val group = groups.optJSONObject(i) ?: continue
                purposes.put(group)
                val subGroups = group.optJSONArray("SubGroups") ?: continue
                for (j in 0 until subGroups.length()) subGroups.optJSONObject(j)?.let { purposes.put(it) }
            }
            return purposes
        }

        /** Sets the font used where the data names none ([fontFamily] null: the system's). */
        @JvmStatic
        fun applyDefaults(context: Context, fontFamily: String?) {
            defaultTypeface = fontFamily?.takeIf { it.isNotEmpty() }?.let { Typeface.create(it, Typeface.NORMAL) }
        }

        /** Gives [textView] the font family of the data, or the default one. */
        @JvmStatic
        fun setTextStyle(context: Context, textView: TextView, fontFamily: String?) {
            val typeface = fontFamily?.takeIf { it.isNotEmpty() }?.let { Typeface.create(it, Typeface.NORMAL) }
                ?: defaultTypeface
            if (typeface != null) textView.typeface = typeface
        }

        /** Colours a consent switch: its track [trackColor] and its thumb [thumbColor] (data colours). */
        @JvmStatic
        fun setToggleColors(context: Context, toggle: SwitchCompat, trackColor: String?, thumbColor: String?) {
            trackColor?.takeIf { it.isNotEmpty() }?.let { toggle.trackTintList = ColorStateList.valueOf(Color.parseColor(it)) }
            thumbColor?.takeIf { it.isNotEmpty() }?.let { toggle.thumbTintList = ColorStateList.valueOf(Color.parseColor(it)) }
        }
    }
}
