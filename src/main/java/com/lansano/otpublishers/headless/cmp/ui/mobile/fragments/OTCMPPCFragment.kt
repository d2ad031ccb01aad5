/*
 * Shows a consent preference centre in a bottom sheet dialog, styles it from stored JSON, and
 * turns taps into SDK consent calls and events sent through ViewHelper.sendEvent. onCreate creates
 * the SDK, and onCreateView inflates the layout, binds its views and routes their clicks to
 * onClick. onViewCreated picks the active profile's SharedPreferences and either renders at once
 * through B, or first runs a data reload behind a progress bar whose success callback calls B. B
 * maps OT_CMP_PC_DATA into n0 and pcDataObj, styles texts through C and E and buttons through D,
 * places the action buttons by their configured order, and builds the group adapter and the vendor
 * and SDK list fragments that onClick later shows. Closing always goes through A, which dismisses
 * the dialog before telling i0 or sending a close event.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Helper.StyleHelper
import com.lansano.otpublishers.headless.Internal.Helper.UIPropertyHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.TVUI.fragments.LoadErrorToastRunnable
import com.lansano.otpublishers.headless.UI.UIProperty.OTVendorUtils
import com.lansano.otpublishers.headless.UI.UIProperty.CommonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterProperty
import com.lansano.otpublishers.headless.UI.adapter.PreferenceListChangeListener
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import helper.PoweredByHelper
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import prefs.PreferenceStatusReader

/**
 * The fragment is its own click listener for every bound control. It is also handed to
 * SdkListFragment and VendorListFragment as closeListener, which leads to onChildScreenClosed, and
 * to PcGroupListAdapter as its list-change listener, which leads to onPreferenceListChanged.
 */
