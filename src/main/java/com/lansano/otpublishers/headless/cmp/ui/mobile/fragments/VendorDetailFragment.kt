/*
 * Builds the vendor detail sheet in code, with no layout file. onCreateView finds the vendor whose
 * "id" matches the VENDOR_ID argument and shows its name and policy text. It sets the two switches
 * from the SDK's local vendor states, colours them and attaches listeners that receive this
 * fragment. It then hands the vendor's "deviceStorage" object to VendorDisclosureHandler along
 * with a hidden disclosure section. The lateinit views exist only once onCreateView has run, so
 * the listeners and the handler depend on that order. onCreateDialog puts a key listener on the
 * sheet's dialog.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyConfig
import com.lansano.otpublishers.headless.UI.UIProperty.OTVendorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailModel

/**
 * One vendor of the partner list (argument VENDOR_ID): its name and policy address, switches for
 * consent and legitimate interest (pending choices of [sdk] until it saves), and the device
 * storage and domains it discloses (its `"deviceStorage"` details).
 */
class VendorDetailFragment : BottomSheetDialogFragment() {
    @JvmField var sdk: OTPublishersHeadlessSDK? = null
    @JvmField var vendorId: String? = null
    @JvmField var vendorDetails: org.json.JSONObject? = null
    /**
     * These are ARGB hex strings; the on colour or the off colour is chosen once, from each
     * switch's state when the view is created.
     */
    @JvmField var toggleTrackColor: String? = "#FFB0B0B0"
    @JvmField var toggleOnColor: String? = "#FF1F4E8C"
    @JvmField var toggleOffColor: String? = "#FFF0F0F0"
    @JvmField var uiProperty: UIPropertyConfig? = null
    @JvmField var otConfiguration: OTConfiguration? = null
    @JvmField var vendorModel: VendorDetailModel? = null
    lateinit var consentToggle: SwitchCompat
    lateinit var legitInterestToggle: SwitchCompat
    lateinit var disclosureLayout: LinearLayout
    lateinit var disclosureLabel: TextView
    lateinit var disclosureRecycler: RecyclerView
    lateinit var domainUsedTitle: TextView
    lateinit var domainUsedRecycler: RecyclerView

    /**
     * The dialog from BottomSheetDialogFragment keeps its default behaviour and also gets a
     * BottomSheetKeyListener holding this fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnKeyListener(BottomSheetKeyListener(this@VendorDetailFragment)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // An injected SDK is reused; otherwise a new one is created and stored in the field, so
        // listeners that read the field see this same instance.
        val sdk = sdk ?: OTPublishersHeadlessSDK(context).also { this.sdk = it }
        vendorId = arguments?.getString("VENDOR_ID")
        // A missing argument or an unknown id gives a null vendor; a null vendorId never matches,
        // because optString returns "" for a missing key. A null vendor leaves the name and policy
        // rows empty and skips the disclosure step.
        val vendor = OTVendorUtils(context).vendors.firstOrNull { it.optString("id") == vendorId }
        vendorDetails = vendor
        uiProperty = UIPropertyConfig(null, null)
        vendorModel = VendorDetailModel("Domains used", "Device storage", "Maximum age")
        // 16 dp in pixels; at a density of 2.0 this is 32 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply { textSize = 18f; text = vendor?.optString("name") })
        content.addView(TextView(context).apply { text = vendor?.optString("policyUrl") })
        consentToggle = SwitchCompat(context).apply { text = "Consent"; tag = TAG_CONSENT }
        legitInterestToggle = SwitchCompat(context).apply { text = "Legitimate interest"; tag = TAG_LEGIT_INTEREST }
        // orEmpty means a missing VENDOR_ID still queries the SDK, using "".
        val id = vendorId.orEmpty()
        consentToggle.isChecked = sdk.getVendorConsentLocal(id)
        legitInterestToggle.isChecked = sdk.getVendorLegitInterestLocal(id)
        TextViewHelper.setToggleColors(context, consentToggle, toggleTrackColor, if (consentToggle.isChecked) toggleOnColor else toggleOffColor)
        TextViewHelper.setToggleColors(context, legitInterestToggle, toggleTrackColor, if (legitInterestToggle.isChecked) toggleOnColor else toggleOffColor)
        consentToggle.setOnCheckedChangeListener(VendorConsentToggleListener(this))
        legitInterestToggle.setOnCheckedChangeListener(VendorLegitInterestToggleListener(this))
        content.addView(consentToggle)
        content.addView(legitInterestToggle)
        // The section and its title views start as GONE and stay hidden unless the disclosure
        // handler below changes them.
        disclosureLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
        disclosureLabel = TextView(context).apply { text = vendorModel?.disclosureTitleText; visibility = View.GONE }
        disclosureRecycler = RecyclerView(context)
        domainUsedTitle = TextView(context).apply { visibility = View.GONE }
        domainUsedRecycler = RecyclerView(context)
        // The order is device storage label, its list, the domains title, then the domains list.
        for (view in listOf(disclosureLabel, disclosureRecycler, domainUsedTitle, domainUsedRecycler)) disclosureLayout.addView(view)
        content.addView(disclosureLayout)
        // optJSONObject gives null when "deviceStorage" is absent or is not an object, and that
        // null is passed on unchanged.
        if (vendor != null) VendorDisclosureHandler(this, vendor).onDisclosureFetched(vendor.optJSONObject("deviceStorage"))
        // The ScrollView lets the sheet's content scroll when it is taller than the screen.
        return ScrollView(context).apply { addView(content) }
    }

    companion object {
        /**
         * TAG names the fragment; the other two constants are set as the view tags of the consent
         * and legitimate-interest switches.
         */
        const val TAG = "OT_VENDOR_DETAIL"
        const val TAG_CONSENT = "ot_vendor_consent"
        const val TAG_LEGIT_INTEREST = "ot_vendor_legit_interest"
    }
}
