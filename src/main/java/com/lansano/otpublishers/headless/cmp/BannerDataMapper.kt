/*
 * Builds one banner look from the SDK's banner data. map reads the data once, and small local
 * helpers turn its keys into text, button, close, link and logo settings. Every button shares one
 * colour table. Missing keys fall back to fixed defaults, so an absent banner still yields a
 * complete result.
 */
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.view.View
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.CloseProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LogoProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty as Text
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.BannerProperty
import org.json.JSONObject

/**
 * Maps the consent data's banner to how the TV banner shows ([screen] 22: the TV banner). Colours
 * come from the banner's `"colors"` (background white and text black when it has none).
 */
class BannerDataMapper(private val screen: Int, private val context: Context) {
    fun map(preview: Boolean): BannerProperty {
        // With no banner data an empty object stands in, so the result is all defaults: white
        // background, black text, and only the Accept All and Manage Preferences buttons visible.
        val data = OTPublishersHeadlessSDK(context).getBannerData() ?: JSONObject()
        val colors = data.optJSONObject("colors") ?: JSONObject()
        // An absent or empty colour yields the default, which is null unless one is given.
        fun color(name: String, default: String? = null) = colors.optString(name).ifEmpty { default }
        val textColor = color("text", "#000000")
        fun text(name: String) = Text(text = data.optString(name).ifEmpty { null }, textColor = textColor)
        // optString returns the default only when the key is missing, so a key that is present but
        // empty hides the button. For example, with no acceptAll key the button reads "Accept All"
        // and is visible; with acceptAll set to "" it gets null text and is GONE. An absent order
        // key gives -1.
        fun button(name: String, order: String, default: String?) = ButtonProperty(
            text = data.optString(name, default.orEmpty()).ifEmpty { null },
            textColor = color("buttonText"),
            backgroundColor = color("button"),
            visibility = if (data.optString(name, default.orEmpty()).isEmpty()) View.GONE else View.VISIBLE,
            n = data.optInt(order, -1),
            focusedBackgroundColor = color("buttonFocused"),
            focusedTextColor = color("buttonTextFocused")
        )
        return BannerProperty().apply {
            a = color("background", "#FFFFFF")
            c = text("title")
            d = text("iabTitle")
            e = text("text")
            f = text("iabText")
            g = text("additionalText").apply { d = (data.has("additionalText")).toString() }
            r = data.optString("additionalTextPlacement").ifEmpty { null }
            i = button("acceptAll", "acceptAllOrder", "Accept All")
            j = button("rejectAll", "rejectAllOrder", null)
            k = button("settings", "settingsOrder", "Manage Preferences")
            s = button("vendorListText", "vendorListOrder", null)
            // The close icon shows only when showClose is true. The close text button is always
            // built GONE.
            h = CloseProperty(
                h = CloseProperty.Icon(if (data.optBoolean("showClose")) View.VISIBLE else View.GONE, textColor),
                i = ButtonProperty(text = data.optString("closeText").ifEmpty { null }, textColor = textColor, visibility = View.GONE),
                g = data.optBoolean("closeAsLink")
            )
            // The QR code flag is passed on as the string "true" or "false".
            l = LinkProperty(Text(text = data.optString("policyLinkText").ifEmpty { null }), data.optString("policyUrl").ifEmpty { null }, data.optBoolean("showQrCode").toString())
            n = LogoProperty(if (data.optString("logoUrl").isEmpty()) View.GONE else View.VISIBLE, data.optString("logoUrl"), "Logo")
            q = data.optString("buttonLayout").ifEmpty { null }
            t = data.optString("qrCodeDescription", "QR code: <X>")
            u = data.optString("screenDescription").ifEmpty { null }
        }
    }
}
