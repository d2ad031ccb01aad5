package com.lansano.otpublishers.headless.UI.Helper

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.Internal.Event.EventListener
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty

/** Layout and styling of the preference centre's views from the consent data. */
class ViewHelper {
    companion object {
        /** Inflates [layout], in the SDK's theme when the app asked for it. */
        @JvmStatic
        fun inflate(context: Context, inflater: LayoutInflater, container: ViewGroup?, layout: Int): View? {
            val themed = if (OTInternalUtils.shouldUseOTTheme(context)) {
                OTThemeHelper.getOTView(context, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar, inflater)
            } else inflater
            return themed.inflate(layout, container, false)
        }

        /** In landscape the footer's buttons sit side by side. */
        @JvmStatic
        fun arrangeFooter(context: Context, footer: LinearLayout) {
            val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            footer.orientation = if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }

        /** The screen's night-mode bits (Configuration.UI_MODE_NIGHT_YES/NO). */
        @JvmStatic
        fun getNightMode(context: Context, configuration: OTConfiguration?): Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        /** The screen's height ([height]) or width in pixels. */
        @JvmStatic
        fun getScreenSize(activity: Activity, height: Boolean): Int =
            activity.resources.displayMetrics.let { if (height) it.heightPixels else it.widthPixels }

        @JvmStatic
        fun hide(view: View) {
            view.visibility = View.GONE
        }

        @JvmStatic
        fun applyBottomSheetTheme(activity: Activity?, dialog: BottomSheetDialog?) = TextViewHelper.applyBottomSheetTheme(activity, dialog)

        /** Sends [event] to the screen's event listeners, if it has any. */
        @JvmStatic
        fun sendEvent(event: OTEvent, listeners: EventListener?) {
            listeners?.onEvent(event)
        }

        /** The data's text (it may hold simple HTML). */
        @JvmStatic
        fun setHtmlText(context: Context, view: TextView, text: String?) {
            view.text = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        /** Aligns the text: "left"/"start", "center", "right"/"end". */
        @JvmStatic
        fun setTextAlignment(view: TextView, alignment: String?) {
            when (alignment?.lowercase()) {
                "center" -> view.gravity = Gravity.CENTER_HORIZONTAL
                "right", "end" -> view.gravity = Gravity.END
                "left", "start" -> view.gravity = Gravity.START
            }
        }

        /** Gives [view] the font of the data (family and style). */
        @JvmStatic
        fun setFont(view: TextView, font: FontProperty, configuration: OTConfiguration?) {
            val family = font.a
            if (!family.isNullOrEmpty() || font.c != 0) {
                view.typeface = Typeface.create(if (family.isNullOrEmpty()) view.typeface else Typeface.create(family, Typeface.NORMAL), font.c)
            }
        }

        @JvmStatic
        fun setButtonFont(button: Button, font: FontProperty, configuration: OTConfiguration?) = setFont(button, font, configuration)

        /** Gives [button] the background colour [background] with corners of [radius] dp. */
        @JvmStatic
        fun setButtonBackground(context: Context, button: Button, property: ButtonProperty, background: String?, radius: String?) {
            if (background.isNullOrEmpty()) return
            button.background = GradientDrawable().apply {
                setColor(Color.parseColor(background))
                cornerRadius = (radius?.toFloatOrNull() ?: 4f) * context.resources.displayMetrics.density
            }
        }
    }
}
