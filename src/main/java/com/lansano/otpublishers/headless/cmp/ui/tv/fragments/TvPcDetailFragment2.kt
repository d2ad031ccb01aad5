/*
 * Shows the detail page of one consent group in a TV-style preference centre and turns
 * remote-control keys into consent changes. onCreateView binds every view into fields, and into
 * focusableViews in page order, and wires the key and focus listeners. It then calls
 * bindGroupDetails, which reads groupJson, purposeData, uiProperties and sdk to decide which
 * sections show. Key presses on the cards write consent or legitimate interest through sdk,
 * cascade the value to child groups and forward navigation codes to fragmentListener through J.
 * Subgroup row changes come back through onConsentUpdated, which recomputes the parent from its
 * children. onViewCreated then fixes where down focus ends and installs accessibility delegates.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.OTThemeHelper
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.GroupDetails
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeListAdapter
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils

import json.JsonArrayUtils
import parsing.GroupDetailsParser
import support.DeviceUtils
import support.LogUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is its own key and focus listener for the cards, buttons and descriptions wired in
 * onCreateView, and the PurposeListAdapter callback for subgroup rows, so all input on this page
 * ends in onKey, onFocusChange or the adapter callbacks below.
 */
class TvPcDetailFragment2 : Fragment(), View.OnKeyListener, View.OnFocusChangeListener, PurposeListAdapter.PurposeListCallback {
    /**
     * Scroll container of the page; onKey scrolls it while stepping through description links,
     * onViewCreated skips the down-focus lock while it can still scroll down, and the
     * accessibility scroll listener rewrites the description's down focus from its position.
     */
    var scrollView: NestedScrollView? = null
    var categoryTitle // Category Title TextView
            : TextView? = null
    /**
     * Its nextFocusDownId is written in several places: bindGroupDetails for alert notices,
     * onViewCreated for the focus lock and spacer, the accessibility scroll listener, and onKey
     * when no view below can take focus. The last writer before a key press wins.
     */
    @JvmField var categoryDescription // Category Description TextView
            : TextView? = null
    var subgroupTitle // Subgroup Title TextView
            : TextView? = null
    var legalDescription // IAB Legal Description TextView
            : TextView? = null

    // Consent Status (Toggle Section)
    @JvmField var consentOnCard // Consent On Button LinearLayout
            : LinearLayout? = null
    @JvmField var consentOffCard // Consent Off Button LinearLayout
            : LinearLayout? = null
    /**
     * With consentOffCheckBox this forms the on/off pair used when useConsentToggle is false;
     * every writer checks one and unchecks the other, so exactly one of the two is checked after
     * binding.
     */
    @JvmField var consentOnCheckBox // Consent On Button CheckBox
            : CheckBox? = null
    @JvmField var consentOffCheckBox // Consent Off Button CheckBox
            : CheckBox? = null
    /**
     * Single consent checkbox used when useConsentToggle is true; bindGroupDetails and
     * updateParentConsent check it only when the stored consent for the group is 1.
     */
    @JvmField var consentCheckBox // Consent CheckBox (consent toggle UI)
            : CheckBox? = null
    /**
     * Legitimate-interest checkbox; onCreateView gives it GroupLegitInterestToggleListener, and
     * code 21 on consentOffCard flips it in toggle mode. It is shown only when the group JSON has
     * a legIntStatus above -1.
     */
    @JvmField var liCheckBox // LegInt CheckBox (consent toggle UI)
            : CheckBox? = null
    var groupStatusOn // Group Status On TextView
            : TextView? = null
    var groupStatusOff // Group Status Off TextView
            : TextView? = null
    var alwaysActiveText // Always Active TextView
            : TextView? = null
    var vendorCountText // Vendor Count TextView
            : TextView? = null
    var vendorListDesc // Vendor List Description TextView
            : TextView? = null

    // QR Code Section
    var qrCodeLayout // QR Code Layout
            : LinearLayout? = null
    var qrCodeText: TextView? = null
    var qrCodeImage: ImageView? = null
    var qrCodeDivider: View? = null

    // DS ID (Data Subject ID) Section
    var dsIdLayout: LinearLayout? = null
    var dsIdTitle: TextView? = null
    var dsId: TextView? = null
    var timeStampTitle: TextView? = null
    var timeStampText: TextView? = null
    var dsIdDescription: TextView? = null
    var dsIdDivider: View? = null


    // Partners and Buttons List (Buttons Section)
    var partnersLayout // Partner's Link Page LinearLayout
            : LinearLayout? = null
    var partnersCard // Partners List Card LinearLayout
            : LinearLayout? = null
    var policyCard // Policy Card LinearLayout
            : LinearLayout? = null
    var sdkListCard // SDK List Card LinearLayout
            : LinearLayout? = null
    var partnersButton // Partners List Button
            : Button? = null
    var policyButton // Policy Button
            : Button? = null
    var sdkListButton // SDK List Button
            : Button? = null
    @JvmField var iabVendorButton // Iab Vendor Button (for Partner's Link Page)
            : Button? = null
    var googleVendorButton // Google vendor button (for Partner's Link Page)
            : Button? = null
    var googleVendorLayout: LinearLayout? = null
    var iabVendorArrow // Iab Vendor Arrow Icon
            : ImageView? = null
    var googleVendorArrow // Google Vendor Arrow Icon
            : ImageView? = null
    var partnersArrow // Partners List Arrow Icon
            : ImageView? = null
    var policyArrow // Policy Arrow Icon
            : ImageView? = null
    var sdkListArrow // SDK List Arrow Icon
            : ImageView? = null
    
    // Bottom Divider for Buttons Section
    var buttonsDivider: View? = null

    // Spacer that can take the down focus below the description
    lateinit var descDummyFocusView: View
    /**
     * Set by the backward scan in onViewCreated; navigation code 26 on this view is forwarded as
     * J(26), and in mobile layout its down focus points at the shared focus target.
     */
    var lastFocusableView: View? = null

    // Subgroup RecyclerView
    var subgroupList: RecyclerView? = null
    /**
     * Created by bindGroupDetails only when the group has subgroups and a children array, and null
     * otherwise, so every use goes through a safe call.
     */
    @JvmField var subgroupAdapter: PurposeListAdapter? = null
    var subgroupDivider: View? = null
    var fragmentContext: Context? = null
    var backgroundColor: String? = null
    var groupDetails: GroupDetails? = null
    var groupProperty: CmpGroupModel? = null
    var uiProperties: PreferenceCenterProperty? = null
    /**
     * JSON of the group on display. It, purposeData, uiProperties and sdk must be set before
     * onCreateView, because bindGroupDetails, run from there, dereferences them with !!.
     */
    @JvmField var groupJson: JSONObject? = null
    @JvmField var purposeData: CmpGroupModel? = null
    /**
     * Receives navigation codes through J and supplies the callback used to open the SDK and
     * vendor lists; when it is null, keys are still consumed but nothing is forwarded.
     */
    @JvmField var fragmentListener: PcListFragment? = null
    /**
     * Debounce flags: a second launch within 500 ms of the first is logged and ignored, because
     * the reset is posted with that delay on the fragment's view.
     */
    var sdkListLaunching = false
    var vendorListLaunching = false
    var detailLayout: LinearLayout? = null
    /**
     * Read by onCreateView for the end margin and by the focus code throughout, so it must be set
     * before the view is created.
     */
    var isMobileLayout = false
    /**
     * Id of the view that up focus should reach from the top of the page. When null,
     * applyUpFocusToFirstElement only logs, and requestInitialFocus makes the focused element its
     * own up target.
     */
    var closeViewIdForUpFocus: Int? = null
    var isTablet = false
    @JvmField var sdk: OTPublishersHeadlessSDK? = null
    @JvmField var uiEventListener: com.lansano.otpublishers.headless.Internal.Event.EventListener? = null
    /**
     * true selects the single consentCheckBox/liCheckBox mode, false the on/off checkbox pair. It
     * starts true and bindGroupDetails recomputes it, so onKey and updateParentConsent see the
     * bound value.
     */
    @JvmField var useConsentToggle = true
    @JvmField val logTag = "TVPCDetail"
    /**
     * Views in the order onCreateView adds them, which follows the page from top to bottom. onKey
     * searches it forward for the view below a description and onViewCreated searches it backward
     * for the last view, so changing the add order changes focus movement.
     */
    val focusableViews = ArrayList<View>()
    val focusLockTag = "pcTvDownFocusLockedView"

    /**
     * The view stays GONE unless the property's visibility value is 0. Text color is
     * uiProperties.A.textColor, or #696969 when that is null or empty. fragmentContext must
     * already be set, which onCreate does.
     */
    fun applyTextProperty(
        textView: TextView, textProperty: TextProperty
    ) {
        ViewHelper.setHtmlText(fragmentContext!!, textView, textProperty.text)
        val color = if (!uiProperties?.A?.textColor.isNullOrEmpty()) uiProperties?.A?.textColor!! else "#696969"
        textView.setTextColor(Color.parseColor(color))
        textView.visibility = View.GONE
        if (textProperty.visibility == 0) {
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Both the checked and default states get the same color, so the box tint never changes with
     * its check state; only focus changes it. bindGroupDetails passes the page colors, and
     * onFocusChange passes N's focused colors on focus and the page colors on focus loss. Views
     * are dereferenced with !!, so this runs only after onCreateView has bound them.
     */
    fun applyToggleColors(color: String, backgroundColor: String?) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // checked
            intArrayOf()                               // default
        )

        val colors = intArrayOf(
            Color.parseColor(color),  // checked color
            Color.parseColor(color)   // unchecked color
        )

        consentCheckBox!!.buttonTintList = ColorStateList(states, colors)
        consentOnCheckBox!!.buttonTintList = ColorStateList(states, colors)
        alwaysActiveText!!.setTextColor(Color.parseColor(color))
        groupStatusOn!!.setTextColor(Color.parseColor(color))
        this.consentOnCard!!.setBackgroundColor(Color.parseColor(backgroundColor))
        KeyEventHelper.tintDrawables(groupStatusOn!!, color)
    }

