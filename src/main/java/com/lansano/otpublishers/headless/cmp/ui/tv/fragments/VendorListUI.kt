package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.n_2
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
    var eventListener: a_2? = null
    var callback: OTActionClickCallback? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var otVendorUtils: n_2? = null
    var isFiltered = false
    var vendorFilter: HashMap<*, *>? = null
    var vendorListMode = "iab"
    var otConfig: OTConfiguration? = null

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
        for (vendor in listedVendors((otVendorUtils ?: n_2(context)).vendors)) {
            content.addView(TextView(context).apply {
                tag = vendor.optString("id")
                isFocusable = true
                text = vendor.optString("name")
                setOnClickListener { showVendor(vendor.optString("id")) }
            })
        }
        for ((label, action) in listOf("Allow All" to 31, "Reject All" to 32, "Confirm My Choices" to 33)) {
            content.addView(Button(context).apply {
                text = label
                tag = action
                setOnClickListener { callback?.onActionClicked(action) }
            })
        }
        return ScrollView(context).apply { addView(content) }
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
