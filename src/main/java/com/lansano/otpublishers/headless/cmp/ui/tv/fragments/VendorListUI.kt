package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.EventListener
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.OTVendorUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDetailFragment
import org.json.JSONObject

/**
 * The TV vendor list ParentContainerFragment shows (tag OT_VENDOR_LIST): the data's vendors of
 * [vendorListMode] ("iab", or "google": vendors of type "google"), only those of the groups in
 * [vendorFilter] when [isFiltered] (a vendor naming no "purposes" is always listed). A vendor
 * opens its details (consent switches); Allow All, Reject All and Confirm are the container's
 * actions 31, 32 and 33, which save the choices.
 */
class VendorListUI : BottomSheetDialogFragment() {
    var eventListener: EventListener? = null
    var callback: OTActionClickCallback? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var otVendorUtils: OTVendorUtils? = null
    var isFiltered = false
    var vendorFilter: HashMap<*, *>? = null
    var vendorListMode = "iab"
    var otConfig: OTConfiguration? = null
    private var vendorRows: LinearLayout? = null

    /** The vendors listed: the mode's, and the filter's groups' when filtered. */
    private fun listedVendors(vendors: List<JSONObject>): List<JSONObject> = vendors.filter { vendor ->
        val google = vendor.optString("type") == "google"
        val purposes = vendor.optJSONArray("purposes")
        val inFilter = !isFiltered || vendorFilter == null || purposes == null ||
            (0 until purposes.length()).any { vendorFilter!!.containsKey(purposes.optString(it)) }
        (google == (vendorListMode == "google")) && inFilter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply { textSize = 18f; text = "Vendors" })
        vendorRows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(vendorRows)
        showVendors()
        val buttons = listOf(
            Triple("Allow All", 31, AllowAllAccessibilityDelegate2(this)),
            Triple("Reject All", 32, RejectAllAccessibilityDelegate2(this)),
            Triple("Confirm My Choices", 33, ConfirmAccessibilityDelegate2(this))
        )
        for ((label, action, delegate) in buttons) {
            content.addView(Button(context).apply {
                text = label
                tag = action
                setOnClickListener { trackVendorAction(action, "VendorList - $label") }
                accessibilityDelegate = delegate
            })
        }
        return ScrollView(context).apply { addView(content) }
    }

    /** Lists the vendors of the mode and filter. */
    private fun showVendors() {
        val rows = vendorRows ?: return
        rows.removeAllViews()
        for (vendor in listedVendors((otVendorUtils ?: OTVendorUtils(rows.context)).vendors)) {
            rows.addView(TextView(rows.context).apply {
                tag = vendor.optString("id")
                isFocusable = true
                text = vendor.optString("name")
                setOnClickListener { showVendor(vendor.optString("id")) }
            })
        }
    }

    /**
     * The filter sheet's result (VendorListFilterFragment): [vendorType] "GOOGLE" or "IAB", and the
     * groups whose vendors to list ([filters] empty: all).
     */
    fun applyFilters(vendorType: String, filters: HashMap<String, Any>) {
        vendorListMode = if (vendorType.equals("GOOGLE", ignoreCase = true)) "google" else "iab"
        vendorFilter = filters
        isFiltered = filters.isNotEmpty()
        showVendors()
    }

    /** The user's choice [action] ([label] in the log) goes to the container, which saves it. */
    fun trackVendorAction(action: Int, label: String) {
        OTLogger.c(Log.DEBUG, "OTCMP", "TV vendor list: $label")
        callback?.onActionClicked(action)
    }

    /** Opens the vendor's details (consent switches and disclosures). */
    private fun showVendor(id: String) {
        if (childFragmentManager.findFragmentByTag(VendorDetailFragment.TAG) != null) return
        VendorDetailFragment().also {
            it.sdk = sdk
            it.arguments = Bundle().apply { putString("VENDOR_ID", id) }
        }.show(childFragmentManager, VendorDetailFragment.TAG)
    }
}
