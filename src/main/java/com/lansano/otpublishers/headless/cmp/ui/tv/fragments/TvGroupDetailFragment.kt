/*
 * Shows one consent purpose group as a right-docked TV side sheet, built from `groupJson` (the
 * group's JSON) and `dataModel` (labels and styling). It writes the user's consent and
 * legitimate-interest choices through `sdk`, and from it opens child dialogs for the vendor list,
 * the SDK list and the illustration detail. `sdk`, `groupJson`, `dataModel` and `adapterHolder`
 * are dereferenced with `!!`, so they must be assigned before the view is created. `onCreateView`
 * finds the views, wires key and focus listeners, then calls `bindGroupDetails`; `onResume`
 * re-reads the stored choices. Leaving through Back or the back button reports the saved state to
 * the adapter's fragment and dismisses.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.nbaallstar.R
import androidx.core.view.ViewCompat
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper
import com.lansano.otpublishers.headless.Internal.Helper.OtDataHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.UI.Helper.OTThemeHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDetails
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeListAdapter
import parsing.GroupDetailsParser
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * Acts as its own key and focus listener for several child views, and tells them apart in `onKey`
 * and `onFocusChange` by view id. It also implements the purpose-list callback so it can be passed
 * to the subgroup adapter.
 */
class TvGroupDetailFragment : BottomSheetDialogFragment(), PurposeListAdapter.PurposeListCallback,
    View.OnKeyListener,
    View.OnFocusChangeListener {

    var fragmentContext: Context? = null
    var backButton: ImageButton? = null
    var titleText: TextView? = null
    var descriptionText: TextView? = null
    var subgroupList: RecyclerView? = null
    var subgroupListTitle: TextView? = null
    var subgroupAdapter: PurposeListAdapter? = null
    var CardOn: LinearLayout? = null
    var CardOff: LinearLayout? = null
    var statusOnText: TextView? = null
    var statusOffText: TextView? = null
    var iabLegalDesc: TextView? = null
    var alwaysActiveStatusText: TextView? = null
    var consentCheckBox: CheckBox? = null
    var consentOnCheckBox: CheckBox? = null
    var consentOffCheckBox: CheckBox? = null
    /**
     * Starts at 0 and becomes 1 after any saved change; `toggleConsent` turns a value above 1 into
     * 3. The value is forwarded unchanged through `onConsentUpdated` when the sheet closes.
     */
    var consentStatus = 0
    var policyLinkButton: Button? = null
    var partnersButton: Button? = null
    var sdkListButton: Button? = null
    var divider: View? = null
    /**
     * Fully transparent white, used as the card background whenever a card is not focused.
     */
    val transparentColor = "#00FFFFFF"

    var dataModel: CmpGroupModel? = null
    var groupFlags: GroupDetails? = null
    var groupJson: JSONObject? = null
    /**
     * Defaults to true and is recomputed in `bindGroupDetails`. When true, each card shows one
     * checkbox (consent or legitimate interest). When false, the cards act as an exclusive on/off
     * pair.
     */
    var consentToggleMode = true
    var useCompactLayout = false
    var vendorCountText: TextView? = null
    var partnersCard: LinearLayout? = null
    var sdkListCard: LinearLayout? = null
    var policyLinkCard: LinearLayout? = null
    var legIntCheckBox: CheckBox? = null
    var detailLayout: LinearLayout? = null
    var partnersArrow: ImageView? = null
    var policyArrow: ImageView? = null
    var sdkListArrow: ImageView? = null
    /**
     * Set while a vendor-list show is in flight and cleared 500 ms later, so a repeated D-pad
     * press cannot open a second copy before the first is added.
     */
    var vendorListLaunching = false
    /**
     * Same debounce as `vendorListLaunching`, for the SDK list dialog.
     */
    var sdkListLaunching = false
    /**
     * Its `outer.fragment` is cast to `PurposeListCallback` on close, so that fragment must
     * implement the interface or the cast throws.
     */
    var adapterHolder: PurposeListAdapter.PurposeViewHolder? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var primaryColor: String? = null
    var subgroupsInitialized = false

    /**
     * Syncs the checkboxes in toggle mode. The legitimate-interest box is touched only when its
     * row is visible. The consent box is checked only when the SDK's local consent for this group
     * id equals 1, so a 0, a -1 or a missing SDK (null) all leave it unchecked.
     */
    fun updateToggleStates(liVisibility: Int, legIntAcceptValue: Int) {
        if (liVisibility == View.VISIBLE) {
            legIntCheckBox!!.isChecked = (legIntAcceptValue == 1)
        }
        val acceptValue = sdk?.run {
            groupJson!!.optString("id").let {
                getPurposeConsentLocal(it)
            }
        }
        consentCheckBox!!.isChecked = (acceptValue == 1)
    }

    /**
     * Colours the consent card and its checkboxes. The tint list gives the same colour to the
     * checked and unchecked states, so only focus changes the look, not the check state.
     * `Color.parseColor` throws on a malformed string, so both arguments must be valid colour
     * strings.
     */
    fun applyOnCardColors(checkboxTint: String, cardBg: String) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(Color.parseColor(checkboxTint), Color.parseColor(checkboxTint))
        consentCheckBox!!.buttonTintList = ColorStateList(states, colors)
        consentOnCheckBox!!.buttonTintList = ColorStateList(states, colors)
        alwaysActiveStatusText!!.setTextColor(Color.parseColor(checkboxTint))
        statusOnText!!.setTextColor(Color.parseColor(checkboxTint))
        CardOn!!.setBackgroundColor(Color.parseColor(cardBg))
        statusOnText!!.let { KeyEventHelper.tintDrawables(it, checkboxTint) }
    }

    /**
     * Counterpart of `applyOnCardColors` for the second card: it tints the legitimate-interest and
     * "off" checkboxes, the off status text and its drawables.
     */
    fun applyOffCardColors(checkboxTint: String, cardBg: String) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(Color.parseColor(checkboxTint), Color.parseColor(checkboxTint))
        legIntCheckBox!!.buttonTintList = ColorStateList(states, colors)
        consentOffCheckBox!!.buttonTintList = ColorStateList(states, colors)
        statusOffText!!.setTextColor(Color.parseColor(checkboxTint))
        CardOff!!.setBackgroundColor(Color.parseColor(cardBg))
        statusOffText!!.let { KeyEventHelper.tintDrawables(it, checkboxTint) }
    }

    /**
     * Persists a consent change for this group through `updatePurposeConsent`. Groups whose JSON
     * lacks a true `isIabPurpose` flag are also written through `OtDataHelper.updateGroupConsent`,
     * so both stores stay in step for non-IAB groups.
     */
    fun saveConsent(consented: Boolean) {
        val groupId = groupJson!!.optString("id")
        OTLogger.c(
            Log.ERROR, "OneTrust",
            "Error on sending UI events, listener set was found to be null." +
                    "This could be because the activity has been recreated. \n" +
                    " Please set listener to get UI event callbacks."
        )
        sdk!!.updatePurposeConsent(groupId, consented)
        if (!groupJson!!.optBoolean("isIabPurpose")) {
            val otDataHelper = OtDataHelper(requireContext())
            otDataHelper.updateGroupConsent(sdk!!, groupId, consented)
        }
    }

    /**
     * Reads consent and legitimate interest back from the SDK instead of from the checkboxes, so
     * the caller is told what was actually stored (1 means granted). It reports them with
     * `consentStatus` to the list fragment before closing.
     */
    fun notifyResultAndDismiss() {
        val isConsented = sdk!!.getPurposeConsentLocal(groupJson!!.optString("id")) == 1
        val isLegInt = sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("id")) == 1
        (adapterHolder!!.outer.fragment as PurposeListAdapter.PurposeListCallback)
            .onConsentUpdated(consentStatus, isConsented, isLegInt)
        dismiss()
    }


    /**
     * Fills every view from `groupJson` and `dataModel` and decides which cards, links and lists
     * are visible. `groupFlags` comes from the parser, so a null `groupJson` leaves it null and
     * the `isIabPurpose!!` check below throws.
     */
    fun bindGroupDetails() {
        groupFlags = groupJson?.let { GroupDetailsParser.parse(it) }
        // Single checkboxes when toggles are enabled or a toggle label is set; otherwise on/off cards.
        consentToggleMode = dataModel?.takeIf { it.toggleEnabled }?.let { true }
            ?: dataModel?.consentToggleText?.takeIf { it.isNotEmpty() }?.let { true }
                    ?: false
        ViewHelper.setHtmlText(requireContext(), titleText!!, groupJson?.optString("name"))
        if (DeviceHelper.isRtlLayout(requireContext())) {
            titleText!!.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
        statusOnText!!.text = dataModel?.onStatusText
        statusOffText!!.text = dataModel?.offStatusText
        // Both descriptions are hidden first so exactly one is shown: the legal text for IAB
        // purposes that have a non-empty `descriptionLegal`, otherwise the plain description.
        iabLegalDesc!!.visibility = View.GONE
        descriptionText!!.visibility = View.GONE
        if (groupFlags?.isIabPurpose!! && !com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(groupJson!!.optString("descriptionLegal"))) {
            iabLegalDesc!!.visibility = View.VISIBLE
            ViewHelper.setHtmlText(requireContext(), iabLegalDesc!!, groupJson?.optString("descriptionLegal"))
            if (DeviceHelper.isRtlLayout(requireContext())) {
                iabLegalDesc!!.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        } else {
            descriptionText!!.visibility = View.VISIBLE
            ViewHelper.setHtmlText(requireContext(), descriptionText!!, groupJson?.optString("description"))
            if (DeviceHelper.isRtlLayout(requireContext())) {
                descriptionText!!.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        partnersButton!!.text = dataModel?.uiConfig?.T?.a?.text
        policyLinkButton!!.text = dataModel?.uiConfig?.S?.a?.text
        // The link cards start hidden and are shown only when their flag is set and their label
        // text is non-empty.
        partnersCard!!.visibility = View.GONE
        policyLinkCard!!.visibility = View.GONE
        if (groupFlags?.isIabPurpose!!) dataModel?.uiConfig?.T?.a?.text?.takeIf { it.isNotEmpty() }?.let { partnersCard!!.visibility = View.VISIBLE }
        if (groupFlags?.hasIllustrations!!) dataModel?.uiConfig?.S?.a?.text?.takeIf { it.isNotEmpty() }?.let { policyLinkCard!!.visibility = View.VISIBLE }
        backButton!!.visibility = View.VISIBLE
        try {
            val vendorsInfo = groupJson?.optString("vendorsLinkedInfo")
            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(vendorsInfo)) {
                ViewHelper.setHtmlText(requireContext(), vendorCountText!!, vendorsInfo)
                if (DeviceHelper.isRtlLayout(requireContext())) {
                    vendorCountText!!.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }
                vendorCountText!!.visibility = View.VISIBLE
                // The `textColor` `!!` here means a configured text colour is required whenever
                // vendor-linked info is present.
                vendorCountText!!.setTextColor(Color.parseColor(dataModel?.uiConfig?.A?.textColor!!))
            } else {
                vendorCountText!!.visibility = View.GONE
            }
        } catch (e: JSONException) {
            OTLogger.h("TVPCDetail", "json exception on vendor count calculation" + e.message)
        }
        val filterStyleProp = dataModel?.uiConfig!!
        // The normalized background colour is kept in `primaryColor` for the detail layout.
        // `onStart` derives the window background from the same `uiConfig.a` value.
        primaryColor = KeyEventHelper.normalizeColor(filterStyleProp.a!!)
        // Falls back to grey `#696969` when no text colour is configured. `onFocusChange` uses the
        // same fallback, so unfocused views look the same after focus leaves them.
        var textColor = "#696969"
        if (filterStyleProp.A.textColor?.isNotEmpty() == true) textColor =
            filterStyleProp.A.textColor!!
        descriptionText!!.setTextColor(Color.parseColor(textColor))
        titleText!!.setTextColor(Color.parseColor(textColor))
        detailLayout!!.setBackgroundColor(Color.parseColor(primaryColor))
        divider!!.setBackgroundColor(Color.parseColor(textColor))
        subgroupListTitle!!.setTextColor(Color.parseColor(textColor))
        iabLegalDesc!!.setTextColor(Color.parseColor(textColor))
        KeyEventHelper.applyButtonFocus(false, partnersButton!!, filterStyleProp.N)
        KeyEventHelper.applyButtonFocus(false, policyLinkButton!!, filterStyleProp.N)
        KeyEventHelper.applyButtonFocus(false, sdkListButton!!, filterStyleProp.N)
        // Both cards start in their unfocused colours, text colour on a transparent background, as
        // `onFocusChange` restores on focus loss.
        applyOnCardColors(textColor, transparentColor)
        applyOffCardColors(textColor, transparentColor)
        partnersArrow!!.drawable.setTint(Color.parseColor(textColor))
        sdkListArrow!!.drawable.setTint(Color.parseColor(textColor))
        policyArrow!!.drawable.setTint(Color.parseColor(textColor))
        val buttonTextColor = filterStyleProp.A.textColor.takeIf { !it.isNullOrEmpty() } ?: "#696969"
        KeyEventHelper.applyCloseIconFocus(false, filterStyleProp.N, backButton!!, buttonTextColor)
        // Card visibility is rebuilt from the parsed flags. Example: an IAB purpose with
        // `hasConsentStatus` false and `hasLegIntStatus` true ends with CardOn gone and CardOff
        // visible. An always-active group always shows CardOn at this point.
        val flags = groupFlags!!
        val hasConsent = flags.hasConsentStatus
        CardOn!!.visibility = View.GONE
        CardOff!!.visibility = View.GONE
        if (flags.isAlwaysActive || hasConsent) CardOn!!.visibility = View.VISIBLE
        if (flags.isIabPurpose) {
            if (hasConsent) CardOn!!.visibility = View.VISIBLE
            if (flags.hasLegIntStatus) CardOff!!.visibility = View.VISIBLE
        }
        // Pressing down from the back button goes to the consent card when it is shown; otherwise
        // focus skips to the description.
        if (CardOn!!.visibility == View.VISIBLE) {
            backButton!!.nextFocusDownId = R.id.tv_sg_card_on
        } else {
            backButton!!.nextFocusDownId = R.id.tv_category_desc
        }
        if (flags.isIabPurpose) dataModel?.uiConfig?.T?.a?.text?.takeIf { it.isNotEmpty() }?.let { partnersCard!!.visibility = View.VISIBLE }
        if (flags.hasIllustrations) policyLinkCard!!.visibility = View.VISIBLE
        // The SDK list link needs both flags; either one alone keeps the card hidden.
        sdkListCard!!.visibility = if (flags.showsSdkListLink && flags.listsSdks) View.VISIBLE else View.GONE
        sdkListButton!!.text = dataModel?.uiConfig?.U?.a?.text
        // For always-active groups with a non-empty status text, both cards are replaced by that
        // text. With empty text, the cards keep the visibility set above.
        if (flags.isAlwaysActive) {
            val props = dataModel?.uiConfig!!
            val text = props.J.text
            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(text)) {
                CardOn?.visibility = View.GONE
                CardOff?.visibility = View.GONE
                alwaysActiveStatusText?.visibility = View.VISIBLE
                alwaysActiveStatusText?.text = text
                alwaysActiveStatusText?.setTextColor(
                    ColorParser.parseOrDefault(Color.GRAY, props.A.textColor)
                )
            }
        } else if (consentToggleMode) {
            consentOnCheckBox!!.visibility = View.GONE
            consentOffCheckBox!!.visibility = View.GONE
            statusOnText?.text = if (dataModel?.toggleEnabled == true) dataModel?.consentLabel else dataModel?.consentToggleText
            statusOffText!!.text = dataModel!!.legitInterestLabel
            val legIntAcceptValue = sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("id"))
            val liVisibility =
                if (flags.hasLegIntStatus && groupJson!!.has("legIntStatus")) View.VISIBLE else View.GONE
            CardOff!!.visibility = liVisibility
            legIntCheckBox!!.visibility = liVisibility
            consentCheckBox!!.visibility = View.VISIBLE
            updateToggleStates(liVisibility, legIntAcceptValue)
        } else {
            consentOnCheckBox?.visibility = View.VISIBLE
            consentOffCheckBox?.visibility = View.VISIBLE
            consentCheckBox?.visibility = View.GONE
            legIntCheckBox?.visibility = View.GONE
            val consentToggleHidden = groupJson?.optInt("consentToggleStatus") == -1
            val hideVisibility = if (consentToggleHidden) View.GONE else View.VISIBLE
            if (!consentToggleMode && !flags.isAlwaysActive) {
                CardOn?.visibility = hideVisibility
                CardOff?.visibility = hideVisibility
            }
        }
        subgroupListTitle!!.visibility = View.GONE
        divider!!.visibility = partnersCard!!.visibility
        divider!!.visibility = policyLinkCard!!.visibility
        // The subgroup adapter is built from the group's `children` array, which must exist
        // because of the `!!`. It receives this fragment as its callback, so subgroup events reach
        // the empty callback methods below.
        if (!subgroupsInitialized && dataModel?.showSubgroups == true) {
            val subgroups = groupJson!!.optJSONArray("children")!!
            subgroupAdapter = PurposeListAdapter(
                subgroups,
                requireContext(),
                sdk!!,
                this,
                dataModel!!,
                useCompactLayout = useCompactLayout
            )
            subgroupList!!.adapter = subgroupAdapter
            subgroupListTitle!!.text = dataModel?.subgroupTitle
            subgroupListTitle!!.visibility = View.VISIBLE
            divider!!.visibility = CardOff!!.visibility
        } else {
            divider!!.visibility = View.GONE
        }
    }


    /**
     * Opens the illustration detail as a child dialog under a fixed tag, unless one with that tag
     * is already added. Nothing is shown when `groupJson` is null.
     */
    fun openPolicyDetail() {
        val fragmentManager = childFragmentManager
        val dialogFragment = fragmentManager.findFragmentByTag("right_docked_dialog")
        if (dialogFragment == null || !dialogFragment.isAdded) {
            val json = groupJson
            val detailFragment: TvIllustrationDetailFragment?
            if (json != null) {
                detailFragment = TvIllustrationDetailFragment()
                detailFragment.arguments = Bundle().apply {
                    putString("TVIllustration", "GroupDetails")
                }
                // An already bound fragment is refreshed after the group changes.
                val wasBound = detailFragment.illustrationJson != null
                detailFragment.illustrationJson = json
                if (wasBound) {
                    detailFragment.bindViews()
                }
            } else {
                detailFragment = null
            }

            // The detail dialog gets the same display model, so it shares this sheet's labels and
            // colours.
            detailFragment?.group = dataModel

            detailFragment?.show(fragmentManager, "right_docked_dialog")
        }
    }


    /**
     * Opens the SDK list for this group. Two guards stop duplicates: a fragment already added
     * under the tag, and the in-flight flag. The flag covers the gap before the asynchronous show
     * transaction adds the fragment.
     */
    fun openSdkList() {
        val existingFragment = childFragmentManager.findFragmentByTag("OT_SDK_LIST")
        if (existingFragment != null && existingFragment.isAdded) {
            OTLogger.c(
                Log.DEBUG,
                "TVPCDetail",
                "SDK list fragment already showing, ignoring duplicate request"
            )
            return
        }
        if (sdkListLaunching) {
            OTLogger.c(
                Log.DEBUG,
                "TVPCDetail",
                "SDK list launch already in progress, ignoring duplicate request"
            )
            return
        }
        sdkListLaunching = true
        val groupIds = ArrayList<String>()
        groupJson?.optString("id")?.let { groupIds.add(it) }
        val sdkInstance = sdk
        val fragment = if (sdkInstance != null) {
            com.lansano.otpublishers.headless.UI.fragment.SdkListFragment().also {
                it.arguments = Bundle().apply {
                    putString("TV_PC_CONTENT", "OT_SDK_LIST")
                    // `ArrayList.toString` formats the ids in brackets, so an id `G1` is sent as
                    // the string `[G1]`.
                    putString("OT_GROUP_ID_LIST", groupIds.toString())
                }
                it.sdk = sdkInstance
                it.closeListener = null
            }
        } else {
            null
        }
        fragment?.show(childFragmentManager, "OT_SDK_LIST")
        // The flag is cleared after 500 ms even when no fragment was shown because `sdk` was null.
        view?.postDelayed({ sdkListLaunching = false }, 500)
    }

    /**
     * Opens the vendor list with the same two duplicate guards as `openSdkList`, but without a
     * group id list.
     */
    fun openVendorList() {
        val existingList = childFragmentManager.findFragmentByTag("OT_VENDOR_LIST")
        if (existingList != null && existingList.isAdded) {
            OTLogger.c(
                Log.DEBUG,
                "TVPCDetail",
                "Vendor list fragment already showing, ignoring duplicate request"
            )
            return
        }
        if (vendorListLaunching) {
            OTLogger.c(
                Log.DEBUG,
                "TVPCDetail",
                "Vendor list launch already in progress, ignoring duplicate request"
            )
            return
        }
        vendorListLaunching = true
        val sdkInstance = sdk
        val fragment = if (sdkInstance != null) {
            VendorListFragment().also {
                it.arguments = Bundle().apply {
                    putString("TV_PC_CONTENT", "OT_VENDOR_LIST")
                }
                it.closeListener = null
                it.sdk = sdkInstance
            }
        } else {
            null
        }
        fragment?.show(childFragmentManager, "OT_VENDOR_LIST")
            view?.postDelayed(
                {
                    vendorListLaunching = false
                },
                500
            )
    }

    /**
     * Runs when D-pad left is pressed on CardOff. In toggle mode it only flips the
     * legitimate-interest box, and the checked-change listener set in `onCreateView` receives that
     * change. In card mode it selects "off" only if it is not already selected, saves consent as
     * false and marks a change.
     */
    fun toggleLegIntOrOffSelection() {
        if (consentToggleMode) {
            legIntCheckBox?.let { it.isChecked = !it.isChecked }
        } else {
            val offCheckBox = consentOffCheckBox
            if (offCheckBox != null && !offCheckBox.isChecked) {
                saveConsent(false)
                consentOnCheckBox?.isChecked = false
                offCheckBox.isChecked = true
                consentStatus = 1
            }
        }
    }

    /**
     * Runs when D-pad left is pressed on CardOn. In toggle mode it flips and saves consent.
     * `consentStatus` goes 0→1, 1→1, 2→3 and stays at 3. In card mode it selects "on" only if it
     * is not already selected, saves true and sets the status to 1.
     */
    fun toggleConsent() {
        if (consentToggleMode) {
            val newState = !consentCheckBox!!.isChecked
            consentCheckBox!!.isChecked = newState
            saveConsent(newState)
            consentStatus = if (consentStatus > 1) 3 else 1
        } else {
            val onCheckBox = consentOnCheckBox
            if (onCheckBox != null && !onCheckBox.isChecked) {
                saveConsent(true)
                onCheckBox.isChecked = true
                consentOffCheckBox?.isChecked = false
                consentStatus = 1
            }
        }
    }


    /**
     * These callbacks are required only because the fragment passes itself to the subgroup
     * adapter; subgroup events are ignored here.
     */
    override fun onSelectionCleared() {}
    override fun onItemSelected(position: Int) {}
    override fun onConsentUpdated(status: Int, isConsented: Boolean, isLegInt: Boolean) {}

    /**
     * The context is cached for `onViewCreated`, which applies the layout direction with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
        fragmentContext = context
    }

    /**
     * Key and show handling are attached at dialog level, so they apply to the whole sheet and not
     * just one child view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 2))
        dialog.setOnKeyListener(DialogKeyListener(this, 2))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var localInflater = inflater
        // When the theme check passes, the layout is inflated through a themed inflater so the
        // widgets get AppCompat light styling.
        if (OTInternalUtils.shouldUseOTTheme(requireContext())) {
            val themedContext = OTThemeHelper.getOTView(
                requireContext(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar,
                localInflater
            )
            localInflater = themedContext

        }
        val view =
            localInflater.inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)

        titleText = view.findViewById(R.id.tv_category_title)
        descriptionText = view.findViewById(R.id.tv_category_desc)
        subgroupList = view.findViewById(R.id.tv_subgroup_list)
        subgroupListTitle = view.findViewById(R.id.subgroup_list_title)
        divider = view.findViewById(R.id.ot_grp_dtl_sg_div)
        detailLayout = view.findViewById(R.id.tv_grp_detail_lyt)
        CardOn = view.findViewById(R.id.tv_sg_card_on)
        CardOff = view.findViewById(R.id.tv_sg_card_off)
        consentOnCheckBox = view.findViewById(R.id.tv_consent_on_sg_cb)
        consentOffCheckBox = view.findViewById(R.id.tv_consent_off_sg_cb)
        statusOnText = view.findViewById(R.id.group_status_on_tv)
        statusOffText = view.findViewById(R.id.group_status_off_tv)
        iabLegalDesc = view.findViewById(R.id.ot_iab_legal_desc_tv)
        alwaysActiveStatusText = view.findViewById(R.id.always_active_status_iab)
        consentCheckBox = view.findViewById(R.id.tv_consent_cb)
        legIntCheckBox = view.findViewById(R.id.tv_li_cb)
        backButton = view.findViewById(R.id.tv_sub_grp_back)
        vendorCountText = view.findViewById(R.id.sg_tv_vendor_count)
        // The subgroup list uses a vertical linear layout and fixed size, so item changes do not
        // trigger a re-measure of the list.
        subgroupList!!.setHasFixedSize(true)
        subgroupList!!.layoutManager = LinearLayoutManager(activity)
        CardOn!!.onFocusChangeListener = this
        CardOff!!.onFocusChangeListener = this
        backButton!!.setOnKeyListener(this)
        iabLegalDesc!!.setOnKeyListener(this)
        backButton!!.onFocusChangeListener = this
        sdkListCard = view.findViewById(R.id.card_list_of_sdks_sg)
        sdkListButton = view.findViewById<View>(R.id.list_of_sdks_sg_tv) as Button
        partnersArrow = view.findViewById(R.id.ot_list_of_partners_arrow)
        policyArrow = view.findViewById(R.id.ot_list_of_policy_arrow)
        sdkListArrow = view.findViewById(R.id.ot_sdk_list_arrow)
        legIntCheckBox!!.setOnCheckedChangeListener(LegitInterestCheckedListener(this))
        partnersCard = view.findViewById(R.id.card_list_of_partners)
        partnersButton = view.findViewById<View>(R.id.list_of_partners_tv) as Button
        policyLinkCard = view.findViewById(R.id.card_list_of_policy_link)
        policyLinkButton = view.findViewById<View>(R.id.list_of_policy_link_tv) as Button
        partnersButton!!.setOnKeyListener(this)
        partnersButton!!.onFocusChangeListener = this
        policyLinkButton!!.setOnKeyListener(this)
        policyLinkButton!!.onFocusChangeListener = this
        sdkListButton!!.setOnKeyListener(this)
        sdkListButton!!.onFocusChangeListener = this
        // D-pad left, as resolved by `getNavigationKey`, toggles consent and consumes the event.
        // All other keys pass through for normal focus movement.
        CardOn!!.setOnKeyListener { _, keyCode, event ->
            if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                toggleConsent()
                true
            } else false
        }
        CardOff!!.setOnKeyListener { _, keyCode, event ->
            if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                toggleLegIntOrOffSelection()
                true
            } else false
        }
        // A click on the back button closes the sheet the same way as D-pad left or Back.
        backButton!!.setOnClickListener { notifyResultAndDismiss() }
        bindGroupDetails()
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The accessibility headings and delegates are set only while an accessibility service is
        // enabled; otherwise the view is returned here.
        if (!accessibilityManager.isEnabled) return view
        titleText!!.let { ViewCompat.setAccessibilityHeading(it, true) }
        subgroupListTitle!!.let { ViewCompat.setAccessibilityHeading(it, true) }
        backButton!!.contentDescription =
            dataModel?.uiConfig?.O?.h?.a()!!
        CardOn!!.let { ViewCompat.setAccessibilityDelegate(it, CheckBoxAccessibilityDelegate2(this)) }
        CardOff!!.accessibilityDelegate = VendorCheckBoxAccessibilityDelegate(this)
        policyLinkButton!!.accessibilityDelegate =
            AccessibilityClickDelegate(this)
        partnersButton!!.accessibilityDelegate =
            ButtonAccessibilityDelegate(this)
        sdkListButton!!.accessibilityDelegate =
            ClickAccessibilityDelegate(this)
        return view
    }

    /**
     * Focused cards and buttons take the focused text and background colours from `uiConfig.N`,
     * and those must be non-null. On focus loss they return to the theme text colour on a
     * transparent background.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {

        val filterStyleProp = dataModel?.uiConfig!!

        val themeDescription = filterStyleProp.A.textColor?.takeIf { it.isNotEmpty() } ?: "#696969"

        when (v.id) {
            R.id.tv_sg_card_on -> {
                if (hasFocus) {
                    applyOnCardColors(
                        filterStyleProp.N.focusedTextColor!!,
                        filterStyleProp.N.focusedBackgroundColor!!
                    )
                } else {
                    applyOnCardColors(themeDescription, transparentColor)
                }
            }

            R.id.tv_sg_card_off -> {
                if (hasFocus) {
                    applyOffCardColors(
                        filterStyleProp.N.focusedTextColor!!,
                        filterStyleProp.N.focusedBackgroundColor!!
                    )
                } else applyOffCardColors(themeDescription, transparentColor)
            }

            R.id.list_of_partners_tv -> KeyEventHelper.applyButtonFocus(
                hasFocus,
                partnersButton!!,
                filterStyleProp.N
            )

            R.id.list_of_policy_link_tv -> KeyEventHelper.applyButtonFocus(
                hasFocus,
                policyLinkButton!!,
                filterStyleProp.N
            )

            R.id.list_of_sdks_sg_tv -> KeyEventHelper.applyButtonFocus(
                hasFocus,
                sdkListButton!!,
                filterStyleProp.N
            )

            R.id.tv_sub_grp_back -> KeyEventHelper.applyCloseIconFocus(
                hasFocus,
                filterStyleProp.N,
                backButton!!,
                filterStyleProp.A.textColor?.takeIf { it.isNotEmpty() } ?: "#696969"
            )
        }
    }

    /**
     * Handles keys for the back button, the legal description and the three link buttons. Link
     * buttons and the back button act on D-pad left, and link actions consume the event. Back is
     * handled only on key-up, so one press dismisses once, and the event still returns false.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {

        val toggleMode = consentToggleMode
        val focusedId = view.id

        if (!toggleMode) {
            when (focusedId) {
                    R.id.tv_sg_card_on -> {
                        if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (!consentOnCheckBox!!.isChecked) {
                                saveConsent(true)
                                consentOnCheckBox!!.isChecked = true
                                consentOffCheckBox!!.isChecked = false
                                consentStatus = 1
                            }
                        }
                    }

                    R.id.tv_sg_card_off -> {
                        if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (!consentOffCheckBox!!.isChecked) {
                                saveConsent(false)
                                consentOnCheckBox!!.isChecked = false
                                consentOffCheckBox!!.isChecked = true
                                consentStatus = 1
                            }
                        }
                    }
                }

            // After each key in card mode, the status texts get their accessibility delegates
            // again and a content-changed event is sent, so services re-read the checkbox states.
            statusOnText!!.let { ViewCompat.setAccessibilityDelegate(it, CheckboxNodeInfoDelegate(this)) }
            statusOffText!!.let { it1 -> ViewCompat.setAccessibilityDelegate(it1, ConsentOffCheckBoxAccessibilityDelegate(this)) }
            statusOnText!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        } else {
            when (focusedId) {
                R.id.tv_sg_card_on -> {
                    if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                        val setTo = !consentCheckBox!!.isChecked
                        consentCheckBox!!.isChecked = setTo
                        saveConsent(setTo)
                    }
                }

                R.id.tv_sg_card_off -> {
                    if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                        legIntCheckBox!!.isChecked = !legIntCheckBox!!.isChecked
                    }
                }
            }
        }

        when (focusedId) {
            R.id.list_of_partners_tv -> {
                if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    openVendorList()
                    return true
                }
            }

            R.id.list_of_policy_link_tv -> {
                if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    openPolicyDetail()
                    return true
                }
            }

            R.id.tv_sub_grp_back -> {
                if (KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    notifyResultAndDismiss()
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            notifyResultAndDismiss()
        }

        if (focusedId == R.id.list_of_sdks_sg_tv &&
            KeyEventHelper.getNavigationKey(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            openSdkList()
            return true
        }

        return false
    }


    /**
     * Re-syncs the checkboxes from the SDK each time the sheet resumes, for example after a child
     * list closes. A stored legitimate-interest value of -1 hides that row. If toggles are
     * enabled, `updateToggleStates` handles both boxes; otherwise the consent state sets either
     * the single box or the exclusive on/off pair.
     */
    override fun onResume() {
        super.onResume()
        val legitInterestAcceptValue =
            sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("id"))
        val visibility =
            if (legitInterestAcceptValue == -1) View.GONE else View.VISIBLE

        if (dataModel?.toggleEnabled == true) {
            updateToggleStates(visibility, legitInterestAcceptValue)
        } else {
            val acceptValue =
                sdk?.run { getPurposeConsentLocal(groupJson!!.optString("id")) }
            val isConsented = acceptValue == 1
            if (consentToggleMode) {
                consentCheckBox?.isChecked = isConsented
            } else if (isConsented) {
                consentOnCheckBox?.isChecked = true
                consentOffCheckBox?.isChecked = false
            } else {
                consentOffCheckBox?.isChecked = true
                consentOnCheckBox?.isChecked = false
            }
        }
    }

    /**
     * Docks the dialog window to the start or end edge with a fixed width from resources, at full
     * height. The decor background uses the same configured colour as the detail layout.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.gravity =
                    if (KeyEventHelper.isStartAligned) Gravity.START else Gravity.END
                layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
                KeyEventHelper.configureWindow(window)
                val decorView = window.decorView
                decorView.setBackgroundColor(
                    Color.parseColor(
                        KeyEventHelper.normalizeColor(
                            dataModel?.uiConfig?.a!!
                        )
                    )
                )
            }
        }
    }

    /**
     * Layout direction is applied after the view exists, and the back button's left-focus target
     * is set to the button's own id.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyEventHelper.applyLayoutDirection(fragmentContext, view)
        backButton?.let { FocusNavigationHelper.setNextFocusLeft(R.id.tv_sub_grp_back, it) }
    }
}
