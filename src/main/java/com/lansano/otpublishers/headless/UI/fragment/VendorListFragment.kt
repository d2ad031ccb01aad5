/*
 * Shows a scrollable bottom sheet with one tappable row per vendor read through OTVendorUtils.
 * Each row is tagged with the vendor id and shows its name and policy address on separate lines. A
 * tap opens VendorDetailFragment on the parent fragment manager with the vendor id and the sdk
 * field, unless one is already registered. onStart stretches and expands the sheet, and each
 * dismissal reports action 3 to closeListener when one is set. Factory sets the event listener and
 * configuration on a new instance.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.EventListener
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.UIProperty.OTVendorUtils
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDetailFragment

/**
 * The vendor list of the preference centre: the vendors of the consent data (name and policy
 * address; a tap opens its details); closing it tells [closeListener] (action 3).
 */
class VendorListFragment : BottomSheetDialogFragment() {
    @JvmField var sdk: OTPublishersHeadlessSDK? = null
    @JvmField var closeListener: com.lansano.otpublishers.headless.UI.ChildScreenCloseListener? = null
    private var events: EventListener? = null
    private var configuration: OTConfiguration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply { textSize = 18f; text = "Vendors" })
        for (vendor in OTVendorUtils(context).vendors) {
            content.addView(TextView(context).apply {
                tag = vendor.optString("id")
                // Rows are at least three paddings tall, so 48 dp with the 16 dp padding.
                minHeight = 3 * padding
                gravity = android.view.Gravity.CENTER_VERTICAL
                // An empty name or address is dropped from the text. A vendor with only a name
                // shows one line, and one with neither shows a blank row.
                text = listOf(vendor.optString("name"), vendor.optString("policyUrl")).filter { it.isNotEmpty() }.joinToString("\n")
                setOnClickListener { showVendor(vendor.optString("id")) }
            })
        }
        return ScrollView(context).apply { addView(content) }
    }

    /** The list fills its window: the sheet takes the whole height, opened. */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.run {
            // The sheet view is looked up once the dialog's content exists, which it does by
            // onStart; if it is not found, the resize is skipped.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Opens the vendor's details (consent switches and disclosures). */
    private fun showVendor(id: String) {
        // While a detail sheet is registered under its tag, further taps open nothing, so a second
        // tap does not stack another sheet.
        if (parentFragmentManager.findFragmentByTag(VendorDetailFragment.TAG) != null) return
        VendorDetailFragment().also {
            it.sdk = sdk
            it.arguments = Bundle().apply { putString("VENDOR_ID", id) }
        }.show(parentFragmentManager, VendorDetailFragment.TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss also runs when the sheet is cancelled by back, so the listener hears 3 however
        // the sheet closes.
        closeListener?.onChildScreenClosed(3)
    }

    object Factory {
        @JvmStatic
        fun newInstance(events: EventListener?, configuration: OTConfiguration?): VendorListFragment =
            VendorListFragment().also { it.events = events; it.configuration = configuration }
    }
}
