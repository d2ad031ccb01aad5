/*
 * Turns one preference-centre JSON object into a PcDataModel. map builds a
 * PreferenceCenterProperty through local helpers for colours, texts, buttons and links, then wraps
 * it with the powered-by flag. Every colour lookup goes through one helper that picks the dark or
 * light table key by key, so all coloured parts follow the same night-mode rule. Nothing is
 * cached: each call reads the data afresh.
 */
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.lansano.otpublishers.headless.UI.UIProperty.CloseProperty
import com.lansano.otpublishers.headless.UI.UIProperty.DescriptionProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LogoProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty as Text
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import org.json.JSONObject

/**
 * Maps the preference centre's data to how it shows. [uiMode] is the night-mode bits of the
 * screen: at night the data's `"darkColors"` replace its `"colors"` where given.
 */
class PcDataMapper(private val uiMode: Int, private val context: Context?) {
    fun map(data: JSONObject, isPreferenceCenter: Boolean): PcDataModel {
        val colors = data.optJSONObject("colors") ?: JSONObject()
        val dark = data.optJSONObject("darkColors")
        fun color(name: String): String? {
            // Night mode counts only when uiMode equals UI_MODE_NIGHT_YES exactly, so unmasked
            // configuration bits never count as night. A key present in darkColors wins even when
            // it is empty: {"link":""} there gives null, not the light colour.
            val night = uiMode == Configuration.UI_MODE_NIGHT_YES && dark?.has(name) == true
            return (if (night) dark!! else colors).optString(name).ifEmpty { null }
        }
        fun text(name: String, default: String? = null) = Text(text = data.optString(name).ifEmpty { default })
        // Buttons have no default text. A missing or empty key hides the button and leaves its
        // text null, and a missing order key gives -1.
        fun button(name: String, order: String) = ButtonProperty(
            text = data.optString(name).ifEmpty { null },
            textColor = color("buttonText"),
            backgroundColor = color("button"),
            visibility = if (data.optString(name).isEmpty()) View.GONE else View.VISIBLE,
            n = data.optInt(order, -1),
            focusedBackgroundColor = color("buttonFocused"),
            focusedTextColor = color("buttonTextFocused")
        )
        // Link text takes the link colour, and the url stays null unless one is passed.
        fun link(name: String, url: String? = null) = LinkProperty(Text(text = data.optString(name).ifEmpty { null }, textColor = color("link")), url)
        val property = PreferenceCenterProperty().apply {
            a = color("background")
            b = color("divider")
            h = color("link")
            y = color("link")
            i = data.optBoolean("sdkLevelOptOut").toString()
            s = data.optString("copiedText", "Copied")
            X = data.optBoolean("showDsId").toString()
            a0 = data.optBoolean("hideDividers")
            c0 = "Link"
            d0 = "Opens in a browser"
            z = text("title")
            A = text("description")
            B = text("dsIdTitle")
            G = text("dsIdDescription")
            C = Text(text = "-")
            D = text("timeStampTitle")
            E = Text(text = data.optString("consentTime").ifEmpty { null })
            H = text("preferencesHeader")
            // Falls back to "Always Active" when the key is missing or empty.
            J = text("alwaysActiveText", "Always Active")
            K = text("vendorSectionTitle")
            L = button("allowAll", "allowAllOrder")
            M = button("rejectAll", "rejectAllOrder")
            N = button("confirm", "confirmOrder")
            // has() is true even when closeText is empty, so the key's presence alone hides the
            // icon and sets g. The text button itself is always GONE.
            O = CloseProperty(
                h = CloseProperty.Icon(if (data.has("closeText")) View.GONE else View.VISIBLE, color("link")),
                i = ButtonProperty(text = data.optString("closeText").ifEmpty { null }, textColor = color("link"), visibility = View.GONE),
                g = data.has("closeText")
            )
            P = LogoProperty(if (data.optString("logoUrl").isEmpty()) View.GONE else View.VISIBLE, data.optString("logoUrl"), "Logo")
            S = link("policyLinkText", data.optString("policyUrl").ifEmpty { null })
            T = link("vendorListText")
            U = link("sdkListText")
            V = DescriptionProperty("Copy the data subject id")
        }
        // The powered-by line is on only when the caller asks for the preference centre and the
        // data's showPoweredBy is also true.
        return PcDataModel(isPreferenceCenter && data.optBoolean("showPoweredBy"), property)
    }
}