    /**
     * Reads each child's stored value from sdk and fails on the first 0. Example: children at 1
     * and -1 give true, since only 0 fails; 1 and 0 give false. An empty children array gives
     * true, a missing one false, and a null sdk lets every child pass. getString throws
     * JSONException for a child without id, which both callers catch and log.
     */
    @Throws(JSONException::class)
    fun areChildrenConsented(isLegInt: Boolean): Boolean {
        val childrenArray = groupJson?.optJSONArray("children")
        if (childrenArray != null) {
            for (i in 0 until childrenArray.length()) {
                val childObj = childrenArray.getJSONObject(i)
                val subGroupId = childObj.getString("id")
                val subStatus = sdk?.let {
                    if (isLegInt) it.getPurposeLegitInterestLocal(subGroupId) else it.getPurposeConsentLocal(
                        subGroupId
                    )
                }

                if (subStatus == 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Legitimate-interest counterpart of applyToggleColors for liCheckBox, consentOffCheckBox,
     * groupStatusOff and consentOffCard, called from the same places with the same colors.
     */
    fun applyLegIntColors(color: String, backgroundColor: String?) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // checked
            intArrayOf()                               // default
        )

        val colors = intArrayOf(
            Color.parseColor(color),  // checked color
            Color.parseColor(color)   // unchecked color
        )

        liCheckBox!!.buttonTintList = ColorStateList(states, colors)
        consentOffCheckBox!!.buttonTintList = ColorStateList(states, colors)
        groupStatusOff?.setTextColor(Color.parseColor(color))
        this.consentOffCard?.setBackgroundColor(Color.parseColor(backgroundColor))
        KeyEventHelper.tintDrawables(groupStatusOff!!, color)
    }

    /**
     * Called after a subgroup row changes consent. Unchecking any child clears the parent at once;
     * checking sets the parent only when every child is now given. Example: children A at 0 and B
     * at 0, checking A leaves the parent as it was. The displayed state is then read back from sdk
     * rather than taken from the argument.
     */
    fun updateParentConsent(checked: Boolean) {
        // optString yields an empty string for a missing id, so a group without id skips both the
        // write and the checkbox refresh.
        if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(groupJson?.optString("id"))) {
            val parentId = groupJson!!.optString("id")
            if (!checked) {
                sdk?.updatePurposeConsent(parentId, false)
            } else {
                try {
                    if (areChildrenConsented(false)) {
                        sdk?.updatePurposeConsent(parentId, true)
                    }
                } catch (e: JSONException) {
                    LogUtils.logError(
                        "error while updating parent category status on TV, err: ",
                        e.message,
                        logTag
                    )
                }
            }

            // Refreshes whichever UI mode is active; in pair mode any stored value other than 1
            // checks the off box.
            if (useConsentToggle) {
                consentCheckBox?.isChecked = sdk?.getPurposeConsentLocal(parentId) == 1
            } else {
                if (sdk!!.getPurposeConsentLocal(groupJson!!.optString("id")) == 1) {
                    consentOnCheckBox!!.isChecked = true
                    consentOffCheckBox!!.isChecked = false
                } else {
                    consentOffCheckBox!!.isChecked = true
                    consentOnCheckBox!!.isChecked = false
                }
            }
        }
    }

    /**
     * Only the first entry in focusableViews that is both focusable and visible gets the up
     * target, and only in mobile layout. onCreateView calls this before bindGroupDetails, so
     * visibility here is the layout's default, not the bound one.
     */
    fun applyUpFocusToFirstElement() {
        val targetButtonId = closeViewIdForUpFocus
        if (targetButtonId == null) {
            OTLogger.c(
                3,
                logTag,
                "applyUpFocusToFirstElement: closeViewIdForUpFocus is null"
            )
            return
        }

        if (isMobileLayout) {
            if (focusableViews.isNotEmpty()) {
                for (view in focusableViews) {
                    if (view.isFocusable && view.visibility == View.VISIBLE) {
                        view.nextFocusUpId = targetButtonId
                        break
                    }
                }
            }
        }
    }

    /**
     * Same rule as updateParentConsent for legitimate interest: unchecking a child clears the
     * parent, checking sets it only once no child's stored value is 0. Only liCheckBox is
     * refreshed, since the pair mode has no legitimate-interest box.
     */
    fun updateParentLegInt(checked: Boolean) {
        if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(groupJson?.optString("id"))) {
            val parentId = groupJson!!.optString("id")
            if (!checked) {
                sdk?.updatePurposeLegitInterest(parentId, false)
            } else {
                try {
                    if (areChildrenConsented(true)) {
                        sdk!!.updatePurposeLegitInterest(parentId, true)
                    }
                } catch (e: JSONException) {
                    LogUtils.logError(
                        "error while updating parent LI status on TV, err: ",
                        e.message,
                        logTag
                    )
                }
            }

            liCheckBox?.isChecked = sdk?.getPurposeLegitInterestLocal(parentId) == 1
        }
    }

