/*
 * Builds the banner dialog in code from the SDK's banner data: a vertical layout with a title, a
 * body text and three full-width buttons. Each view is tagged with a companion constant so it can
 * be found by tag. Accept all and reject all each record one interaction with the SDK and then
 * dismiss. The settings button dismisses and then opens the preference centre on the same fragment
 * manager. With no banner data the texts stay empty and the buttons use their English default
 * labels.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The consent banner: the banner title and text of the consent data, with accept all, reject all
 * and a button that opens the preference centre.
 */
class ConsentBannerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val sdk = OTPublishersHeadlessSDK(context)
        val banner = sdk.getBannerData()
        // 16 dp in pixels, for example 48 px at density 3.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply {
            id = View.generateViewId()
            tag = TAG_TITLE
            textSize = 18f
            text = banner?.optString("title").orEmpty()
        })
        content.addView(TextView(context).apply {
            tag = TAG_TEXT
            text = banner?.optString("text").orEmpty()
        })
        // Local helper that adds a match-parent, wrap-content button with the given tag and label,
        // whose click runs onClick.
        fun button(tag: String, label: String, onClick: () -> Unit) =
            content.addView(Button(context).apply {
                this.tag = tag
                text = label
                setOnClickListener { onClick() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // orEmpty turns a null banner or missing key into an empty string, and ifEmpty then swaps
        // in the default label, so both cases fall back the same way.
        button(TAG_ACCEPT_ALL, banner?.optString("acceptAll").orEmpty().ifEmpty { "Accept All" }) {
            sdk.saveConsent(OTPublishersHeadlessSDK.INTERACTION_ACCEPT_ALL)
            dismissAllowingStateLoss()
        }
        button(TAG_REJECT_ALL, banner?.optString("rejectAll").orEmpty().ifEmpty { "Reject All" }) {
            sdk.saveConsent(OTPublishersHeadlessSDK.INTERACTION_REJECT_ALL)
            dismissAllowingStateLoss()
        }
        button(TAG_SETTINGS, banner?.optString("settings").orEmpty().ifEmpty { "Manage Preferences" }) {
            // The manager is read before dismissing, so the preference centre is shown on the
            // manager this banner belonged to.
            val manager = parentFragmentManager
            dismissAllowingStateLoss()
            ConsentPreferenceCenterFragment().show(manager, ConsentPreferenceCenterFragment.TAG)
        }
        // The banner asks for a choice: back does not dismiss it.
        isCancelable = false
        return Dialog(context).apply { setContentView(content) }
    }

    companion object {
        /**
         * TAG is the fragment tag the banner is shown under; the others are the view tags of its
         * title, text and buttons.
         */
        const val TAG = "OTBanner"
        const val TAG_TITLE = "ot_banner_title"
        const val TAG_TEXT = "ot_banner_text"
        const val TAG_ACCEPT_ALL = "ot_banner_accept_all"
        const val TAG_REJECT_ALL = "ot_banner_reject_all"
        const val TAG_SETTINGS = "ot_banner_settings"
    }
}