class OTCMPPCFragment : BottomSheetDialogFragment(), View.OnClickListener,
    com.lansano.otpublishers.headless.UI.ChildScreenCloseListener, PreferenceListChangeListener {

    /**
     * These lateinit views are bound only in onCreateView, from R.layout.fragment_ot_pc. Reading
     * any of them before that, or after ViewHelper.inflate returned null, throws
     * UninitializedPropertyAccessException. B, C, D, E, onResume and onClick all touch them.
     */
    lateinit var btnConfirmChoices: Button
    lateinit var closePrefCenter: ImageView
    lateinit var closeTextView: TextView
    lateinit var closeTextButtonView: Button
    lateinit var btnAllowAll: Button
    lateinit var btnRejectAll: Button
    lateinit var preferenceCenterPreferencesText: TextView
    lateinit var cookiePolicyLink: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var preferenceCenter: RelativeLayout
    lateinit var footerLayout: LinearLayout
    lateinit var topButtonLyt: LinearLayout
    lateinit var vendorSdkListSectionTitle: TextView
    lateinit var showVendorsList: TextView
    lateinit var showSdkList: TextView
    lateinit var dsIdTitle: TextView
    lateinit var dsId: TextView
    lateinit var timeStampTitle: TextView
    lateinit var timeStamp: TextView
    lateinit var dsIdDescription: TextView
    lateinit var copyDsID: ImageView
    lateinit var otPoweredByLogo: TextView

    /**
     * Built in B with VendorListFragment.Factory.newInstance(j0, k0) and rebuilt in
     * onChildScreenClosed for action 3. It stays null until B has run. onClick reuses this
     * instance when the vendors link is tapped.
     */
    var g0: VendorListFragment? = null
    /**
     * Receives ViewHelper.getNightMode in B and is then passed to PcDataMapper, so it must be set
     * before the mapping step.
     */
    var z0: Int = 0
    /**
     * Captured from the fragment's context in onCreateView. onViewCreated and onResume return
     * without work while it is null, and the SDK list click then builds its bundle without the
     * group id list.
     */
    var X: Context? = null
    /**
     * Created at most once, in onCreate, from the application context. Every consent call in
     * onClick uses ?. on it, so when it is null those taps still send events and close the dialog
     * but save nothing.
     */
    var f0: OTPublishersHeadlessSDK? = null
    /**
     * Set in B from the PcDataMapper result after its uiProperty has been replaced. It is passed
     * to PcGroupListAdapter, which is built later in the same B call, so B always assigns it
     * first.
     */
    lateinit var pcDataObj: com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
    /**
     * Read for night mode, fonts, the offline logo drawable and the powered-by logo, and passed to
     * the child fragments and the adapter. When it is null, the offline logo branches in B set no
     * image.
     */
    var k0: OTConfiguration? = null
    /**
     * Holds the styled PreferenceCenterProperty that B writes. onClick reads the cookie URL, toast
     * text and SDK list extras from it, so these are all null until B has mapped data.
     */
    var n0: PreferenceCenterProperty? = null
    lateinit var mainText: TextView
    lateinit var mainInfoText: TextView
    lateinit var pcLogo: ImageView
    lateinit var progressBar: LinearLayout
    lateinit var vendorSdkListSectionLineBreak: View
    lateinit var vendorListLinkLineBreak: View
    lateinit var vendorListTopDivider: View
    lateinit var dsIdDivider: View
    lateinit var acceptButtonTopDivider: View
    lateinit var preferenceListTitleTopDivider: View
    lateinit var preferenceListTopDivider: View
    /**
     * Only read in onConfigurationChanged. It has to be assigned before a configuration change
     * arrives, or the lateinit read throws.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var navDivider: View
    /**
     * Built in B with arguments holding FRAGMENT_TAG "OT_SDK_LIST", the current configuration,
     * this fragment as close listener and, when present, the SDK. The view_all_sdks click shows
     * this instance.
     */
    var h0: com.lansano.otpublishers.headless.UI.fragment.SdkListFragment? = null
    /**
     * Starts as an empty JSONObject and is replaced in B by the parsed OT_CMP_PC_DATA. The same
     * object is mapped by PcDataMapper and published to PcGroupListAdapter.pcData.
     */
    var A0: JSONObject = JSONObject()

    /**
     * When non-null, A hands it the close action code instead of sending the close event itself.
     */
    var i0: com.lansano.otpublishers.headless.UI.fragment.PreferenceCenterCloseListener? = null
    /**
     * CommonProperty taken from StyleHelper in B. UnderlineHelper.applyUnderline reads it, and a
     * null value makes links underlined unconditionally.
     */
    var m0: CommonProperty? = null
    /**
     * Event listener passed with every ViewHelper.sendEvent call and into the vendor list fragment
     * and the group adapter. onDestroy clears it to null.
     */
    var j0: com.lansano.otpublishers.headless.Internal.Event.EventListener? =
        com.lansano.otpublishers.headless.Internal.Event.EventListener()
    /**
     * Assigned at the start of onCreateView. F, C, D and the click handlers skip event sending,
     * HTML text and font setup while it is null, so none of those take effect before the view has
     * been created.
     */
    var l0: ViewHelper? = null

    /**
     * Runs before any view exists, so this method only prepares the SDK and the screen setup. All
     * rendering waits for onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With instance retention, the same fragment object, and with it f0, j0, g0 and h0,
        // survives configuration changes while only the view is rebuilt.
        retainInstance = true
        if (com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.canShowScreen(context, "OT_PC")) {
            // The SDK is built from the application context, and only while f0 is still null. A
            // retained instance therefore keeps the SDK it created first.
            requireContext().applicationContext?.also {
                if (f0 == null) {
                    f0 = OTPublishersHeadlessSDK(it)
                }
            }
        }

        // Runs whether or not canShowScreen passed above, so the setup happens even when no SDK
        // was created.
        com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setup(this, activity, "OT_PC")
    }

    /**
     * Returns the inflated layout when a context is present and getView() otherwise. A null result
     * from ViewHelper.inflate leaves every lateinit view unbound.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        X = context
        val view = if (X != null) {
            l0 = ViewHelper()
            // apply runs the binding block on the inflated view itself, so findViewById calls
            // inside it search that root. The null check covers ViewHelper.inflate returning no
            // view.
            ViewHelper.inflate(requireContext(), inflater, container, R.layout.fragment_ot_pc).apply {
                if (this != null) {

                    // The list keeps a fixed size, has nested scrolling turned off and uses a
                    // LinearLayoutManager on the activity. The !! and the casts below throw if an
                    // id is missing from the layout or names a view of another type.
                    recyclerView = findViewById<RecyclerView>(R.id.preferences_list)!!
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    recyclerView.isNestedScrollingEnabled = false
                    preferenceCenter =
                        findViewById<View>(R.id.pc_layout) as RelativeLayout
                    footerLayout = findViewById<View>(R.id.footer_layout) as LinearLayout
                    topButtonLyt = findViewById<View>(R.id.allow_all_layout) as LinearLayout
                    mainText = findViewById<View>(R.id.main_text) as TextView
                    preferenceCenterPreferencesText = findViewById<View>(R.id.preferences_header) as TextView
                    btnConfirmChoices = findViewById<View>(R.id.btn_confirm_choices) as Button
                    mainInfoText = findViewById<View>(R.id.main_info_text) as TextView
                    closePrefCenter = findViewById<View>(R.id.close_pc) as ImageView
                    closeTextView = findViewById<View>(R.id.close_pc_text) as TextView
                    closeTextButtonView = findViewById<View>(R.id.close_pc_button) as Button
                    vendorSdkListSectionTitle = findViewById<View>(R.id.ot_pc_vendor_sdk_list_section_header) as TextView
                    showSdkList = findViewById<View>(R.id.view_all_sdks) as TextView
                    vendorSdkListSectionLineBreak = findViewById<View>(R.id.ot_pc_vendor_sdk_list_header_line_break)!!
                    vendorListLinkLineBreak = findViewById<View>(R.id.ot_pc_vendor_list_line_break)!!
                    showVendorsList = findViewById<View>(R.id.view_all_vendors) as TextView
                    btnRejectAll = findViewById<View>(R.id.btn_reject_PC) as Button
                    btnAllowAll = findViewById<View>(R.id.btn_allow_all) as Button
                    cookiePolicyLink = findViewById<View>(R.id.cookie_policy_link) as TextView
                    pcLogo = findViewById<View>(R.id.pc_logo) as ImageView
                    copyDsID = findViewById<View>(R.id.text_copy) as ImageView
                    vendorListTopDivider =
                        findViewById<View>(R.id.ot_pc_vendor_sdk_list_section_divider)!!
                    dsIdDivider =
                        findViewById<View>(R.id.dsId_divider)!!
                    acceptButtonTopDivider =
                        findViewById<View>(R.id.ot_pc_allow_all_layout_top_divider)!!
                    preferenceListTitleTopDivider =
                        findViewById<View>(R.id.ot_pc_preferences_header_top_divider)!!
                    preferenceListTopDivider =
                        findViewById<View>(R.id.ot_pc_preferences_list_top_divider)!!
                    navDivider =
                        findViewById<View>(R.id.pc_title_divider)!!
                    dsIdTitle = findViewById<View>(R.id.dsid_title) as TextView
                    dsId = findViewById<View>(R.id.dsid) as TextView
                    timeStamp = findViewById<View>(R.id.time_stamp) as TextView
                    timeStampTitle = findViewById<View>(R.id.time_stamp_title) as TextView
                    dsIdDescription = findViewById<View>(R.id.dsid_description) as TextView
                    otPoweredByLogo = findViewById<View>(R.id.view_powered_by_logo) as TextView
                    progressBar = findViewById<View>(R.id.progress_circular_pc) as LinearLayout

                    // ViewHelper.arrangeFooter works on footerLayout before B may later empty and
                    // refill that layout while reordering buttons.
                    if (l0 != null) {
                        ViewHelper.arrangeFooter(requireContext(), footerLayout)
                    }

                    // Every tappable control shares this fragment as listener. onClick tells them
                    // apart only by view id, so a new control also needs a branch there.
                    btnAllowAll.setOnClickListener(this@OTCMPPCFragment)
                    closePrefCenter.setOnClickListener(this@OTCMPPCFragment)
                    closeTextView.setOnClickListener(this@OTCMPPCFragment)
                    closeTextButtonView.setOnClickListener(this@OTCMPPCFragment)
                    btnConfirmChoices.setOnClickListener(this@OTCMPPCFragment)
                    btnRejectAll.setOnClickListener(this@OTCMPPCFragment)
                    cookiePolicyLink.setOnClickListener(this@OTCMPPCFragment)
                    showVendorsList.setOnClickListener(this@OTCMPPCFragment)
                    showSdkList.setOnClickListener(this@OTCMPPCFragment)
                    copyDsID.setOnClickListener(this@OTCMPPCFragment)
                }

            }
        } else getView()

        return view
    }


    /**
     * Renders the centre from the given store and root view. It is called from onViewCreated, from
     * the fetch success callback and from onResume recovery. Each call shows the content, rebuilds
     * g0 and h0, and, when data is present, restyles every view and installs a new adapter, so a
     * repeated call replaces the earlier state.
     */
    fun B(sharedPreferences: SharedPreferences, view: View) {
        progressBar.visibility = View.GONE
        preferenceCenter.visibility = View.VISIBLE

        // A new vendor list fragment is made on every B call. The SDK is attached only when f0
        // exists, so a fragment built without it never gets one later.
        g0 = VendorListFragment.Factory.newInstance(j0, k0)
        f0?.let { sdk ->
            g0?.sdk = sdk
        }

        val pc_config = k0
        // apply sets the arguments and configuration, and also then wires the close listener and
        // SDK on the same instance before it is stored in h0.
        h0 =
            com.lansano.otpublishers.headless.UI.fragment.SdkListFragment().apply {
                arguments = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
                configuration = pc_config
            }.also {
                it.closeListener = this
                f0?.also { sdk ->
                    it.sdk = sdk
                }
            }

        var cmpPCData: String? = ""

        // Rendering happens only when MobileDataUtils.canShowScreen passes for "OT_PC" and OT_CMP_PC_DATA holds a
        // non-empty string. Otherwise only the progress/content visibility and the g0/h0 setup
        // above take effect.
        if (com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.canShowScreen(X, "OT_PC")) {
            // The night mode value has to be computed before PcDataMapper is constructed, because
            // the mapper takes z0 as input.
            z0 = ViewHelper.getNightMode(requireContext(), k0)
            // The raw PC JSON is read from the store passed in, so in multi-profile mode it comes
            // from the active profile's preferences, not the default-user file.
            cmpPCData = sharedPreferences.getString("OT_CMP_PC_DATA", "")

            if (!cmpPCData.isNullOrEmpty()) {
                // JSONObject throws JSONException when the stored string is not valid JSON.
                // Nothing in B catches it, so it propagates to whichever of onViewCreated,
                // onResume or the success callback called B.
                A0 = JSONObject(cmpPCData)
                val context = requireContext()
                val styleHelper = StyleHelper(context)
                OTVendorUtils(context)
                val colorProperty = styleHelper.textColor()
                val pcDataMapper = com.lansano.otpublishers.headless.cmp.PcDataMapper(z0, X)
                // The mapped uiProperty is passed through UIPropertyHelper.withTextColor together
                // with the style helper's text colour and common property. The returned value is
                // then written back into pcGroupModel and stored in n0, so the adapter and the
                // rest of B read the same property.
                val pcGroupModel = pcDataMapper.map(A0, true)
                val preferenceCenterProperty = (UIPropertyHelper.withTextColor(
                    colorProperty,
                    pcGroupModel.uiProperty,
                    styleHelper.commonProperty()
                ))

                pcGroupModel.uiProperty = preferenceCenterProperty
                pcDataObj = pcGroupModel
                n0 = preferenceCenterProperty
                // The powered-by flag from the mapped model is applied to the whole root view
                // passed into B.
                PoweredByHelper.applyToView("OTCMPPC", pcGroupModel.showPoweredBy, view)
                // m0 is set here, before the first UnderlineHelper call on the cookie link, so
                // that call sees the style helper's common property rather than null.
                m0 = styleHelper.commonProperty()
                n0?.let {
                    // An empty colour string leaves the layout's own backgrounds. Otherwise
                    // ColorParser.parseOrDefault falls back to white for an unparseable value, and
                    // the same colour goes to the centre, the list and the footer so they match.
                    if (!it.a.isNullOrEmpty()) {
                        val bgColor = com.lansano.otpublishers.headless.cmp.ui.ColorParser.parseOrDefault(Color.WHITE, it.a)
                        preferenceCenter.setBackgroundColor(bgColor)
                        recyclerView.setBackgroundColor(bgColor)
                        footerLayout.setBackgroundColor(bgColor)
                        OTLogger.c(Log.DEBUG, "OT_Automation", "BG color PC: ${it.a}")
                    }
                    // Each C call below hides its view and marks the property GONE when its text
                    // is null or empty. Later visibility checks in B rely on this.
                    C(mainText, it.z)
                    ViewCompat.setAccessibilityHeading(mainText, true)
                    C(mainInfoText, it.A)
                    C(cookiePolicyLink, it.S.a)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setLinkColor(cookiePolicyLink, it.S.a())
                    // The description is set only when c0 is non-empty. It joins the link text, c0
                    // and d0 with ". ", so "Policy", "A" and "B" give "Policy. A. B".
                    if (!it.c0.isNullOrEmpty()) cookiePolicyLink.contentDescription =
                        "${it.S.a.text}. ${it.c0}. ${it.d0}"
                    // Underlining follows m0: added when its underline flag is set or when m0 is
                    // null, and otherwise left as it was.
                    UnderlineHelper.applyUnderline(cookiePolicyLink, m0)
                    C(vendorSdkListSectionTitle, it.K)
                    ViewCompat.setAccessibilityHeading(vendorSdkListSectionTitle, true)
                    C(showVendorsList, it.T.a)
                    C(showSdkList, it.U.a)
                    C(preferenceCenterPreferencesText, it.H)
                    // This reads it.H.visibility after C has run on the header. C sets it to GONE when the
                    // header text is empty, so the divider hides together with an empty header.
                    // Moving this line above C would lose that.
                    preferenceListTopDivider.visibility = it.H.visibility
                    ViewCompat.setAccessibilityHeading(preferenceCenterPreferencesText, true)
                    // Both list links use the same y link colour. The code below tints their
                    // drawables and the copy icon only when h is non-empty.
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setLinkColor(showVendorsList, it.y)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setLinkColor(showSdkList, it.y)
                    if (!it.h.isNullOrEmpty()) {
                        com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper.tintDrawables(showVendorsList, it.h)
                        com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper.tintDrawables(showSdkList, it.h)
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read. Unlike the ColorParser calls it has no fallback, so a bad h value
                        // stops B here.
                        copyDsID.drawable.setTint(Color.parseColor(it.h))
                    }
                    // A missing logo property hides the logo. Only a d of View.VISIBLE leads into
                    // the sizing and image loading below.
                    val logoProperty = n0?.P
                    pcLogo.visibility = logoProperty?.d ?: View.GONE
                    // The description comes from the logo property's a(); a null n0 or P leaves a
                    // null description.
                    pcLogo.contentDescription = n0?.P?.a()
                    logoProperty?.let { properties ->
                        if (properties.d == View.VISIBLE) {
                            // Logo size is derived from ViewHelper.getScreenSize. The width is half of ViewHelper.getScreenSize(…, false)
                            // and the height is a ninth of ViewHelper.getScreenSize(…, true), using integer division.
                            // For example, 1080 and 1800 give a 540 x 200 logo.
                            val height = ViewHelper.getScreenSize(requireActivity(), true)
                            val width = ViewHelper.getScreenSize(requireActivity(), false) / 2
                            val ten = height / 9
                            val marginTop =
                                resources.getDimensionPixelSize(R.dimen.ot_margin_very_small)
                            val preferenceCenterLogoParams = RelativeLayout.LayoutParams(width, ten)
                            preferenceCenterLogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            preferenceCenterLogoParams.setMargins(0, marginTop, 0, 0)
                            pcLogo.layoutParams = preferenceCenterLogoParams
                            // When DeviceHelper.isTelevision holds, these params replace the centred ones set just
                            // above. The logo is aligned to the start with an end margin instead.
                            if (com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper.isTelevision(requireContext())) {
                                val otTVLogoParams = RelativeLayout.LayoutParams(width, ten)
                                otTVLogoParams.addRule(RelativeLayout.ALIGN_START)
                                otTVLogoParams.setMargins(
                                    0,
                                    marginTop,
                                    resources.getDimensionPixelSize(R.dimen.ot_logo_margin),
                                    0
                                )
                                pcLogo.layoutParams = otTVLogoParams
                            }
                            // The logo source is chosen in this order: the configured drawable
                            // when OfflineDataHelper.isOfflineDataEnabled holds; the configured drawable when OfflineDataHelper.isOfflineLogoSet holds and b_2.k
                            // does not; otherwise the URL. In the first two cases a null k0 or
                            // pcLogo sets no image and the URL is not tried.
                            if (com.lansano.otpublishers.headless.Internal.Helper.OfflineDataHelper.isOfflineDataEnabled(requireContext())) {
                                k0?.pcLogo?.let { logo ->
                                    OTLogger.c(
                                        Log.DEBUG,
                                        "OTCMPPC",
                                        "Loading offline logo for PC."
                                    )
                                    pcLogo.setImageDrawable(logo)
                                }
                            } else if (com.lansano.otpublishers.headless.Internal.Helper.OfflineDataHelper.isOfflineLogoSet(requireContext()) &&
                                k0?.pcLogo != null
                            ) {
                                k0?.pcLogo?.let { logo ->
                                    OTLogger.c(
                                        Log.DEBUG,
                                        "OTCMPPC",
                                        "Loading offline set logo for PC."
                                    )
                                    pcLogo.setImageDrawable(logo)
                                }
                            } else {
                                // The logo URL string comes from the logo property's b(). It is
                                // handed to URL() for the proxy lookup and is also passed raw to
                                // LogoLoader.
                                val logoUrl = properties.b()
                                // An empty or malformed logo URL lands in the catch. proxyUrl is
                                // then null and LogoLoader.loadLogo still receives the raw logoUrl and the
                                // R.drawable.ic_ot drawable.
                                val proxyUrl = try {
                                    OTCustomConfigurator.getProxyDomainURLString(
                                        OTProxyType.PCLogo(
                                            URL(logoUrl)
                                        )
                                    )
                                } catch (e: MalformedURLException) {
                                    OTLogger.h(
                                        "OTCMPPC",
                                        "Error while fetching PC Logo using proxy: " +
                                        e.message
                                    )
                                    null
                                }
                                // LogoLoader gets the ic_ot fallback drawable, the target view,
                                // the proxy URL (null when the lookup failed), the raw URL and the
                                // label "Preference Center".
                                com.lansano.otpublishers.headless.UI.extensions.LogoLoader.loadLogo(
                                    R.drawable.ic_ot,
                                    pcLogo,
                                    proxyUrl,
                                    logoUrl,
                                    "Preference Center"
                                )
                            }
                        }
                    }
                    // D styles all three buttons before any reordering, so text, colour, font and
                    // visibility are set wherever each button ends up.
                    D(it.L, btnAllowAll)
                    D(it.M, btnRejectAll)
                    D(it.N, btnConfirmChoices)

                    // Reorder PC buttons Allow All, Reject All, Confirm Choices
                    val allowAllOrder = it.L.n
                    val rejectAllOrder = it.M.n
                    val confirmChoicesOrder = it.N.n
                    if ((allowAllOrder == 0 || allowAllOrder == -1) &&
                        (rejectAllOrder == 0 || rejectAllOrder == -1) &&
                        (confirmChoicesOrder == 0 || confirmChoicesOrder == -1)
                    ) {
                        OTLogger.c(
                            Log.DEBUG, "OTCMPPC", "Reordering PC buttons not required"
                        )
                    } else {
                        try {
                            OTLogger.c(
                                Log.DEBUG, "OTCMPPC", "Reordering PC buttons as per admin configuration"
                            )
                            // Each button keeps its own entry, so two buttons with the same order
                            // are both re-added, in the order Allow, Reject, Confirm.
                            val map: List<Pair<Int, Button>> = listOf(
                                allowAllOrder to btnAllowAll,
                                rejectAllOrder to btnRejectAll,
                                confirmChoicesOrder to btnConfirmChoices
                            )
                            // The stable sort puts the buttons in ascending order, so they are
                            // re-added lowest order first. For example, orders Allow=2, Reject=1,
                            // Confirm=11 put Reject then Allow in topButtonLyt and Confirm in
                            // footerLayout. A -1 or 0 sorts ahead of every positive order.
                            val reorderedButtonMap = map.sortedBy { it.first }
                            // Both rows are emptied first. A view can have only one parent, and
                            // addView throws IllegalStateException if a button is still attached
                            // to its old row.
                            topButtonLyt.removeAllViews()
                            footerLayout.removeAllViews()
                            for (entry in reorderedButtonMap) {
                                val buttonOpenForPC = entry.first
                                val button = entry.second

                                // The raw order decides the row: below 10 goes to the top row, 10
                                // or more to the footer. An unset 0 or -1 also lands in the top
                                // row once another button has triggered the reordering.
                                if (buttonOpenForPC < 10) {
                                    topButtonLyt.addView(button)
                                } else {
                                    footerLayout.addView(button)
                                }
                            }

                            // When every order is below 10, the footer is made INVISIBLE rather than
                            // GONE, so it keeps its layout space but draws nothing. Its elevation,
                            // background and padding are cleared so no empty bar shows.
                            if (allowAllOrder < 10 && rejectAllOrder < 10 && confirmChoicesOrder < 10) {
                                footerLayout.visibility = View.INVISIBLE
                                footerLayout.elevation = 0f
                                footerLayout.setBackgroundColor(Color.TRANSPARENT)
                                footerLayout.setPaddingRelative(0, 0, 0, 0)
                            }
                        } catch (e: Exception) {
                            OTLogger.h(
                                "OTCMPPC", "Reordering PC buttons failed, falling back to default:$e"
                            )
                            topButtonLyt.removeAllViews()
                            footerLayout.removeAllViews()
                            topButtonLyt.addView(btnAllowAll)
                            topButtonLyt.addView(btnRejectAll)
                            footerLayout.addView(btnConfirmChoices)
                            footerLayout.visibility = View.VISIBLE
                        }
                    }

                    // Three close styles are tried in order. The icon is tinted when it is visible
                    // and has a colour. Otherwise a text link is used when filterProperty.g is
                    // set. Otherwise a styled text button is used when its property is visible.
                    // The icon and text button visibilities are applied before the branches in
                    // every case.
                    val filterProperty = it.O
                    val closeButton = closePrefCenter
                    val closeText = closeTextView
                    val closeTextButton = closeTextButtonView
                    // The icon's visibility and description come from the h property even when a
                    // later branch shows a text close control.
                    closeButton.visibility = filterProperty.h.c
                    closeButton.contentDescription =
                        filterProperty.h.a()
                    closeTextButton.visibility = filterProperty.i.visibility
                    // The tint uses Color.parseColor, so an unreadable colour string throws here
                    // instead of falling back.
                    if (filterProperty.h.c == View.VISIBLE &&
                        !filterProperty.h.a.isNullOrEmpty()
                    ) {
                        closeButton.drawable.setTint(
                            Color.parseColor(
                                filterProperty.h.a
                            )
                        )
                    } else if (filterProperty.g) {
                        // In the text-link branch the text colour falls back to dark grey through
                        // ColorParser.parseOrDefault, and the link is underlined according to m0.
                        closeText.visibility = View.VISIBLE
                        closeText.text = filterProperty.i.text
                        closeText.setTextColor(
                            com.lansano.otpublishers.headless.cmp.ui.ColorParser.parseOrDefault(
                                Color.DKGRAY, filterProperty.i.textColor
                            )
                        )
                        UnderlineHelper.applyUnderline(closeText, m0)
                        // listOfNotNull drops a null entry before joining. Text "Close" with a
                        // null d0 gives "Close", and with d0 "X" gives "Close. X".
                        closeText.contentDescription = listOfNotNull(
                            filterProperty.i.text, n0?.d0
                        ).joinToString(". ")
                    } else if (filterProperty.i.visibility == View.VISIBLE) {
                        // In the button branch the colour is set only when one is given. The size,
                        // font and background follow the same steps D applies to the action
                        // buttons.
                        closeTextButton.visibility = filterProperty.i.visibility
                        closeTextButton.text = filterProperty.i.text
                        if (!filterProperty.i.textColor.isNullOrEmpty()) {
                            closeTextButton.setTextColor(
                                Color.parseColor(
                                    filterProperty.i.textColor
                                )
                            )
                        }
                        // String.toFloat throws NumberFormatException for non-numeric text such as
                        // "large". A value like "18" gives 18f, which TextView.textSize treats as
                        // scaled pixels.
                        if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(filterProperty.i.fontProperty.b)) {
                            val fontSize = filterProperty.i.fontProperty.b
                            closeTextButton.textSize = fontSize?.toFloat() ?: 16.0f
                        }
                        if (l0 != null) {
                            ViewHelper.setButtonFont(
                                closeTextButton,
                                filterProperty.i.fontProperty,
                                k0
                            )
                        }
                        // The background is drawn with the close button property's background
                        // colour and corner radius on the fragment's context.
                        ViewHelper.setButtonBackground(
                            requireContext(),
                            closeTextButton,
                            filterProperty.i,
                            filterProperty.i.backgroundColor,
                            filterProperty.i.cornerRadius
                        )
                    }


                    // The divider under the title is hidden only when all of these hold: no text
                    // link, a GONE filterProperty.f, and a GONE text close button. Any one of them
                    // showing keeps it visible.
                    if (!filterProperty.g &&
                        filterProperty.f == View.GONE &&
                        filterProperty.i.visibility == View.GONE
                    ) {
                        navDivider.visibility = View.GONE
                    } else {
                        navDivider.visibility = View.VISIBLE
                    }


                    // A null X skips building the list. When f0 is null the adapter is null, and
                    // setAdapter(null) leaves the list empty, but pcData is still published.
                    X?.also { ctx ->
                        val adapter = f0?.let { sdk ->
                            var activePreferences: SharedPreferences = ctx.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                                Context.MODE_PRIVATE
                            )
                            // The next lines pick the store that holds consent state for the
                            // active profile. The same selection appears again in B, onClick,
                            // onPreferenceListChanged, onResume and onViewCreated, so a change to
                            // it has to be made in every copy.
                            var cmpProfilePreferences: SharedPreferences? = null
                            var profilePreferences: SharedPreferences? = null
                            var isMultiProfile = false
                            // Resolves which SharedPreferences hold consent state. The
                            // default-user file is used unless multi-profile is enabled. With
                            // CmpFlags.usesCmpStore set, the flag is read from ".OT_CMP_DEFAULT_USER" and MultiProfilePreferences
                            // supplies the profile store. Otherwise ProfilePreferences supplies it.
                            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore &&
                                com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                                    false,
                                    com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                        ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                                    ).b(),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                // The active profile id is read from the default-user file, with
                                // an empty string when none is stored, and is handed to the
                                // profile store's constructor.
                                val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTLogger.c(Log.DEBUG, "OTCMP", "activeprofileId = $activeProfileId")
                                cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                                    ctx, activePreferences, activeProfileId
                                )
                                isMultiProfile = true
                            } else if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                                    false,
                                    (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                            ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                                        )
                                    } else {
                                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                            ctx, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                                        )
                                    }).b(),
                                    "OT_ENABLE_MULTI_PROFILE"
                                )
                            ) {
                                val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                                    ctx, activePreferences, activeProfileId
                                )
                                isMultiProfile = true
                            }
                            // The store used follows the branch taken above:
                            // MultiProfilePreferences when usesCmpStore is set, ProfilePreferences
                            // otherwise, and the default-user file when multi-profile is off.
                            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
                                activePreferences = cmpProfilePreferences!!
                            } else if (isMultiProfile) {
                                activePreferences = profilePreferences!!
                            }
                            val statusMap = PreferenceStatusReader.readStatusMap(activePreferences, activePreferences)
                            val liStatusMap = activePreferences.getString("OT_CMP_LI_STATUS_MAP", null)
                            if (!statusMap.isNullOrEmpty()) {
                                JSONObject(statusMap)
                            }
                            if (!liStatusMap.isNullOrEmpty()) {
                                JSONObject(liStatusMap)
                            }
                            // A missing or empty OT_CMP_PC_GROUPS gives an empty array and an
                            // empty list. A malformed string makes JSONArray throw JSONException.
                            var groups = JSONArray()
                            val groupsJson = activePreferences.getString("OT_CMP_PC_GROUPS", "")
                            if (!groupsJson.isNullOrEmpty()) {
                                groups = JSONArray(groupsJson)
                            }
                            // The adapter receives the SDK, j0, this fragment as listener, k0, the
                            // group array and pcDataObj. onPreferenceListChanged later swaps only
                            // its groups.
                            com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PcGroupListAdapter(
                                ctx,
                                sdk,
                                j0,
                                this,
                                k0,
                                groups,
                                pcDataObj
                            )
                        }
                        // pcData is set on the adapter class, not the instance, so every PcGroupListAdapter
                        // sees the latest PC data in A0.
                        com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PcGroupListAdapter.pcData = A0
                        // Setting a new adapter replaces any list from an earlier B call.
                        recyclerView.setAdapter(adapter)
                    }

                    // Divider colours come from n0's b. The same value, null included, goes to all
                    // seven dividers.
                    val sectionsDividerColor = n0?.b
                    OTLogger.c(Log.DEBUG, "OT_Automation", "setSectionDividerColor PC: $sectionsDividerColor")
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(vendorListTopDivider, sectionsDividerColor)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(acceptButtonTopDivider, sectionsDividerColor)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(vendorSdkListSectionLineBreak, sectionsDividerColor)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(vendorListLinkLineBreak, sectionsDividerColor)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(preferenceListTitleTopDivider, sectionsDividerColor)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(preferenceListTopDivider, sectionsDividerColor)
                    com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.setDividerColor(dsIdDivider, sectionsDividerColor)

                    // When a0 is true, four dividers are hidden. The two line breaks and the
                    // preferences list divider are left to the visibility checks below.
                    if (n0?.a0 == true) {
                        ViewHelper.hide(dsIdDivider)
                        ViewHelper.hide(vendorListTopDivider)
                        ViewHelper.hide(acceptButtonTopDivider)
                        ViewHelper.hide(preferenceListTitleTopDivider)
                    }

                    // These checks read visibilities that C and the MobileDataUtils.setLinkColor calls above have already
                    // set. They must stay after those calls.
                    if (showVendorsList.visibility != View.VISIBLE) {
                        vendorListLinkLineBreak.visibility = View.GONE
                    }

                    if (vendorSdkListSectionTitle.visibility == View.GONE) {
                        //Hide the vendor sdk header line if title is hidden
                        vendorSdkListSectionLineBreak.visibility = View.GONE
                    }

                    // With both links hidden, the section title, its line break and the divider
                    // above the preferences title all go, so no empty section header remains.
                    if (showSdkList.visibility == View.GONE) {
                        vendorListLinkLineBreak.visibility = View.GONE
                        if (showVendorsList.visibility != View.VISIBLE) {
                            //Hide the vendor sdk header if both the vendor list and the sdk list links are hidden
                            vendorSdkListSectionTitle.visibility = View.GONE
                            vendorSdkListSectionLineBreak.visibility = View.GONE
                            preferenceListTitleTopDivider.visibility = View.GONE
                        }
                    }
                    // The store is resolved again here to count the groups that decide whether the
                    // SDK list link stays visible.
                    val groupContext = requireContext()
                    var activePreferences: SharedPreferences = groupContext.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    var cmpProfilePreferences: SharedPreferences? = null
                    var profilePreferences: SharedPreferences? = null
                    var isMultiProfile = false
                    if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore &&
                        com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                            false,
                            com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                groupContext, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                            ).b(),
                            "OT_ENABLE_MULTI_PROFILE"
                        )
                    ) {
                        val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(Log.DEBUG, "OTCMP", "activeprofileId = $activeProfileId")
                        cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                            groupContext, activePreferences, activeProfileId
                        )
                        isMultiProfile = true
                    } else if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                            false,
                            (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                                com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                    groupContext, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                                )
                            } else {
                                com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                    groupContext, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                                )
                            }).b(),
                            "OT_ENABLE_MULTI_PROFILE"
                        )
                    ) {
                        val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                            groupContext, activePreferences, activeProfileId
                        )
                        isMultiProfile = true
                    }
                    if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
                        activePreferences = cmpProfilePreferences!!
                    } else if (isMultiProfile) {
                        activePreferences = profilePreferences!!
                    }
                    val statusMap = PreferenceStatusReader.readStatusMap(activePreferences, activePreferences)
                    val liStatusMap = activePreferences.getString("OT_CMP_LI_STATUS_MAP", null)
                    if (!statusMap.isNullOrEmpty()) {
                        JSONObject(statusMap)
                    }
                    if (!liStatusMap.isNullOrEmpty()) {
                        JSONObject(liStatusMap)
                    }
                    // Missing or empty stored groups give length 0, and the SDK list link is
                    // hidden. This runs after the link checks above, so those checks are not run
                    // again for this change.
                    var sdkList = JSONArray()
                    val groupsJson = activePreferences.getString("OT_CMP_PC_GROUPS", "")
                    if (!groupsJson.isNullOrEmpty()) {
                        sdkList = JSONArray(groupsJson)
                    }
                    if (sdkList.length() == 0) {
                        showSdkList.visibility = View.GONE
                    }
                    // PoweredByHelper.setPoweredByLogo gets the logo view together with k0 and n0.
                    otPoweredByLogo.let { textView ->
                        PoweredByHelper.setPoweredByLogo(
                            textView,
                            k0,
                            n0
                        )
                    }

                    // The comparison ignores case, so "TRUE" shows the identifier rows. Any other
                    // value hides the title, id, description, copy icon and identifier divider.
                    if (it.X.equals("true", true)) {
                        E(it, dsIdTitle)
                        E(it, dsIdDescription)
                        E(it, dsId)
                    } else {
                        dsIdTitle.visibility = View.GONE
                        dsId.visibility = View.GONE
                        dsIdDescription.visibility = View.GONE
                        copyDsID.visibility = View.GONE
                        dsIdDivider.visibility = View.GONE
                    }
                    // The timestamp title and value are styled through E whatever the identifier
                    // setting is.
                    E(it, timeStampTitle)
                    E(it, timeStamp)

                }
            }
        }
    }


    /**
     * Applies a text property to a view. C takes the property's visibility, forces GONE on both
     * the view and the property when the text is null or empty, and only for a VISIBLE result sets
     * the HTML text, colour, alignment, size and font. A view left INVISIBLE keeps whatever text
     * it had before.
     */
    fun C(
        view: TextView,
        textProperty: com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
    ) {
        view.visibility = textProperty.visibility
        if (textProperty.text.isNullOrEmpty()) {
            view.visibility = View.GONE
            // Writing GONE back into the property, not just onto the view, lets later code that
            // reads visibility (such as the preferences divider) treat an empty text as hidden.
            textProperty.visibility = View.GONE
        }
        // The check reads the property again, after the empty-text rule may have changed it to
        // GONE.
        if (textProperty.visibility == View.VISIBLE) {
            l0?.let {
                ViewHelper.setHtmlText(requireContext(), view, textProperty.text)
            }
            // A colour string that cannot be parsed falls back to grey through
            // ColorParser.parseOrDefault. An empty string leaves the view's current colour.
            if (!textProperty.textColor.isNullOrEmpty()) {
                view.setTextColor(
                    com.lansano.otpublishers.headless.cmp.ui.ColorParser.parseOrDefault(Color.GRAY, textProperty.textColor)
                )
            }
            ViewHelper.setTextAlignment(view, textProperty.alignment)
            // The size is applied only when fontProperty.b is present. For example "14" gives 14f
            // scaled pixels; text that is not a number makes toFloat throw.
            if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(textProperty.fontProperty.b)) {
                val fontSize = textProperty.fontProperty.b
                view.textSize = fontSize?.toFloat() ?: 12f
            }
            // The font is set last, using the property's font settings and k0.
            l0?.let {
                ViewHelper.setFont(view, textProperty.fontProperty, k0)
            }
        }
    }

    /**
     * Styles an action button from its property. Unlike C, empty text does not hide the button;
     * its visibility is taken straight from the property. The lint suppression covers assigning
     * that plain Int to visibility.
     */
    @SuppressLint("WrongConstant")
    fun D(
        buttonProperties: com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty,
        button: Button
    ) {
        button.text = buttonProperties.text
        button.visibility = buttonProperties.visibility
        // Without a colour string the button keeps its current text colour. An unparseable one
        // falls back to grey.
        if (!buttonProperties.textColor.isNullOrEmpty()) {
            button.setTextColor(
                com.lansano.otpublishers.headless.cmp.ui.ColorParser.parseOrDefault(Color.GRAY, buttonProperties.textColor)
            )
        }
        // The size defaults to 16f only when the parsed value is null. Non-numeric text throws
        // NumberFormatException.
        if (!com.lansano.otpublishers.headless.Internal.OTUtils.isNullOrEmpty(buttonProperties.fontProperty.b)) {
            val fontSize = buttonProperties.fontProperty.b
            button.textSize = fontSize?.toFloat() ?: 16f
        }
        if (l0 != null) {
            ViewHelper.setButtonFont(
                button,
                buttonProperties.fontProperty,
                k0
            )
        }
        // The background always comes from the property's colour and corner radius, whether or not
        // l0 is set.
        ViewHelper.setButtonBackground(
            requireContext(),
            button,
            buttonProperties,
            buttonProperties.backgroundColor,
            buttonProperties.cornerRadius
        )
    }

    /**
     * Picks which of the identifier and timestamp properties to apply by comparing the given view
     * with the bound fields. A view that matches none of them is not styled, but every call still
     * rewrites the copy icon's description.
     */
    fun E(
        styleProperties: PreferenceCenterProperty,
        view: TextView
    ) {
        if (view == dsIdTitle) {
            C(view, styleProperties.B)
        } else if (view == dsIdDescription) {
            C(view, styleProperties.G)
        } else if (view == dsId) {
            // The id row is styled first, and then its text is replaced with the SDK's current
            // active profile. A null f0 leaves the text null, which a TextView shows as empty.
            C(view, styleProperties.C)
            dsId.text = f0?.getCurrentActiveProfile()
        } else if (view == timeStampTitle) {
            C(view, styleProperties.D)
        } else if (view == timeStamp) {
            C(view, styleProperties.E)
        }
        // Each E call, five per B run when the identifier is shown, sets the same description from
        // V.a() on the copy icon.
        copyDsID.contentDescription = styleProperties.V.a()
    }

    /**
     * The theme is reapplied to the stored bottom sheet dialog after every configuration change,
     * since the retained instance outlives the old configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (l0 != null) {
            ViewHelper.applyBottomSheetTheme(activity, bottomSheetDialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // PcDialogShowListener receives both this fragment and the new dialog, and the platform
        // calls it each time the dialog is shown.
        dialog.setOnShowListener(
            com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.PcDialogShowListener(this, dialog)
        )
        return dialog
    }

    /**
     * The three consent buttons run the same sequence: save consent with a label, send their own
     * event, send event 17 with that label through F, and close through A(1, false). Close
     * controls reset pending consent instead of saving it.
     */
    override fun onClick(view: View) {
        val viewId = view.id
        when (viewId) {
            R.id.btn_allow_all -> {
                f0?.saveConsent("Preference Center - Allow All")
                l0?.let {
                    ViewHelper.sendEvent(
                        com.lansano.otpublishers.headless.Internal.Event.OTEvent(8),
                        j0
                    )
                }
                // F sends the same label that saveConsent received, so the save and the event name
                // always match.
                F("Preference Center - Allow All")
                A(1, false)
            }

            R.id.btn_confirm_choices -> {
                f0?.saveConsent("Preference Center - Confirm")
                l0?.let {
                    ViewHelper.sendEvent(
                        com.lansano.otpublishers.headless.Internal.Event.OTEvent(10),
                        j0
                    )
                }
                F("Preference Center - Confirm")
                A(1, false)
            }

            R.id.close_pc, R.id.close_pc_text, R.id.close_pc_button -> {
                // Closing discards updated choices through resetUpdatedConsent. A(2, true) then
                // sends "Preference Center - Close" only when no i0 listener is set.
                f0?.resetUpdatedConsent()
                l0?.let {
                    ViewHelper.sendEvent(
                        com.lansano.otpublishers.headless.Internal.Event.OTEvent(6), j0
                    )
                }
                A(2, true)
            }

            R.id.btn_reject_PC -> {
                f0?.saveConsent("Preference Center - Reject All")
                l0?.let {
                    ViewHelper.sendEvent(
                        com.lansano.otpublishers.headless.Internal.Event.OTEvent(9), j0
                    )
                }
                F("Preference Center - Reject All")
                A(1, false)
            }

            R.id.view_all_vendors -> {
                // The vendor list opens only when it is not already added and an activity exists.
                // Otherwise the attempt is logged and nothing is shown.
                if ((g0 == null || !g0!!.isAdded) && activity != null) {
                    // The vendor list's arguments are replaced with a bundle that holds only
                    // IS_FILTERED_VENDOR_LIST set to false.
                    var bundle = Bundle()
                    bundle.putBoolean("IS_FILTERED_VENDOR_LIST", false)
                    g0?.arguments = bundle
                    g0?.let {
                        it.closeListener = this
                    }

                    g0?.let {
                        // DialogFragment.show(transaction, tag) adds the fragment and commits the
                        // transaction, so the remove and the new add happen in one commit.
                        requireActivity().supportFragmentManager.beginTransaction().apply {
                            remove(it)
                            it.show(this, "OT_VENDOR_LIST")
                        }
                    }
                    l0?.let {
                        ViewHelper.sendEvent(
                            com.lansano.otpublishers.headless.Internal.Event.OTEvent(12),
                            j0
                        )
                    }
                } else {
                    OTLogger.c(
                        Log.ERROR,
                        "OTCMPPC",
                        "Show Vendors: Fragment already added or getActivity() returned null"
                    )
                }
            }

            // The URL comes from n0, so before B has mapped data the link does nothing. A null URL
            // is skipped.
            R.id.cookie_policy_link -> {
                val policyUrl = n0?.S?.b
                if (policyUrl != null) {
                    com.lansano.otpublishers.headless.Internal.OTUtils.openInBrowser(
                        requireContext(),
                        policyUrl
                    )
                }
            }

            R.id.text_copy -> {
                val context: Context = requireContext()
                val label = dsId
                val toastMsg = n0?.s
                val clipboard: ClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip holds the id text as shown in dsId under the label "copiedText". It is
                // whatever E last set there, or empty.
                val clip = ClipData.newPlainText("copiedText", label.text.toString())
                clipboard.setPrimaryClip(clip)
                // The toast text comes from n0's s.
                Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show()
            }

            // The SDK list opens only when it is not already added and an activity exists. Its
            // arguments are rebuilt on every tap.
            R.id.view_all_sdks -> if ((h0 == null || !h0!!.isAdded) && activity != null) {
                val bundle = Bundle().also { bundle ->
                    X?.also { ctx ->
                        var activePreferences: SharedPreferences = ctx.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        )
                        var cmpProfilePreferences: SharedPreferences? = null
                        var profilePreferences: SharedPreferences? = null
                        var isMultiProfile = false
                        if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore &&
                            com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                                false,
                                com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                    ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                                ).b(),
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTLogger.c(Log.DEBUG, "OTCMP", "activeprofileId = $activeProfileId")
                            cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                                ctx, activePreferences, activeProfileId
                            )
                            isMultiProfile = true
                        } else if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                                false,
                                (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                                    com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                        ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                                    )
                                } else {
                                    com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                        ctx, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                                    )
                                }).b(),
                                "OT_ENABLE_MULTI_PROFILE"
                            )
                        ) {
                            val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                            profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                                ctx, activePreferences, activeProfileId
                            )
                            isMultiProfile = true
                        }
                        if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
                            activePreferences = cmpProfilePreferences!!
                        } else if (isMultiProfile) {
                            activePreferences = profilePreferences!!
                        }
                        val statusMap = PreferenceStatusReader.readStatusMap(activePreferences, activePreferences)
                        val liStatusMap = activePreferences.getString("OT_CMP_LI_STATUS_MAP", null)
                        if (!statusMap.isNullOrEmpty()) {
                            JSONObject(statusMap)
                        }
                        if (!liStatusMap.isNullOrEmpty()) {
                            JSONObject(liStatusMap)
                        }
                        // The group ids are taken from the active profile's stored groups, and
                        // their string form is stored under OT_GROUP_ID_LIST. An empty or missing
                        // OT_CMP_PC_GROUPS gives an empty id list.
                        var groups = JSONArray()
                        val groupsJson = activePreferences.getString("OT_CMP_PC_GROUPS", "")
                        if (!groupsJson.isNullOrEmpty()) {
                            groups = JSONArray(groupsJson)
                        }
                        com.lansano.otpublishers.headless.UI.mobiledatautils.GroupListUtils.getGroupIds(groups).isEmpty()
                        bundle.putString(
                            "OT_GROUP_ID_LIST",
                            com.lansano.otpublishers.headless.UI.mobiledatautils.GroupListUtils.getGroupIds(groups).toString()
                        )
                    }
                    // The opt-out flag and the always-active text and colour come from n0, so
                    // before B has mapped data all three are stored as null.
                    bundle.putString(
                        "sdkLevelOptOutShow",
                        n0?.i
                    )
                    val alwaysActiveText = n0?.J
                    bundle.putString(
                        "ALWAYS_ACTIVE_TEXT",
                        alwaysActiveText?.text
                    )
                    bundle.putString(
                        "ALWAYS_ACTIVE_TEXT_COLOR",
                        alwaysActiveText?.textColor
                    )
                }
                // The bundle replaces the arguments set in B, so FRAGMENT_TAG and any earlier
                // entries are not kept.
                h0?.let {
                    it.arguments = bundle
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        remove(it)
                        it.show(this, "OT_SDK_LIST")
                    }
                }
            } else {
                // Reached when h0 is already added or the activity is gone. The tap is only
                // logged.
                OTLogger.c(
                    Log.ERROR,
                    "OTCMPPC",
                    "renderSDKListFragment: Fragment already added or getActivity() returned null"
                )
            }
        }
    }


    /**
     * Dismisses first and then reports. With i0 set, the action code goes to it and no close event
     * is sent. Without it, only trackActionCLose true sends "Preference Center - Close". So A(2,
     * true) sends that event, and A(1, false) sends nothing more.
     */
    fun A(action: Int, trackActionCLose: Boolean) {
        dismiss()
        val listener = i0
        if (listener != null) {
            listener.onPreferenceCenterClosed(action)
        } else if (trackActionCLose) {
            F("Preference Center - Close")
        }
    }

    /**
     * Sends event type 17 carrying eventName in eventLabel. Nothing is sent before l0 is set in
     * onCreateView.
     */
    fun F(eventName: String) {
        // The label is set before the l0 check, so a missing l0 drops an event that is already
        // fully built.
        val event = com.lansano.otpublishers.headless.Internal.Event.OTEvent(17)
        event.eventLabel = eventName
        if (l0 != null) {
            ViewHelper.sendEvent(event, j0)
        }
    }

    /**
     * Action 1 from a child screen closes the centre as if the user had confirmed, without a close
     * event. Action 3 prepares a fresh vendor list fragment for the next tap. Other codes are
     * ignored.
     */
    override fun onChildScreenClosed(action: Int) {
        if (action == 1) {
            A(action, false)
        }
        if (action == 3) {
            // The fresh instance has no close listener yet. The vendors click sets one before
            // showing it.
            g0 = VendorListFragment.Factory.newInstance(j0, k0)
            f0?.also { sdk ->
                g0?.sdk = sdk
            }
        }
    }

    override fun onPreferenceListChanged() {
        // Re-reads OT_CMP_PC_GROUPS for the active profile and pushes it into the existing
        // adapter. B only ever sets a PcGroupListAdapter or null.
        if (recyclerView.adapter != null) {
            // The unchecked cast throws ClassCastException if any other adapter type is ever
            // installed on the list.
            val adapter =
                recyclerView.adapter as com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PcGroupListAdapter?
            adapter?.let {
                // The adapter's own context is used for the store lookups, so this does not depend
                // on X.
                val ctx = it.context
                var activePreferences: SharedPreferences = ctx.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                var cmpProfilePreferences: SharedPreferences? = null
                var profilePreferences: SharedPreferences? = null
                var isMultiProfile = false
                if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore &&
                    com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                        false,
                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                            ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                        ).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.c(Log.DEBUG, "OTCMP", "activeprofileId = $activeProfileId")
                    cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                        ctx, activePreferences, activeProfileId
                    )
                    isMultiProfile = true
                } else if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                        false,
                        (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                            com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                            )
                        } else {
                            com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                                ctx, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                            )
                        }).b(),
                        "OT_ENABLE_MULTI_PROFILE"
                    )
                ) {
                    val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                        ctx, activePreferences, activeProfileId
                    )
                    isMultiProfile = true
                }
                if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
                    activePreferences = cmpProfilePreferences!!
                } else if (isMultiProfile) {
                    activePreferences = profilePreferences!!
                }
                val statusMap = PreferenceStatusReader.readStatusMap(activePreferences, activePreferences)
                val liStatusMap = activePreferences.getString("OT_CMP_LI_STATUS_MAP", null)
                if (!statusMap.isNullOrEmpty()) {
                    JSONObject(statusMap)
                }
                if (!liStatusMap.isNullOrEmpty()) {
                    JSONObject(liStatusMap)
                }
                // Missing stored groups give an empty array. The adapter's groups are then
                // replaced with it, clearing the list.
                var preferenceItems = JSONArray()
                val groupsJson = activePreferences.getString("OT_CMP_PC_GROUPS", "")
                if (!groupsJson.isNullOrEmpty()) {
                    preferenceItems = JSONArray(groupsJson)
                }

                it.groups = preferenceItems
                // Notifies a change for every position in the new array, for example positions 0
                // to 4 for five groups.
                it.notifyItemRangeChanged(
                    0, preferenceItems.length()
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // A fragment that never got a context skips the check. Otherwise progressBar must already
        // be bound, because it is read next.
        val ctx = X ?: return

        // Recovers when a fetch left the progress bar up (for example, onSuccess returned early
        // while the fragment was not resumed) and CmpFlags.isPcDataFetchRequired now returns false. The centre is
        // re-rendered from the active profile's stored data.
        if (progressBar.visibility == View.VISIBLE && !com.lansano.otpublishers.headless.cmp.CmpFlags.isPcDataFetchRequired(ctx)) {
            OTLogger.c(
                Log.DEBUG,
                "OTCMP",
                "OTCMPPCFragment: Recovering from background - data available, hiding progress bar"
            )
            progressBar.visibility = View.GONE
            preferenceCenter.visibility = View.VISIBLE

            // Re-render the preference center with whatever data is available
            var activePreferences: SharedPreferences = ctx.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            var cmpProfilePreferences: SharedPreferences? = null
            var profilePreferences: SharedPreferences? = null
            var isMultiProfile = false
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore &&
                com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                    false,
                    com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                        ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                    ).b(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.c(Log.DEBUG, "OTCMP", "activeprofileId = $activeProfileId")
                cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                    ctx, activePreferences, activeProfileId
                )
                isMultiProfile = true
            } else if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                    false,
                    (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                            ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                        )
                    } else {
                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                            ctx, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                        )
                    }).b(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                    ctx, activePreferences, activeProfileId
                )
                isMultiProfile = true
            }
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
                activePreferences = cmpProfilePreferences!!
            } else if (isMultiProfile) {
                activePreferences = profilePreferences!!
            }

            // Re-rendering happens only when the view still exists. B then runs its full pass,
            // rebuilding the adapter and child fragments.
            getView()?.let { view ->
                B(activePreferences, view)
            }
        }
    }


    /**
     * Selects the active store and starts rendering. super.onViewCreated is called after that
     * work.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        X?.also { ctx ->
            var activePreferences: SharedPreferences = ctx.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            var cmpProfilePreferences: SharedPreferences? = null
            var profilePreferences: SharedPreferences? = null
            var isMultiProfile = false
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore &&
                com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                    false,
                    com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                        ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                    ).b(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                OTLogger.c(Log.DEBUG, "OTCMP", "activeprofileId = $activeProfileId")
                cmpProfilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences(
                    ctx, activePreferences, activeProfileId
                )
                isMultiProfile = true
            } else if (com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper.getBooleanFlag(
                    false,
                    (if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore) {
                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                            ctx, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                        )
                    } else {
                        com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore(
                            ctx, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                        )
                    }).b(),
                    "OT_ENABLE_MULTI_PROFILE"
                )
            ) {
                val activeProfileId = activePreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                profilePreferences = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                    ctx, activePreferences, activeProfileId
                )
                isMultiProfile = true
            }
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.usesCmpStore && isMultiProfile) {
                activePreferences = cmpProfilePreferences!!
            } else if (isMultiProfile) {
                activePreferences = profilePreferences!!
            }
            // When CmpFlags.isPcDataFetchRequired holds, data is fetched first with the content hidden behind the progress
            // bar. Otherwise the stored data is rendered at once.
            if (com.lansano.otpublishers.headless.cmp.CmpFlags.isPcDataFetchRequired(ctx)) {
                // The store captured here is the one the success callback marks as fetched and
                // renders from.
                val preferences = activePreferences
                val callback = object : OTCallback {
                    // The failure path skips all UI work unless the fragment is added and its
                    // activity is alive and not finishing.
                    override fun onFailure(otErrorResponse: OTResponse) {
                        // Guard: Check if fragment is still valid
                        if (!isAdded) {
                            OTLogger.c(
                                Log.DEBUG,
                                "OTCMP",
                                "OTCMPPCFragment: Fragment not in valid state, skipping error handling"
                            )
                            return
                        }

                        // Additional guard: Check if activity is still alive
                        val currentActivity = activity
                        if (currentActivity == null || currentActivity.isFinishing) {
                            OTLogger.c(
                                Log.DEBUG,
                                "OTCMP",
                                "OTCMPPCFragment: Fragment not in valid state, skipping error handling"
                            )
                            return
                        }
                        // The progress bar is hidden only while a view exists, because the
                        // lateinit binding is tied to onCreateView.
                        if (getView() != null) {
                            progressBar.visibility = View.GONE
                        }
                        // dismissAllowingStateLoss closes the dialog even after state has been
                        // saved, where a plain dismiss would throw IllegalStateException.
                        dismissAllowingStateLoss()
                        // getView() may already be null after dismissing, in which case LoadErrorToastRunnable is
                        // never posted.
                        getView()?.post(LoadErrorToastRunnable(this@OTCMPPCFragment, 1))
                    }

                    // Success is stricter than failure: it also requires the fragment to be
                    // resumed. When that check fails, the progress bar stays up until onResume's
                    // recovery path runs.
                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        // Guard: Check if fragment is still valid
                        if (!isAdded || !isResumed) {
                            OTLogger.c(
                                Log.DEBUG,
                                "OTCMP",
                                "OTCMPPCFragment: Fragment not in valid state, skipping UI update"
                            )
                            return
                        }

                        // Additional guard: Check if activity is still alive
                        val currentActivity = activity
                        if (currentActivity == null || currentActivity.isFinishing) {
                            OTLogger.c(
                                Log.DEBUG,
                                "OTCMP",
                                "OTCMPPCFragment: Fragment not in valid state, skipping UI update"
                            )
                            return
                        }

                        // Guard: Check if view is still available
                        val currentView = getView() ?: return

                        // The content is made visible before rendering, so B draws into views that
                        // can already be shown.
                        progressBar.visibility = View.GONE
                        preferenceCenter.visibility = View.VISIBLE
                        // The fetch-required flag is set to false in the profile store. apply()
                        // changes the in-memory value at once and writes to disk in the
                        // background.
                        preferences.edit().putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false).apply()
                        B(preferences, currentView)
                    }
                }
                // The content is hidden behind the progress bar before the request starts, so a
                // slow fetch shows only the spinner.
                progressBar.visibility = View.VISIBLE
                preferenceCenter.visibility = View.GONE
                // runWhenStarted receives viewLifecycleOwner and a CmpDataReloadRequest built from
                // the client, CmpFlags.language, f0 and the callback.
                val apiClient = com.lansano.otpublishers.headless.cmp.api.CmpApiClient(ctx)
                apiClient.runWhenStarted(
                    ctx,
                    viewLifecycleOwner,
                    com.lansano.otpublishers.headless.cmp.api.CmpDataReloadRequest(
                        apiClient,
                        com.lansano.otpublishers.headless.cmp.CmpFlags.language,
                        f0,
                        callback
                    )
                )
            } else {
                // When no fetch is needed, stored data is rendered at once into the view just
                // created.
                progressBar.visibility = View.GONE
                preferenceCenter.visibility = View.VISIBLE
                B(activePreferences, view)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * The fragment is being destroyed, not only its view, so the shared listener is dropped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The instance is retained across rotation, so j0 is kept while only the view is
        // recreated, and released when the fragment itself goes.
        j0 = null

    }

    /**
     * Used in B for the cookie policy link and the text close link.
     */
    class UnderlineHelper {
        companion object {
            /**
             * Applies underline decoration to a TextView based on the provided common property.
             * If the common property is null, defaults to applying underline.
             * If its underline flag is true (or the property is null), adds the underline flag to the TextView.
             */
            @JvmStatic
            fun applyUnderline(textView: TextView, commonProperty: CommonProperty?) {
                // The underline flag is only ever added by OR with paintFlags. An underlineLinks
                // value of false leaves the flags unchanged, so an underline already on the view
                // stays.
                if (commonProperty != null) {
                    if (commonProperty.underlineLinks) {
                        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                } else {
                    textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            }
        }
    }
}