    /**
     * optString never returns null, so the early return fires only when groupJson is null. A group
     * without "id" is written under an empty id.
     */
    fun updateGroupConsent(checked: Boolean) {
        val groupId = groupJson?.optString("id") ?: return

        // The group's own value is written first; the event, the SdkConsentUpdater call and the
        // cascade to children follow.
        sdk?.updatePurposeConsent(groupId, checked)

        // Event 7 carries the group id in b and the new value in c, 1 for checked and 0 for
        // unchecked; without uiEventListener it is only logged.
        val eventListener = com.lansano.otpublishers.headless.Internal.Event.OTEvent(7)
        eventListener.b = groupId
        eventListener.c = if (checked) 1 else 0

        if (uiEventListener != null) {
            uiEventListener!!.onEvent(eventListener)
        } else {
            OTLogger.c(
                6,
                "OneTrust",
                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n" + " Please set listener to get UI event callbacks."
            )
        }

        // Groups flagged isIabPurpose skip the SdkConsentUpdater call. Its children are checked against the same
        // parent flag, not their own.
        if (groupJson == null || !groupJson!!.optBoolean("isIabPurpose")) {
            fragmentContext?.let { ctx ->
                sdk?.let { sdk ->
                    com.lansano.otpublishers.headless.Internal.Helper.SdkConsentUpdater(ctx).updateSdkConsent(sdk, groupId, checked)
                }
            }
        }

        // Every child gets the same value as the parent, so checking the parent checks all
        // subgroups. An error partway through is logged, leaving the children before it updated
        // and the rest unchanged.
        if (groupJson!!.has("children")) {
            val sdkInstance = sdk!!
            val group = groupJson!!
            try {
                val childrenJson = group.getJSONArray("children")
                for (i in 0 until childrenJson.length()) {
                    val childObj = childrenJson.getJSONObject(i)
                    val childId = childObj.optString("id")
                    sdkInstance.updatePurposeConsent(childId, checked)
                    if (groupJson == null || !groupJson!!.optBoolean("isIabPurpose")) {
                        fragmentContext?.let { ctx ->
                            sdk?.let { sdk ->
                                com.lansano.otpublishers.headless.Internal.Helper.SdkConsentUpdater(ctx).updateSdkConsent(sdk, childId, checked)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError(
                    "error while updating subgroup status on TV, err : ",
                    e.message,
                    logTag
                )
            }
        }
        // Rows read their state from sdk, so the whole list is redrawn to show the cascaded
        // values.
        subgroupAdapter?.notifyDataSetChanged()
    }

    /**
     * Preconditions: groupJson, purposeData, uiProperties and sdk set and all views bound, which
     * onCreateView ensures by calling this after binding. Steps run in a fixed order, and later
     * steps override visibility set by earlier ones: common text and colors, then one of three
     * branches (partners link, alert notice, regular group), then the always-active or
     * consent-toggle section, then the subgroup list.
     */
    fun bindGroupDetails() {
        val tag = logTag
        // Apply group details
        val prefsContext = requireContext()
        val group = groupJson!!
        var updatedData: CmpGroupModel? = purposeData!!
        val defaultPreferences = prefsContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", 0
        )
        var cmpProfilePreferences: SharedPreferences? = null
        var ottProfilePreferences: SharedPreferences? = null
        var isMultiProfile = false
        // Resolve the active profile preferences when multi profile is enabled
        run profileLookup@{
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                val settings = com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                    prefsContext, 0, ".OT_CMP_DEFAULT_USER"
                ).b()
                if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                        false, settings, "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val profileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                    cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                        prefsContext, defaultPreferences, profileId
                    )
                    isMultiProfile = true
                    return@profileLookup
                }
            }
            // With usesCmpStore this step reads the same flag from the same store as the step
            // above, so it can turn on multi profile only when usesCmpStore is false.
            val settings = (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(prefsContext, 0, ".OT_CMP_DEFAULT_USER")
            } else {
                com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(prefsContext, 0, "OTT_DEFAULT_USER")
            }).b()
            if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                    false, settings, "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val profileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                ottProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                    prefsContext, defaultPreferences, profileId
                )
                isMultiProfile = true
            }
        }
        // Default preferences unless multi profile is on; the profile object then comes from
        // whichever lookup step turned it on, so the !! below holds.
        var sharedPreferences: SharedPreferences? = defaultPreferences
        if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
            sharedPreferences = cmpProfilePreferences
        } else if (isMultiProfile) {
            sharedPreferences = ottProfilePreferences
        }
        // groupProperty ends up as purposeData when the chosen preferences hold a non-empty
        // OT_CMP_PC_DATA, and null otherwise; every groupProperty?. read below then yields null,
        // which empties the status and button texts and sends colors to the #696969 fallback.
        val pcData = sharedPreferences!!.getString("OT_CMP_PC_DATA", "")
        if (!pcData.isNullOrEmpty()) {
            JSONObject(pcData)
        } else {
            updatedData = null
        }
        groupProperty = updatedData
        // groupDetails is non-null from here because groupJson was dereferenced at the start; the
        // !! reads on its flags rely on that.
        groupDetails = if (groupJson != null) GroupDetailsParser.parse(groupJson!!) else null
        // Toggle mode when purposeData.toggleEnabled is true, or else when consentToggleText is
        // non-empty. Example: toggleEnabled false with an empty text gives false, the on/off pair
        // mode.
        useConsentToggle = (purposeData
            ?.takeIf { it.toggleEnabled }
            ?.let { true }
            ?: (purposeData?.consentToggleText.orEmpty().isNotEmpty()))

        // Apply Option Title
        ViewHelper.setHtmlText(requireContext(), categoryTitle!!, groupJson?.optString("name"))

        // Apply Vendor Count Text
        try {
            // Shown as HTML when vendorsLinkedInfo is non-empty; the color comes from
            // groupProperty's J, which is null whenever groupProperty is.
            val vendorCountValue = groupJson?.optString("vendorsLinkedInfo")
            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(vendorCountValue)) {
                ViewHelper.setHtmlText(requireContext(), vendorCountText!!, vendorCountValue)
                vendorCountText!!.visibility = View.VISIBLE
                val vendorCountColor: String? = groupProperty?.uiConfig?.J?.textColor
                vendorCountText!!.setTextColor(Color.parseColor(if (vendorCountColor.isNullOrEmpty()) "#696969" else vendorCountColor))
            } else {
                vendorCountText!!.visibility = View.GONE
            }
        } catch (e: JSONException) {
            LogUtils.logError("json exception on vendor count calculation", e.message, tag)
        }

        // set Consent Status Text
        groupStatusOn!!.text = groupProperty?.onStatusText
        groupStatusOff!!.text = groupProperty?.offStatusText

        // Apply Description
        legalDescription!!.visibility = View.GONE
        categoryDescription!!.visibility = View.GONE
        // The legal description replaces the group description only when details.isIabPurpose is set and the
        // legal text is non-empty. The group description is shown only when non-empty, but its
        // text is applied either way.
        if (groupDetails?.isIabPurpose!! && !com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(
                groupJson!!.optString("descriptionLegal")
            )
        ) {
            legalDescription!!.visibility = View.VISIBLE
            ViewHelper.setHtmlText(requireContext(), legalDescription!!, groupJson?.optString("descriptionLegal"))
        } else {
            val groupDesc: String? = groupJson?.optString("description")

            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(groupDesc)) {
                categoryDescription!!.visibility = View.VISIBLE
            }

            ViewHelper.setHtmlText(requireContext(), categoryDescription!!, groupDesc)
            // Makes the description's links clickable; onKey's up and down handling steps the
            // selection through the ClickableSpan ranges of this text.
            categoryDescription?.setMovementMethod(LinkMovementMethod.getInstance())
        }

        // Apply Partners and Policy Buttons Text
        partnersButton!!.text = groupProperty?.uiConfig?.T?.a?.text

        policyButton!!.text = groupProperty?.uiConfig?.S?.a?.text
        partnersCard!!.visibility = View.GONE
        policyCard!!.visibility = View.GONE
        // Partners card only for IAB purposes and policy card only for groups with illustrations,
        // each also needing non-empty button text.
        if (groupDetails?.isIabPurpose!! && !groupProperty?.uiConfig?.T?.a?.text.isNullOrEmpty()) {
            partnersCard!!.visibility = View.VISIBLE
        }
        if (groupDetails?.hasIllustrations!! && !groupProperty?.uiConfig?.S?.a?.text.isNullOrEmpty()) {
            policyCard!!.visibility = View.VISIBLE
        }

        // update dividers visibility
        updateDividerVisibility()

        val uiProps = uiProperties!!
        // Kept in the field because onFocusChange restores it as the card background when a card
        // loses focus.
        backgroundColor = KeyEventHelper.normalizeColor(uiProps.a!!)
        // --- Colors ---
        val color = if (!uiProps.A.textColor.isNullOrEmpty()) uiProps.A.textColor!! else "#696969"

        categoryDescription?.setTextColor(Color.parseColor(color))
        categoryTitle?.setTextColor(Color.parseColor(color))
        detailLayout?.setBackgroundColor(Color.parseColor(backgroundColor))
        subgroupDivider?.setBackgroundColor(Color.parseColor(color))
        buttonsDivider?.setBackgroundColor(Color.parseColor(color))
        subgroupTitle?.setTextColor(Color.parseColor(color))
        legalDescription?.setTextColor(Color.parseColor(color))
        // Apply Button Properties
        KeyEventHelper.applyButtonFocus(
            false, partnersButton, uiProps.N
        )

        KeyEventHelper.applyButtonFocus(
            false, policyButton, uiProps.N
        )

        KeyEventHelper.applyButtonFocus(
            false, sdkListButton, uiProps.N
        )
        // Starts with the unfocused colors; onFocusChange switches to N's focused colors while a
        // card holds focus.
        applyToggleColors(color, backgroundColor)
        applyLegIntColors(color, backgroundColor)

        // Pair-mode state from the stored consent: only 1 checks the on box; 0, -1 or any other
        // value checks the off box.
        val status = sdk!!.getPurposeConsentLocal(groupJson!!.optString("id"))
        if (status == 1) {
            consentOnCheckBox!!.isChecked = true
            consentOffCheckBox!!.isChecked = false
        } else {
            consentOffCheckBox!!.isChecked = true
            consentOnCheckBox!!.isChecked = false
        }

        val details = groupDetails!!
        val showOnCard = details.hasConsentStatus
        val isAlwaysActive = details.isAlwaysActive
        val showSubgroups = details.hasSubgroups

        if (showSubgroups && groupJson != null) {
            groupJson!!.optJSONArray("children")
        }
        var defaultTextColor: String? =
            if (!uiProperties?.A?.textColor.isNullOrEmpty()) uiProperties?.A?.textColor else "#696969"

        // Handle Partners List link
        if (groupJson != null && groupJson!!.optBoolean("IS_PARTNERS_LINK")) {
            consentOnCard!!.visibility = View.GONE
            consentOffCard!!.visibility = View.GONE
            dsIdLayout!!.visibility = View.GONE
            partnersLayout!!.visibility = View.VISIBLE
            iabVendorButton!!.text = uiProperties?.T?.a?.text
            vendorCountText!!.visibility = View.GONE
            qrCodeLayout?.visibility = View.GONE
            categoryDescription?.visibility = View.GONE
            buttonsDivider?.visibility = View.GONE

            vendorListDesc!!.setTextColor(Color.parseColor(defaultTextColor))
            iabVendorArrow!!.drawable.setTint(Color.parseColor(defaultTextColor))
            googleVendorArrow!!.drawable.setTint(Color.parseColor(defaultTextColor))
            if (!uiProperties?.o.isNullOrEmpty()) {
                googleVendorButton!!.visibility = View.VISIBLE
                googleVendorButton!!.text = uiProperties?.o
                googleVendorLayout!!.visibility = View.VISIBLE
            } else {
                googleVendorLayout!!.visibility = View.GONE
                googleVendorButton!!.visibility = View.GONE
            }
            policyCard!!.visibility = View.GONE
            sdkListCard!!.visibility = View.GONE

            // Apply Button properties
            KeyEventHelper.applyButtonProperty(
                uiProperties?.N!!, iabVendorButton!!
            )

            KeyEventHelper.applyButtonProperty(
                uiProperties?.N!!, googleVendorButton!!
            )

            // Hides the vendor list description when it has no text.
            if (vendorListDesc?.text.isNullOrEmpty()) {
                vendorListDesc?.visibility = View.GONE
            }
        } else if (groupJson!!.optBoolean("isAlertNotice")) {
            consentOnCard!!.visibility = View.GONE
            consentOffCard!!.visibility = View.GONE
            vendorCountText!!.visibility = View.GONE
            sdkListCard!!.visibility = View.GONE
            updateDividerVisibility()
            if (defaultTextColor.isNullOrEmpty()) {
                defaultTextColor = "#696969"
            }
            // Show DS Id section if enabled
            if (java.lang.Boolean.parseBoolean(uiProperties!!.X)) {
                applyTextProperty(dsIdTitle!!, uiProperties!!.B)
                applyTextProperty(dsId!!, uiProperties!!.C)
                applyTextProperty(timeStampTitle!!, uiProperties!!.D)
                applyTextProperty(timeStampText!!, uiProperties!!.E)
                applyTextProperty(dsIdDescription!!, uiProperties!!.G)
                dsIdDivider!!.setBackgroundColor(Color.parseColor(defaultTextColor))
            } else {
                dsIdLayout!!.visibility = View.GONE
            }

            val policyLink = uiProperties!!.S
            val policyUrl = policyLink.b
            val policyText = policyLink.a.text
            // The QR code is shown only when all three conditions hold. Otherwise the
            // description's down focus goes to the first of accept, reject and confirm whose visibility
            // value is 0, falling back to confirm.
            if (com.lansano.otpublishers.headless.Internal.Helper.UIPropertyHelper.isTrue(policyLink.d)
                && !com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(policyUrl)
                && com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.canShowScreen(activity, "OT_PC_DETAILS")
            ) {
                qrCodeLayout!!.visibility = View.VISIBLE
                try {
                    // An exception while drawing the QR code is logged and leaves the layout
                    // visible with whatever was set before the error.
                    OTQRCodeUtils.b(policyUrl!!, requireActivity(), groupProperty?.uiConfig?.a, defaultTextColor, qrCodeImage)
                    ViewHelper.setHtmlText(fragmentContext!!, qrCodeText!!, policyText)
                    qrCodeText!!.setTextColor(Color.parseColor(defaultTextColor))
                    qrCodeDivider!!.setBackgroundColor(Color.parseColor(defaultTextColor))
                    // The content description is v with <X> replaced by the displayed QR text.
                    // Example: v "Scan <X>" with text "Policy" gives "Scan Policy". A null v
                    // leaves the description null.
                    val qrDescription = uiProperties?.v?.replace("<X>", qrCodeText?.text.toString(), false)
                    qrCodeLayout!!.contentDescription = qrDescription
                } catch (e: Exception) {
                    OTLogger.h(tag, "Exception while rendering QR code,$e")
                }
            } else {
                qrCodeLayout!!.visibility = View.GONE
                if (uiProperties!!.L.visibility == 0) {
                    categoryDescription!!.nextFocusDownId = R.id.tv_btn_accept_pc
                } else if (uiProperties!!.M.visibility == 0) {
                    categoryDescription!!.nextFocusDownId = R.id.tv_btn_reject_pc
                } else {
                    categoryDescription!!.nextFocusDownId = R.id.tv_btn_confirm
                }
                val ctx = requireContext()
                val accessibilityManager =
                    ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (accessibilityManager.isEnabled) {
                    if ((ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
                    }
                }
            }
        } else {
            // Regular group: a consentToggleStatus of -1 hides the card pair, and any other value
            // shows it, including 0 when the key is missing. Example: -1 gives GONE, 1 gives
            // VISIBLE.
            dsIdLayout!!.visibility = View.GONE
            val consentToggleStatus = groupJson?.optInt("consentToggleStatus")
            val allowStatusModification = consentToggleStatus != -1
            val leftGroupsVisibility =
                if (allowStatusModification) View.VISIBLE else View.GONE
            // This rule covers only the pair mode outside always-active groups; the steps below
            // handle the rest.
            if (!useConsentToggle && !isAlwaysActive) {
                consentOnCard!!.visibility = leftGroupsVisibility
                consentOffCard!!.visibility = leftGroupsVisibility
            }
            // Always-active groups and groups with details.hasConsentStatus show the on card even when the check
            // above hid it.
            if (isAlwaysActive || showOnCard) {
                consentOnCard!!.visibility = View.VISIBLE
            }
            // For IAB purposes the off card appears when the group has a legitimate-interest
            // status, whatever the rule above set.
            if (details.isIabPurpose) {
                if (showOnCard) {
                    consentOnCard!!.visibility = View.VISIBLE
                }
                if (details.hasLegIntStatus) {
                    consentOffCard!!.visibility = View.VISIBLE
                }
            }
            // The SDK list card needs both the showsSdkListLink and listsSdks flags.
            sdkListCard!!.visibility =
                if (details.showsSdkListLink && details.listsSdks) View.VISIBLE else View.GONE

            /*
                Show Sdk List Link Button
            */
            sdkListButton!!.text = groupProperty?.uiConfig?.U?.a?.text

            // Vendor count visibility is derived again here, from vendorsLinkedInfo alone.
            vendorCountText!!.visibility = View.GONE
            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(groupJson?.optString("vendorsLinkedInfo"))) {
                vendorCountText?.visibility = View.VISIBLE
            }
            partnersArrow!!.drawable.setTint(Color.parseColor(defaultTextColor))
            sdkListArrow!!.drawable.setTint(Color.parseColor(defaultTextColor))
            policyArrow!!.drawable.setTint(Color.parseColor(defaultTextColor))
            updateDividerVisibility()
        }

        // Show the always active status instead of the consent toggles
        if (groupDetails!!.isAlwaysActive) {
            val categoryProperties: PreferenceCenterProperty = uiProperties!!
            consentOnCard!!.visibility = View.GONE
            consentOffCard!!.visibility = View.GONE
            val toggleItemText =
                categoryProperties.J.text
            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(toggleItemText)) {
                alwaysActiveText?.visibility = View.VISIBLE
                alwaysActiveText?.text = toggleItemText
                val alwaysActiveColor: String? =
                    groupProperty?.uiConfig?.J?.textColor
                val textColor: String =
                    if (alwaysActiveColor.isNullOrEmpty()) "#696969" else alwaysActiveColor

                alwaysActiveText?.setTextColor(Color.parseColor(textColor))
                alwaysActiveText?.isFocusableInTouchMode = true
                alwaysActiveText?.isFocusable = true
                alwaysActiveText?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
        // Consent toggle UI for groups that are not alert notices
        else {
            // Toggle mode hides the pair's checkboxes and uses consentCheckBox and liCheckBox
            // instead; alert notices keep their cards hidden.
            val isAlertNotice = groupJson?.optBoolean("isAlertNotice") ?: false
            if (useConsentToggle && !isAlertNotice) {
                OTLogger.c(3, tag, "Showing Consent Toggle UI")
                consentOnCheckBox?.visibility = View.GONE
                consentOffCheckBox?.visibility = View.GONE
                // consentLabel when toggleEnabled, consentToggleText otherwise.
                groupStatusOn?.let { view ->
                    val statusOnText = if (purposeData?.toggleEnabled == true) {
                        purposeData?.consentLabel
                    } else purposeData?.consentToggleText
                    view.text = statusOnText
                }
                groupStatusOff?.let { view ->
                    view.text = purposeData?.legitInterestLabel
                }
                // Show the leg int toggle only when the group has a leg int status
                val groupIdInQuestion = groupJson?.optString("id") ?: ""
                val legIntValue = sdk?.getPurposeLegitInterestLocal(groupIdInQuestion)
                // Example: legIntStatus 0 or 1 gives VISIBLE; -1, any lower value or a missing key
                // gives GONE.
                val showLegInt =
                    groupJson?.let { json ->
                        if (json.has("legIntStatus") && json.optInt(
                                "legIntStatus",
                                -1
                            ) > -1
                        ) View.VISIBLE else View.GONE
                    } ?: View.GONE

                consentOffCard?.visibility = showLegInt
                liCheckBox?.visibility = showLegInt
                consentCheckBox?.visibility = View.VISIBLE

                // Restore checked states
                legIntValue?.let {
                    if (showLegInt == View.VISIBLE) {
                        liCheckBox?.isChecked = it == 1
                    }
                    if (groupJson != null) {
                        val groupId = groupJson!!.optString("id")
                        if (groupId != null) {
                            sdk?.let { sdkInstance ->
                                val consentValue = sdkInstance.getPurposeConsentLocal(groupId)
                                consentCheckBox?.isChecked = consentValue == 1
                            }
                        }
                    }
                }
            }
        }

        // Subgroup list: present only when the group has subgroups; otherwise the list and its
        // divider are hidden.
        subgroupTitle?.visibility = View.GONE
        subgroupDivider!!.visibility = partnersCard?.visibility!!
        if (groupDetails!!.hasSubgroups) {
            val children = groupJson!!.optJSONArray("children")
            // The fragment is the adapter's callback, so row changes return through
            // onConsentUpdated and recompute the parent.
            subgroupAdapter = if (children != null) {
                PurposeListAdapter(
                    children,
                    requireContext(),
                    sdk!!,
                    this,
                    purposeData!!,
                    isMobileLayout
                )
            } else null
            subgroupList!!.adapter = subgroupAdapter
            subgroupTitle!!.text = purposeData?.subgroupTitle
            if (com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper.isTelevision(requireContext())) {
                subgroupTitle?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
            subgroupTitle!!.visibility = View.VISIBLE
            subgroupDivider!!.visibility = View.VISIBLE
        } else {
            subgroupDivider!!.visibility = View.GONE
            subgroupList!!.visibility = View.GONE
        }
    }

    /**
     * TV layout: right focus goes to the shared focus target, or tv_btn_confirm when that is -1.
     * Mobile layout: right focus points at the view itself, so pressing right stays put.
     */
    fun setFocusTarget(view: View) {
        if (!isMobileLayout) {
            val focusId = com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.focusTarget()
            FocusNavigationHelper.setNextFocusRight(if (focusId == -1) R.id.tv_btn_confirm else focusId, view)
            return
        }
        FocusNavigationHelper.setNextFocusRight(view.id, view)
    }

    /**
     * Collects the ids whose SDKs are listed: the group itself when its firstPartyCookies array is
     * non-empty, and each child that is not an IAB purpose and has showSDKListLink. Example:
     * parent P with cookies and children A (showSDKListLink) and B (isIabPurpose) give [P, A],
     * passed as the ArrayList.toString text "[P, A]".
     */
    fun launchSdkList() {
        if (sdkListLaunching) {
            OTLogger.c(3, logTag, "SDK list launch already in progress, ignoring duplicate request")
            return
        }
        sdkListLaunching = true
        val groupIds = ArrayList<String>()
        if (!JsonArrayUtils.isEmpty(groupJson!!.optJSONArray("firstPartyCookies"))) {
            groupIds.add(groupJson!!.optString("id"))
        }
        val group = groupJson
        val children = if (group?.optJSONArray("children") != null && group.optJSONArray("children")!!.length() > 0) {
            group.optJSONArray("children")
        } else null
        if (children != null) {
            for (index in 0 until children.length()) {
                val child = children.optJSONObject(index)
                if (!child.optBoolean("isIabPurpose") && child.optBoolean("showSDKListLink")) {
                    groupIds.add(child.optString("id"))
                }
            }
        }
        // The parent's state and focused button are set even when an SDK list is already showing,
        // in which case no second one opens. Without parent.sdk no fragment is created.
        val parent = fragmentListener?.callback
        if (parent != null) {
            parent.currentState = 6
            parent.setFocusedButton(1)
            val existing = parent.childFragmentManager.findFragmentByTag("OT_SDK_LIST")
            if (existing != null && existing.isAdded) {
                OTLogger.c(3, "OTCMP", "SDK list fragment already showing, ignoring duplicate request")
            } else {
                if (parent.eventDispatcher != null) {
                    com.lansano.otpublishers.headless.UI.Helper.ViewHelper.sendEvent(
                        com.lansano.otpublishers.headless.Internal.Event.OTEvent(25), parent.eventListener
                    )
                }
                val sdkInstance = parent.sdk
                // The SDK list of the preference centre (UI.fragment.SdkListFragment) lists the groups named in
                // OT_GROUP_ID_LIST, with the always-active text and the SDK-level opt-out setting.
                val sdkListFragment: com.lansano.otpublishers.headless.UI.fragment.SdkListFragment?
                if (sdkInstance != null) {
                    val configuration = parent.otConfig
                    sdkListFragment = com.lansano.otpublishers.headless.UI.fragment.SdkListFragment()
                    val arguments = Bundle()
                    arguments.putString("TV_PC_CONTENT", "OT_SDK_LIST")
                    arguments.putString("OT_GROUP_ID_LIST", groupIds.toString())
                    arguments.putString("sdkLevelOptOutShow", uiProperties?.i)
                    arguments.putString("ALWAYS_ACTIVE_TEXT", uiProperties?.J?.text)
                    arguments.putString("ALWAYS_ACTIVE_TEXT_COLOR", uiProperties?.J?.textColor)
                    sdkListFragment.arguments = arguments
                    sdkListFragment.sdk = sdkInstance
                    sdkListFragment.configuration = configuration
                } else {
                    sdkListFragment = null
                }
                sdkListFragment?.show(parent.childFragmentManager, "OT_SDK_LIST")
            }
        }
        // Clears the debounce flag after 500 ms; a call before then is ignored.
        view?.postDelayed({ sdkListLaunching = false }, 500L)
    }

    /**
     * Builds id to type for the vendor list: the group itself unless its type is IAB2_STACK or
     * IAB2V2_STACK, and each child with isIabPurpose. Example: a stack whose IAB children are C1
     * and C2 maps only C1 and C2 to their types. An id repeated among children keeps the last
     * type.
     */
    fun launchVendorList() {
        if (vendorListLaunching) {
            OTLogger.c(3, logTag, "Vendor list launch already in progress, ignoring duplicate request")
            return
        }
        vendorListLaunching = true
        val vendorGroups = HashMap<String, String>()
        if (groupJson?.optString("type") != "IAB2_STACK" && groupJson?.optString("type") != "IAB2V2_STACK") {
            vendorGroups[groupJson!!.optString("id")] = groupJson!!.optString("type")
        }
        val group = groupJson
        val children = if (group?.optJSONArray("children") != null && group.optJSONArray("children")!!.length() > 0) {
            group.optJSONArray("children")
        } else null
        if (children != null) {
            for (index in 0 until children.length()) {
                val child = children.optJSONObject(index)
                if (child.optBoolean("isIabPurpose")) {
                    vendorGroups[child.optString("id")] = child.optString("type")
                }
            }
        }
        // The parent moves to state 4 and opens the list with these groups; with no callback
        // nothing opens, but the debounce still runs.
        val parent = fragmentListener?.callback
        if (parent != null) {
            parent.currentState = 4
            parent.setFocusedButton(1)
            parent.showVendorList(vendorGroups, true, false)
        }
        view?.postDelayed({ vendorListLaunching = false }, 500L)
    }

    /**
     * Gives first focus by priority: IAB vendor button on a partners-link page, then the consent
     * card, the legitimate-interest card, the description and the first subgroup row, each only
     * when visible. The chosen view's up focus points to closeViewIdForUpFocus in mobile layout,
     * or to itself otherwise, unless accessibility is on, the UI mode is television and
     * Build.MANUFACTURER matches one specific vendor string; then up focus is left untouched.
     */
    fun requestInitialFocus() {
        val isPartnersLink = groupJson!!.optBoolean("IS_PARTNERS_LINK")
        if (isPartnersLink) {
            val ctx = requireContext()
            val accessibilityManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (!(accessibilityManager.isEnabled
                        && (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                        && Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            ) {
                iabVendorButton?.let {
                    val upId = closeViewIdForUpFocus
                    it.nextFocusUpId = if (isMobileLayout && upId != null) upId else it.id
                }
            }
            iabVendorButton?.let {
                it.requestFocus()
                return
            }
        } else if (consentOnCard!!.visibility == View.VISIBLE) {
            val ctx = requireContext()
            val accessibilityManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (!(accessibilityManager.isEnabled
                        && (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                        && Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            ) {
                consentOnCard?.let {
                    val upId = closeViewIdForUpFocus
                    it.nextFocusUpId = if (isMobileLayout && upId != null) upId else it.id
                }
            }
            consentOnCard?.let {
                it.requestFocus()
                return
            }
        } else if (consentOffCard!!.visibility == View.VISIBLE) {
            val ctx = requireContext()
            val accessibilityManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (!(accessibilityManager.isEnabled
                        && (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                        && Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            ) {
                consentOffCard?.let {
                    val upId = closeViewIdForUpFocus
                    it.nextFocusUpId = if (isMobileLayout && upId != null) upId else it.id
                }
            }
            consentOffCard?.let {
                it.requestFocus()
                return
            }
        } else if (categoryDescription!!.visibility == View.VISIBLE) {
            val ctx = requireContext()
            val accessibilityManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled
                && (ctx.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                && Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
            ) {
                categoryDescription!!.requestFocus()
                return
            }
            val upId = closeViewIdForUpFocus
            val focusUpId = if (isMobileLayout && upId != null) upId else R.id.tv_category_title
            categoryTitle?.nextFocusUpId = focusUpId
            categoryTitle?.isFocusableInTouchMode = true
            categoryDescription?.nextFocusUpId = focusUpId
            categoryDescription!!.requestFocus()
            return
        } else if (groupDetails != null && groupDetails!!.hasSubgroups) {
            val list = subgroupList
            if (list != null) {
                list.children.first().requestFocus()
                return
            }
        }
    }

    /**
     * The divider above the buttons shows while any of the partners, policy or SDK list cards is
     * visible.
     */
    fun updateDividerVisibility() {
        val anyButtonVisible = partnersCard?.visibility == View.VISIBLE
                || policyCard?.visibility == View.VISIBLE
                || sdkListCard?.visibility == View.VISIBLE
        buttonsDivider?.visibility = if (anyButtonVisible) View.VISIBLE else View.GONE
    }

    /**
     * Both adapter callbacks are forwarded to fragmentListener; clearing a selection is sent as
     * code 24.
     */
    override fun onSelectionCleared() {
        fragmentListener?.J(24)
    }

    override fun onItemSelected(keyCode: Int) {
        fragmentListener?.J(keyCode)
    }

    /**
     * type 1 is consent, 2 legitimate interest and 3 both; other values are ignored. After a
     * consent change every row is redrawn, because the parent's recomputed state can change what
     * the rows show.
     */
    override fun onConsentUpdated(type: Int, consentChecked: Boolean, legIntChecked: Boolean) {
        if (type == 1) {
            updateParentConsent(consentChecked)
            subgroupAdapter?.let { adapter ->
                adapter.notifyItemRangeChanged(0, adapter.items.length())
            }
        } else if (type == 2) {
            updateParentLegInt(legIntChecked)
        } else if (type == 3) {
            updateParentConsent(consentChecked)
            updateParentLegInt(legIntChecked)
            subgroupAdapter?.let { adapter ->
                adapter.notifyItemRangeChanged(0, adapter.items.length())
            }
        }
    }

    /**
     * fragmentContext is captured here, before onCreateView, for the helpers that need a context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        // With shouldUseOTTheme the layout is inflated through a themed inflater from
        // OTThemeHelper; both paths use the same layout.
        val view: View = if (OTInternalUtils.shouldUseOTTheme(ctx)) {
            OTThemeHelper.getOTView(
                ctx,
                com.dranotix.tickets.R.style.Theme_AppCompat_Light_NoActionBar,
                inflater
            ).inflate(R.layout.ot_pc_groupdetail_tv, container, false)
        } else {
            inflater.inflate(R.layout.ot_pc_groupdetail_tv, container, false)
        }
        scrollView = view.findViewById(R.id.grp_detail_scrollview)
        dsIdLayout = view.findViewById(R.id.tv_dsid_layout)
        dsIdTitle = view.findViewById(R.id.tv_dsid_title)
        dsId = view.findViewById(R.id.tv_dsid)
        timeStampTitle = view.findViewById(R.id.tv_timestamp_title)
        timeStampText = view.findViewById(R.id.tv_timestamp)
        dsIdDescription = view.findViewById(R.id.tv_dsid_description)
        dsIdDivider = view.findViewById(R.id.tv_dsid_divider)
        val layout = view.findViewById<LinearLayout>(R.id.tv_grp_detail_lyt)
        detailLayout = layout
        // TV layout keeps ot_tv_margin_secondary at the end; mobile layout uses no end margin.
        if (layout != null) {
            val params = layout.layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginEnd =
                if (!isMobileLayout) resources.getDimensionPixelSize(R.dimen.ot_tv_margin_secondary) else 0
            layout.setLayoutParams(params)
        }
        // Each findViewById result is dereferenced with !!, so the layout must contain every one
        // of these ids. Views join focusableViews in page order; buttonsDivider and the DS ID
        // views are not added.
        focusableViews.add(detailLayout!!)
        focusableViews.add(view.findViewById<RelativeLayout>(R.id.ot_tv_pc_detail_parent_lyt)!!)
        categoryTitle = view.findViewById(R.id.tv_category_title)
        focusableViews.add(categoryTitle!!)
        vendorCountText = view.findViewById(R.id.tv_vendor_count)
        focusableViews.add(vendorCountText!!)
        partnersLayout = view.findViewById(R.id.tv_partners_layout)
        focusableViews.add(partnersLayout!!)
        vendorListDesc = view.findViewById(R.id.tv_vl_desc)
        focusableViews.add(vendorListDesc!!)
        iabVendorButton = view.findViewById(R.id.tv_btn_iab_vendor)
        focusableViews.add(iabVendorButton!!)
        iabVendorArrow = view.findViewById(R.id.ot_iab_vendor_arrow_right)
        focusableViews.add(iabVendorArrow!!)
        googleVendorLayout = view.findViewById(R.id.ot_google_vendor_layout)
        focusableViews.add(googleVendorLayout!!)
        googleVendorButton = view.findViewById(R.id.tv_btn_google_vendor)
        focusableViews.add(googleVendorButton!!)
        googleVendorArrow = view.findViewById(R.id.tv_btn_google_vendor_arrow)
        focusableViews.add(googleVendorArrow!!)
        consentOnCard = view.findViewById(R.id.tv_sg_card_on)
        focusableViews.add(consentOnCard!!)
        groupStatusOn = view.findViewById(R.id.group_status_on_tv)
        focusableViews.add(groupStatusOn!!)
        alwaysActiveText = view.findViewById(R.id.always_active_status_iab)
        focusableViews.add(alwaysActiveText!!)
        consentCheckBox = view.findViewById(R.id.tv_consent_cb)
        focusableViews.add(consentCheckBox!!)
        consentOnCheckBox = view.findViewById(R.id.tv_consent_on_cb)
        focusableViews.add(consentOnCheckBox!!)
        consentOffCard = view.findViewById(R.id.tv_sg_card_off)
        focusableViews.add(consentOffCard!!)
        groupStatusOff = view.findViewById(R.id.group_status_off_tv)
        focusableViews.add(groupStatusOff!!)
        liCheckBox = view.findViewById(R.id.tv_li_cb)
        focusableViews.add(liCheckBox!!)
        consentOffCheckBox = view.findViewById(R.id.tv_consent_off_cb)
        focusableViews.add(consentOffCheckBox!!)
        categoryDescription = view.findViewById(R.id.tv_category_desc)
        focusableViews.add(categoryDescription!!)
        qrCodeLayout = view.findViewById(R.id.tv_qr_code)
        focusableViews.add(qrCodeLayout!!)
        qrCodeDivider = view.findViewById(R.id.ot_qr_code_tv_div)
        focusableViews.add(qrCodeDivider!!)
        qrCodeText = view.findViewById(R.id.tv_qr_code_text)
        focusableViews.add(qrCodeText!!)
        qrCodeImage = view.findViewById(R.id.qrcode_img_tv)
        focusableViews.add(qrCodeImage!!)
        buttonsDivider = view.findViewById(R.id.ot_desc_buttons_divider)
        partnersCard = view.findViewById(R.id.card_list_of_partners)
        focusableViews.add(partnersCard!!)
        partnersButton = view.findViewById(R.id.list_of_partners_tv)
        focusableViews.add(partnersButton!!)
        partnersArrow = view.findViewById(R.id.ot_list_of_partners_arrow)
        focusableViews.add(partnersArrow!!)
        policyCard = view.findViewById(R.id.card_list_of_policy_link)
        focusableViews.add(policyCard!!)
        policyButton = view.findViewById(R.id.list_of_policy_link_tv)
        focusableViews.add(policyButton!!)
        policyArrow = view.findViewById(R.id.ot_list_of_policy_arrow)
        focusableViews.add(policyArrow!!)
        sdkListCard = view.findViewById(R.id.card_list_of_sdks)
        focusableViews.add(sdkListCard!!)
        sdkListButton = view.findViewById(R.id.list_of_sdks_tv)
        focusableViews.add(sdkListButton!!)
        sdkListArrow = view.findViewById(R.id.ot_sdk_list_arrow)
        focusableViews.add(sdkListArrow!!)
        subgroupDivider = view.findViewById(R.id.ot_grp_dtl_sg_div)
        focusableViews.add(subgroupDivider!!)
        subgroupTitle = view.findViewById(R.id.subgroup_list_title)
        focusableViews.add(subgroupTitle!!)
        subgroupList = view.findViewById(R.id.tv_subgroup_list)
        focusableViews.add(subgroupList!!)
        legalDescription = view.findViewById(R.id.ot_iab_legal_desc_tv)
        focusableViews.add(legalDescription!!)
        descDummyFocusView = view.findViewById<View>(R.id.pc_groupdetail_bottom_spacer)!!
        focusableViews.add(descDummyFocusView)
        subgroupList!!.setHasFixedSize(true)
        subgroupList!!.layoutManager = LinearLayoutManager(activity)
        // Cards get key and focus handling, the buttons and descriptions key handling, and most
        // buttons focus handling for colors; views not listed here keep default key handling.
        liCheckBox!!.setOnCheckedChangeListener(GroupLegitInterestToggleListener(this))
        consentOnCard!!.setOnKeyListener(this)
        consentOffCard!!.setOnKeyListener(this)
        consentOnCard!!.onFocusChangeListener = this
        consentOffCard!!.onFocusChangeListener = this
        partnersButton!!.setOnKeyListener(this)
        partnersButton!!.onFocusChangeListener = this
        policyButton!!.setOnKeyListener(this)
        policyButton!!.onFocusChangeListener = this
        sdkListButton!!.setOnKeyListener(this)
        sdkListButton!!.onFocusChangeListener = this
        legalDescription!!.setOnKeyListener(this)
        categoryDescription!!.setOnKeyListener(this)
        categoryTitle!!.setOnKeyListener(this)
        categoryTitle!!.onFocusChangeListener = this
        iabVendorButton!!.setOnKeyListener(this)
        iabVendorButton!!.onFocusChangeListener = this
        googleVendorButton!!.onFocusChangeListener = this
        googleVendorButton!!.setOnKeyListener(this)
        vendorListDesc!!.setOnKeyListener(this)
        detailLayout!!.setOnKeyListener(this)
        vendorListDesc!!.onFocusChangeListener = this
        qrCodeLayout!!.setOnKeyListener(this)
        vendorCountText!!.setOnKeyListener(this)
        descDummyFocusView.setOnKeyListener(this)
        // On devices where DeviceUtils asks for it, every page view sends right to the shared
        // target and left to pc_focus_redirector. The DS ID views are done separately because they
        // are not in focusableViews.
        if (DeviceUtils.shouldRedirectFocus(requireContext())) {
            for (focusView in focusableViews) {
                setFocusTarget(focusView)
            }
            for (focusView in focusableViews) {
                FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, focusView)
            }
            setFocusTarget(dsIdLayout!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, dsIdLayout!!)
            setFocusTarget(dsIdTitle!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, dsIdTitle!!)
            setFocusTarget(dsId!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, dsId!!)
            setFocusTarget(timeStampTitle!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, timeStampTitle!!)
            setFocusTarget(timeStampText!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, timeStampText!!)
            setFocusTarget(dsIdDivider!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, dsIdDivider!!)
            setFocusTarget(dsIdDescription!!)
            FocusNavigationHelper.setNextFocusLeft(R.id.pc_focus_redirector, dsIdDescription!!)
        }
        // Order matters: up focus is set before binding, binding then decides visibility, and the
        // close-button check after it can make the title its own up target.
        applyUpFocusToFirstElement()
        isTablet = com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper.isTelevision(requireContext())
        bindGroupDetails()
        val data = purposeData
        if (data != null) {
            val closeButton = data.uiConfig.O
            // When the close button config has f and h.c equal to 8 and g false, up from the title
            // stays on the title.
            if (closeButton != null && closeButton.f == 8 && !closeButton.g && closeButton.h.c == 8) {
                categoryTitle?.nextFocusUpId = R.id.tv_category_title
            }
        }
        return view
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Unfocused text color with the usual #696969 fallback. The focused paths dereference N's
        // colors with !!, so they must be set whenever a card can take focus.
        val color = if (!uiProperties?.A?.textColor.isNullOrEmpty()) uiProperties?.A?.textColor!! else "#696969"
        // The checkboxes are announced only while their card has focus. Focus colors come from N.focusedTextColor
        // (text) and N.focusedBackgroundColor (background), and losing focus restores the unfocused colors.
        if (v.id == R.id.tv_sg_card_on) {
            if (hasFocus) {
                consentOnCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                consentCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                val focusedTextColor = uiProperties?.N?.focusedTextColor!!
                val focusedBackgroundColor = uiProperties?.N?.focusedBackgroundColor!!
                applyToggleColors(focusedTextColor, focusedBackgroundColor)
            } else {
                consentOnCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                consentCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                applyToggleColors(color, backgroundColor)
            }
        }
        if (v.id == R.id.tv_sg_card_off) {
            if (hasFocus) {
                consentOffCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                liCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                val focusedTextColor = uiProperties?.N?.focusedTextColor!!
                val focusedBackgroundColor = uiProperties?.N?.focusedBackgroundColor!!
                applyLegIntColors(focusedTextColor, focusedBackgroundColor)
            } else {
                consentOffCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                liCheckBox?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                applyLegIntColors(color, backgroundColor)
            }
        }
        // Button focus styling is left to KeyEventHelper.applyButtonFocus with N's settings.
        if (v.id == R.id.list_of_partners_tv) {
            KeyEventHelper.applyButtonFocus(hasFocus, partnersButton, uiProperties?.N)
        }
        if (v.id == R.id.list_of_policy_link_tv) {
            KeyEventHelper.applyButtonFocus(hasFocus, policyButton, uiProperties?.N)
        }
        if (v.id == R.id.list_of_sdks_tv) {
            KeyEventHelper.applyButtonFocus(hasFocus, sdkListButton, uiProperties?.N)
        }
        if (v.id == R.id.tv_btn_google_vendor) {
            KeyEventHelper.applyButtonFocus(hasFocus, googleVendorButton, uiProperties?.N!!)
        }
        if (v.id == R.id.tv_btn_iab_vendor) {
            KeyEventHelper.applyButtonFocus(hasFocus, iabVendorButton, uiProperties?.N!!)
        }
    }

    /**
     * Returns true when the key is consumed. Descriptions handle up and down themselves to step
     * through links and scroll; every other view maps the key through
     * KeyEventHelper.getNavigationKey and reacts to codes 21, 22, 24 and 26, plus the back key.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val id = view.id
        val isDescription = id == R.id.tv_category_desc || id == R.id.ot_iab_legal_desc_tv
        if (isDescription && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Only ACTION_DOWN acts; the matching ACTION_UP is consumed so the default focus
            // search does not run on release.
            if (event.action != KeyEvent.ACTION_DOWN) {
                return true
            }
            val textView = view as TextView
            val scroll = scrollView
            if (scroll != null) {
                val text = textView.text
                if (text is Spannable) {
                    val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
                    if (spans.isNotEmpty()) {
                        // Links are visited in order of their start. The next link is the first
                        // one starting after the current selection end; with no selection (-1) it
                        // is the first link. Example: links at 10 and 40 with the selection ending
                        // at 15 select the link at 40.
                        val sortedSpans = spans.sortedWith(SpanStartComparator<ClickableSpan>(text))
                        val selectionEnd = Selection.getSelectionEnd(text)
                        for (span in sortedSpans) {
                            val spanStart = text.getSpanStart(span)
                            if (selectionEnd >= 0 && spanStart <= selectionEnd) {
                                continue
                            }
                            // Move the selection to the next link and scroll it into view
                            Selection.setSelection(text, spanStart, text.getSpanEnd(span))
                            val layout = textView.layout
                            if (layout != null) {
                                val spanBottom = textView.top + layout.getLineBottom(layout.getLineForOffset(spanStart))
                                val currentScroll = scrollView
                                if (currentScroll != null) {
                                    // Scrolls only when the link's line bottom is below the
                                    // visible area, adding 20 px of margin. Example: height 400,
                                    // scrollY 100 and line bottom 600 scroll by 120.
                                    if (spanBottom > currentScroll.height + currentScroll.scrollY) {
                                        currentScroll.smoothScrollBy(
                                            0,
                                            spanBottom - (currentScroll.height + currentScroll.scrollY) + 20
                                        )
                                        return true
                                    }
                                    return true
                                }
                            }
                            return true
                        }
                    }
                }
                // After the last link, scrolls down in steps of at most half the viewport.
                // Example: height 400, scrollY 0 and bottom 1000 scroll by 200. A remainder of 2
                // px or less counts as fully visible.
                val bottom = textView.bottom
                val visibleBottom = scroll.height + scroll.scrollY
                if (bottom > visibleBottom + 2) {
                    scroll.smoothScrollBy(0, minOf(scroll.height / 2, bottom - visibleBottom))
                    return true
                }
                // Move the focus to the next visible focusable view below the description
                var index = focusableViews.indexOf(textView) + 1
                val size = focusableViews.size
                while (index < size) {
                    val candidate = focusableViews[index]
                    if (candidate != descDummyFocusView && candidate.visibility == View.VISIBLE && candidate.isFocusable) {
                        val parent = candidate.parent
                        if (parent !is ViewGroup || parent.visibility == View.VISIBLE) {
                            candidate.requestFocus()
                            return true
                        }
                    }
                    index++
                }
                // In mobile layout focus may leave for the shared focus target, or tv_btn_confirm
                // when that is -1, if it is visible.
                if (isMobileLayout) {
                    var focusId = com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.focusTarget()
                    if (focusId == -1) {
                        focusId = R.id.tv_btn_confirm
                    }
                    val rootView = textView.rootView
                    if (rootView != null) {
                        val target = rootView.findViewById<View>(focusId)
                        if (target != null && target.visibility == View.VISIBLE) {
                            target.requestFocus()
                            return true
                        }
                    }
                }
                // Nothing below can take focus, so down stays on the description.
                textView.nextFocusDownId = textView.id
                return true
            }
        } else if (isDescription && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return true
            }
            val textView = view as TextView
            val text = textView.text
            if (text is Spannable) {
                val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    // Links in reverse order of start; the previous link is the first one starting
                    // before the current selection start. With no selection, or the selection at
                    // 0, link stepping is skipped and the view scrolls instead.
                    val sortedSpans = spans.sortedWith(ReverseSpanStartComparator<ClickableSpan>(text))
                    val selectionStart = Selection.getSelectionStart(text)
                    if (selectionStart > 0) {
                        val previousSpan = sortedSpans.firstOrNull { text.getSpanStart(it) < selectionStart }
                        if (previousSpan != null) {
                            // Move the selection to the previous link and scroll it into view
                            val spanStart = text.getSpanStart(previousSpan)
                            Selection.setSelection(text, spanStart, text.getSpanEnd(previousSpan))
                            val layout = textView.layout
                            if (layout != null) {
                                val spanTop = textView.top + layout.getLineTop(layout.getLineForOffset(spanStart))
                                val scroll = scrollView
                                if (scroll != null && spanTop < scroll.scrollY) {
                                    // Scrolls so the link's line top sits 20 px below the visible
                                    // top.
                                    scroll.smoothScrollBy(0, spanTop - scroll.scrollY - 20)
                                    return true
                                }
                            }
                            return true
                        }
                    }
                }
            }
            val scroll = scrollView
            if (scroll != null) {
                val top = textView.top
                if (top < scroll.scrollY) {
                    // Scrolls up by at most half the viewport; once the description's top is
                    // visible, the method returns false and the default focus search handles up.
                    scroll.smoothScrollBy(0, -minOf(scroll.height / 2, scroll.scrollY - top))
                    return true
                }
            }
        } else {
            // Codes 22 and 24 are forwarded and consumed for every non-description view, before
            // any card or button handling.
            if (KeyEventHelper.getNavigationKey(keyCode, event) == 22) {
                fragmentListener?.J(22)
                return true
            }
            if (KeyEventHelper.getNavigationKey(keyCode, event) == 24) {
                fragmentListener?.J(24)
                return true
            }
            // Pair mode: code 21 on the on card gives consent and on the off card withdraws it;
            // nothing is written when the matching box is already checked, so repeated presses
            // send no new event.
            if (!useConsentToggle) {
                if (view.id == R.id.tv_sg_card_on && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                    if (!consentOnCheckBox!!.isChecked) {
                        updateGroupConsent(true)
                        consentOnCheckBox?.isChecked = true
                        consentOffCheckBox?.isChecked = false
                    }
                } else if (view.id == R.id.tv_sg_card_off && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                    if (!consentOffCheckBox!!.isChecked) {
                        updateGroupConsent(false)
                        consentOnCheckBox?.isChecked = false
                        consentOffCheckBox?.isChecked = true
                    }
                }
                ViewCompat.setAccessibilityDelegate(groupStatusOn!!, SecondNegatedCheckBoxAccessibilityDelegate(this))
                ViewCompat.setAccessibilityDelegate(groupStatusOff!!, ThirdNegatedCheckBoxAccessibilityDelegate(this))
                groupStatusOn!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            } else {
                // Toggle mode: code 21 on the on card flips consentCheckBox and writes the new
                // value. On the off card it only flips liCheckBox; this path makes no sdk call
                // itself, and liCheckBox carries the GroupLegitInterestToggleListener set in
                // onCreateView.
                if (view.id == R.id.tv_sg_card_on && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                    val checked = !consentCheckBox!!.isChecked
                    consentCheckBox?.isChecked = checked
                    updateGroupConsent(checked)
                    ViewCompat.setAccessibilityDelegate(groupStatusOn!!, CheckedStateInfoDelegate(checked))
                } else if (view.id == R.id.tv_sg_card_off && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                    liCheckBox?.let { it.isChecked = !it.isChecked }
                    ViewCompat.setAccessibilityDelegate(groupStatusOff!!, NegatedCheckBoxAccessibilityDelegate(this))
                }
                groupStatusOn?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
            }
            if (view.id == R.id.list_of_partners_tv && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                launchVendorList()
            }
            if (view.id == R.id.list_of_policy_link_tv && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                // Opens the illustration details once; while one with this tag is added, the key
                // is consumed without opening another.
                val fragmentManager = childFragmentManager
                val existing = fragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG")
                if (existing != null && existing.isAdded) {
                    return true
                }
                val illustrationFragment = TvIllustrationDetailFragment()
                illustrationFragment.group = purposeData
                val group = groupJson
                if (group != null) {
                    val hadGroup = illustrationFragment.illustrationJson != null
                    illustrationFragment.illustrationJson = group
                    if (hadGroup) {
                        illustrationFragment.bindViews()
                    }
                }
                illustrationFragment.show(fragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                return true
            }
            // Back acts on ACTION_UP and is forwarded as 24.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                fragmentListener?.J(24)
                return true
            }
            if (KeyEventHelper.getNavigationKey(keyCode, event) == 24) {
                fragmentListener?.J(24)
                return true
            }
            if (view.id == R.id.ot_iab_legal_desc_tv && KeyEventHelper.getNavigationKey(keyCode, event) == 24) {
                fragmentListener?.J(24)
            }
            if (view.id == R.id.tv_category_desc && KeyEventHelper.getNavigationKey(keyCode, event) == 24) {
                fragmentListener?.J(24)
                return true
            }
            if (view.id == R.id.tv_category_title && KeyEventHelper.getNavigationKey(keyCode, event) == 24) {
                fragmentListener?.J(24)
            }
            // Code 21 on the vendor buttons forwards 18 for googleVendor and 17 for IAB vendor;
            // the method still returns false for these.
            if (view.id == R.id.tv_btn_google_vendor && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                fragmentListener?.J(18)
            }
            if (view.id == R.id.tv_btn_iab_vendor && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                fragmentListener?.J(17)
            }
            if (view.id == R.id.list_of_sdks_tv && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
                launchSdkList()
            }
            // Code 26 is consumed only on the view found last by onViewCreated.
            if (KeyEventHelper.getNavigationKey(keyCode, event) == 26 && view == lastFocusableView) {
                fragmentListener?.J(26)
                return true
            }
        }
        return false
    }

    /**
     * Sets where down focus ends, then the accessibility extras, then the mobile down target of
     * the last view. It runs after bindGroupDetails, so visibility is final here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyEventHelper.applyLayoutDirection(fragmentContext, view)
        val tag = logTag
        val lockTag = focusLockTag
        val scroll = scrollView
        // While content can still scroll down no view is locked, so the description's own handling
        // and scrolling decide where down ends.
        if (scroll != null && scroll.canScrollVertically(1)) {
            OTLogger.c(3, lockTag, tag + "Skipping focus lock because content is scrollable")
        } else {
            // Lock the down focus on the last visible focusable view
            for (position in focusableViews.size downTo 1) {
                val candidate = focusableViews[position - 1]
                if (candidate.visibility == View.VISIBLE && candidate.isFocusable) {
                    OTLogger.c(3, lockTag, tag + "Locking the Focus to the last visible item " + position)
                    OTLogger.c(
                        3,
                        lockTag,
                        tag + "Locking the Focus to the last visible item " + candidate.javaClass.name
                    )
                    lastFocusableView = candidate
                    val isDescription = candidate is TextView
                            && (candidate.id == R.id.tv_category_desc || candidate.id == R.id.ot_iab_legal_desc_tv)
                    // With TV device info and no focus spacer needed, the spacer is hidden unless
                    // a scroll spacer is needed, and a description then locks down focus onto
                    // itself. Otherwise a description sends down focus to the now visible spacer
                    // and the scan stops.
                    if (DeviceUtils.getTvDeviceInfo(fragmentContext!!) != null
                        && !DeviceUtils.requiresFocusSpacer(fragmentContext!!)
                    ) {
                        if (!DeviceUtils.requiresScrollSpacer(fragmentContext!!)) {
                            descDummyFocusView.visibility = View.GONE
                            if (isDescription) {
                                categoryDescription?.nextFocusDownId = R.id.tv_category_desc
                            }
                        }
                    } else if (isDescription) {
                        OTLogger.c(3, lockTag, tag + "Skipping focus lock because content is scrollable")
                        descDummyFocusView.visibility = View.VISIBLE
                        categoryDescription?.nextFocusDownId = R.id.pc_groupdetail_bottom_spacer
                        break
                    }
                    // A RecyclerView ends the scan without a lock, leaving down focus to its rows.
                    if (candidate is RecyclerView) {
                        break
                    }
                    val parent = candidate.parent
                    // Locks only when the view's parent is visible; otherwise the scan moves on
                    // upward. Down and forward both point at the view itself.
                    if (parent !is ViewGroup || parent.visibility == View.VISIBLE) {
                        OTLogger.c(
                            3,
                            lockTag,
                            tag + "Locked the Focus to the last visible item confirmed , view : " + candidate.javaClass.name
                        )
                        candidate.nextFocusDownId = candidate.id
                        candidate.nextFocusForwardId = candidate.id
                        break
                    }
                }
            }
        }
        val ctx = requireContext()
        val accessibilityManager = ctx.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            // While content remains below, down from the description stays on it (the view scrolls);
            // at the end, down from the focused description goes to the next view in focusableViews.
            scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scroll, _, _, _, _ ->
                val description = categoryDescription ?: return@OnScrollChangeListener
                if (scroll.getChildAt(0).bottom - (scroll.height + scroll.scrollY) != 0) {
                    description.nextFocusDownId = R.id.tv_category_desc
                } else if (description.hasFocus()) {
                    val index = focusableViews.indexOf(description)
                    if (index >= 0 && index < focusableViews.size - 1) {
                        description.nextFocusDownId = focusableViews[index + 1].id
                    }
                }
            })
            // Title views are marked as headings for screen readers.
            categoryTitle?.let { ViewCompat.setAccessibilityHeading(it, true) }
            subgroupTitle?.let { ViewCompat.setAccessibilityHeading(it, true) }
            dsIdTitle?.let { ViewCompat.setAccessibilityHeading(it, true) }
            timeStampTitle?.let { ViewCompat.setAccessibilityHeading(it, true) }
            // Accessibility delegates for the status texts, buttons and cards; the off-status
            // delegate goes on only when the off card is visible.
            groupStatusOn?.let { ViewCompat.setAccessibilityDelegate(it, CheckBoxInfoDelegate(this)) }
            policyButton?.setAccessibilityDelegate(IllustrationDetailsDelegate(this))
            if (consentOffCard != null && consentOffCard!!.visibility == View.VISIBLE) {
                groupStatusOff?.let { ViewCompat.setAccessibilityDelegate(it, StaticCheckBoxInfoDelegate(this)) }
            }
            partnersButton?.setAccessibilityDelegate(ActionCode16AccessibilityDelegate(this))
            sdkListButton?.setAccessibilityDelegate(ConsentListAccessibilityDelegate(this))
            iabVendorButton?.setAccessibilityDelegate(ConsentStatusDelegate(this))
            googleVendorButton?.setAccessibilityDelegate(ConsentStatusOffDelegate(this))
            consentOnCard?.setAccessibilityDelegate(ConsentCheckBoxDelegate(this))
            consentOffCard?.setAccessibilityDelegate(ConsentToggleDelegate(this))
            val savedContext = fragmentContext
            if (savedContext != null) {
                val manager = savedContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (manager.isEnabled) {
                    if ((savedContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                        Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
                    }
                }
                // These texts are made focusable so a screen reader on a focus-driven device can
                // move onto them.
                for (textView in listOf(
                    dsIdTitle,
                    dsId,
                    timeStampTitle,
                    timeStampText,
                    dsIdDescription,
                    alwaysActiveText,
                    legalDescription,
                    categoryTitle,
                    vendorListDesc,
                    subgroupTitle
                )) {
                    if (textView != null) {
                        textView.isFocusableInTouchMode = true
                        textView.isFocusable = true
                    }
                }
                alwaysActiveText?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                categoryTitle?.let { it.nextFocusUpId = it.id }
            }
        }
        // Mobile layout: down from the last view goes to the shared focus target, or
        // tv_btn_confirm when that is -1.
        if (isMobileLayout) {
            val focusId = com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.focusTarget()
            lastFocusableView?.nextFocusDownId = if (focusId == -1) R.id.tv_btn_confirm else focusId
        }
    }
}
