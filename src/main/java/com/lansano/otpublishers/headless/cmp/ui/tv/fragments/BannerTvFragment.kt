/*
 * Builds and runs a TV consent banner screen. onCreateView inflates the layout and maps the banner
 * properties. It puts the visible action buttons, in their configured order, into either a bottom
 * container or a right container, styles the text, logo, close controls and optional QR code, then
 * sets the first focus and the D-pad focus links. onViewCreated locks downward focus on the last
 * shown text item, records the first shown one, and announces the title. Focus changes restyle
 * controls and record lastFocusedIndex. A DPAD_LEFT key on a control sends an action code to the
 * ParentContainerFragment callback. TvSharedState.bannerButtons is written in onCreateView and
 * read by focusDefaultButton, so onCreateView must run first.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.compat.ContextUtils
import app.compat.ErrorLogger
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper
import com.lansano.otpublishers.headless.Internal.Helper.OfflineDataHelper
import com.lansano.otpublishers.headless.Internal.Helper.UIPropertyHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.OTUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewHelper
import com.lansano.otpublishers.headless.UI.TVUI.fragments.ButtonFocusRedirectListener
import com.lansano.otpublishers.headless.UI.TVUI.fragments.TextFocusRedirectListener
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.CloseProperty as f_2
import com.lansano.otpublishers.headless.UI.UIProperty.BannerProperty
import com.lansano.otpublishers.headless.UI.extensions.LogoLoader
import com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState
import com.lansano.otpublishers.headless.qrcode.OTQRCodeUtils
import java.net.MalformedURLException
import java.net.URL

/**
 * The fragment is its own key listener and focus listener for many views. Both handlers pick the
 * branch by view id, so a view id with no branch is passed through without effect.
 */
class BannerTvFragment : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Hidden by hideProgressBar. Like every lateinit view field here, it exists only after
     * onCreateView has run.
     */
    lateinit var progressBar: LinearLayout
    lateinit var bannerBGLayout: RelativeLayout
    lateinit var closeIconText: TextView
    /**
     * This is the nextFocusDown target of the last shown text item in bottom layout, and it gets a
     * BannerFocusChangeListener.
     */
    lateinit var downButtonRedirectorView: View
    /**
     * The id of this bridge view is the right-focus target that the focusable text views use in
     * most layouts (see the loop near the end of onCreateView).
     */
    lateinit var rightFocusRedirectorView: View
    lateinit var linearLayoutButtonRight: LinearLayout
    lateinit var btnVendorListLinkTV: Button
    lateinit var btnCloseText: Button
    lateinit var buttonLayoutBottom: LinearLayout
    lateinit var buttonLayoutBottomDivider: View
    lateinit var qrCodeLyt: LinearLayout
    lateinit var qrCode: ImageView
    lateinit var qrCodeText: TextView
    lateinit var movingFocusFromButtonView: View
    lateinit var nestedScrollView: NestedScrollView
    lateinit var tvBannerTitle: TextView
    lateinit var bannerDescriptionTextAfterTitle: TextView
    lateinit var iabTitle: TextView
    lateinit var tvBannerDesc: TextView
    lateinit var bannerDescriptionTextAfterDesc: TextView
    lateinit var iabDesc: TextView
    lateinit var bannerDescriptionTextAfterDPD: TextView
    lateinit var btnAcceptTV: Button
    lateinit var btnRejectTV: Button
    lateinit var btnManagePrefTV: Button
    lateinit var bannerLogo: ImageView
    lateinit var bannerClose: ImageButton
    lateinit var closeLayout: LinearLayout

    /**
     * Only pcLogo is read from this field, and only on the two offline logo branches. When it is
     * null, those branches leave the logo as inflated.
     */
    @JvmField
    var otConfiguration: OTConfiguration? = null
    @JvmField
    var fragmentActivity: FragmentActivity? = null
    /**
     * Receives the action codes from onKey. While it is null, D-pad presses on the buttons only
     * get default handling.
     */
    @JvmField
    var callback: ParentContainerFragment? = null
    @JvmField
    var bannerProperty: BannerProperty? = BannerProperty()
    /**
     * 0 means the default focus. 1 sends focus to manage preferences and 2 sends it to the vendor
     * list link (see focusSavedButton). It is read from the "OT_TV_FOCUSED_BTN" argument, and a
     * value that is not 0 also stops the title announcement in onViewCreated.
     */
    @JvmField
    var focusedButton = 0
    /**
     * Set to true only when focusDefaultButton falls back to a close control. The button branch
     * leaves it unchanged.
     */
    @JvmField
    var focusedOnClose = false
    /**
     * Decides the button container, the down-focus target of the last text item, and the
     * right-focus routing.
     */
    @JvmField
    var bottomLayout = false
    /**
     * Set by onViewCreated to the first shown TextView in focusableViews. It is not cleared before
     * that scan, so a retained instance keeps an older value when none is found.
     */
    @JvmField
    var firstVisibleView: TextView? = null
    /**
     * Filled in on-screen order: the scroll view first, then six text views. onViewCreated scans
     * it from the end and from the start, so the order of the adds matters.
     */
    @JvmField
    val focusableViews = ArrayList<View>()
    /**
     * Non-null from onCreateView onward. Its null checks gate all accessibility-manager work in
     * this class.
     */
    @JvmField
    var accessibilityHelper: ContextUtils? = null
    /**
     * focusSavedButton sets this to true when it moves focus to manage preferences. This class
     * only sets it.
     */
    @JvmField
    var managePrefFocusPending = false
    @JvmField
    var defaultFocusEnabled = true
    /**
     * Uses the same numbering as focusButtonByIndex: 1 accept, 2 reject, 3 manage preferences, 4
     * vendor list. It is updated only when a button gains focus.
     */
    @JvmField
    var lastFocusedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps focusedButton and the other fields across configuration
        // changes. fragmentActivity is captured here, refreshed in onCreateView, and used
        // throughout instead of requireActivity.
        retainInstance = true
        fragmentActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! uses of fragmentActivity below require the fragment to be attached when the view
        // is created.
        fragmentActivity = activity
        // When OTInternalUtils.shouldUseOTTheme holds, inflate with an AppCompat Light NoActionBar themed context.
        val inflater =
            if (com.lansano.otpublishers.headless.Internal.OTInternalUtils.shouldUseOTTheme(
                    fragmentActivity!!
                )
            ) inflater.cloneInContext(
                ContextThemeWrapper(
                    fragmentActivity!!,
                    com.dranotix.tickets.R.style.Theme_AppCompat_Light_NoActionBar
                )
            ) else inflater
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned view itself.
        val view = inflater.inflate(R.layout.fragment_ot_tv_banner, container, false)
        // This replaces the default BannerProperty() from the field declaration. Code running before
        // onCreateView sees only that default.
        bannerProperty = com.lansano.otpublishers.headless.cmp.BannerDataMapper(22, fragmentActivity!!).map(false)
        nestedScrollView = view.findViewById<NestedScrollView>(R.id.banner_detail_pane_tv)!!
        // The instance is retained, so the list survives a view recreation. Without this clear, a
        // second onCreateView would append stale and duplicate views.
        focusableViews.clear()
        // The action buttons are not in this list. The list holds only the scroll area and the
        // text items that need left and right focus rules.
        focusableViews.add(nestedScrollView)
        bannerDescriptionTextAfterTitle = view.findViewById<TextView>(R.id.banner_ad_after_title_tv)!!
        focusableViews.add(bannerDescriptionTextAfterTitle)
        tvBannerDesc = view.findViewById<TextView>(R.id.banner_desc_tv)!!
        focusableViews.add(tvBannerDesc)
        bannerDescriptionTextAfterDesc = view.findViewById<TextView>(R.id.banner_ad_after_desc_tv)!!
        focusableViews.add(bannerDescriptionTextAfterDesc)
        iabTitle = view.findViewById<TextView>(R.id.banner_iab_title_tv)!!
        focusableViews.add(iabTitle)
        iabDesc = view.findViewById<TextView>(R.id.banner_iab_desc_tv)!!
        focusableViews.add(iabDesc)
        bannerDescriptionTextAfterDPD = view.findViewById<TextView>(R.id.banner_ad_after_dpd_tv)!!
        focusableViews.add(bannerDescriptionTextAfterDPD)
        btnAcceptTV = view.findViewById<Button>(R.id.btn_accept_TV)!!
        btnRejectTV = view.findViewById<Button>(R.id.btn_reject_TV)!!
        btnManagePrefTV = view.findViewById<Button>(R.id.btn_mp_TV)!!
        tvBannerTitle = view.findViewById<TextView>(R.id.banner_title_tv)!!
        bannerBGLayout = view.findViewById<RelativeLayout>(R.id.ot_banner_main)!!
        bannerClose = view.findViewById<ImageButton>(R.id.tv_close_banner)!!
        bannerLogo = view.findViewById<ImageView>(R.id.ot_tv_banner_logo)!!
        btnVendorListLinkTV = view.findViewById<Button>(R.id.btn_VL_link_TV)!!
        btnCloseText = view.findViewById<Button>(R.id.tv_close_banner_text)!!
        buttonLayoutBottom = view.findViewById<LinearLayout>(R.id.button_layout_bottom)!!
        buttonLayoutBottomDivider = view.findViewById<View>(R.id.button_layout_bottom_divider)!!
        linearLayoutButtonRight = view.findViewById<LinearLayout>(R.id.button_layout)!!
        qrCodeLyt = view.findViewById<LinearLayout>(R.id.tv_qr_code_banner)!!
        qrCode = view.findViewById<ImageView>(R.id.qrcode_img_tv_banner)!!
        qrCodeText = view.findViewById<TextView>(R.id.tv_qr_code_text_banner)!!
        closeLayout = view.findViewById<LinearLayout>(R.id.tv_close_frame)!!
        closeIconText = view.findViewById<TextView>(R.id.ot_tv_close_icon_text)!!
        downButtonRedirectorView = view.findViewById<View>(R.id.banner_detail_down_focus_redirector)!!
        rightFocusRedirectorView = view.findViewById<View>(R.id.banner_accessibility_focus_bridge_right)!!
        movingFocusFromButtonView = view.findViewById<View>(R.id.banner_accessibility_out_of_button)!!
        progressBar = view.findViewById<LinearLayout>(R.id.ot_progress_banner)!!

        // bannerClose is given its own id as its right-focus target, the same form used below for
        // views whose right move stays in place.
        FocusNavigationHelper.setNextFocusRight(R.id.tv_close_banner, bannerClose)

        // The QR image, the QR text, the scroll view and the close frame also get this listener.
        // onKey has no branch for their ids, so it returns false for them.
        btnAcceptTV.setOnKeyListener(this)
        btnRejectTV.setOnKeyListener(this)
        btnManagePrefTV.setOnKeyListener(this)
        bannerClose.setOnKeyListener(this)
        btnVendorListLinkTV.setOnKeyListener(this)
        btnCloseText.setOnKeyListener(this)
        qrCode.setOnKeyListener(this)
        qrCodeText.setOnKeyListener(this)
        nestedScrollView.setOnKeyListener(this)
        closeLayout.setOnKeyListener(this)
        // onFocusChange has no branch for the close frame id, so this registration causes no
        // styling.
        closeLayout.onFocusChangeListener = this
        btnAcceptTV.onFocusChangeListener = this
        btnRejectTV.onFocusChangeListener = this
        btnManagePrefTV.onFocusChangeListener = this
        btnVendorListLinkTV.onFocusChangeListener = this
        btnCloseText.onFocusChangeListener = this
        bannerClose.onFocusChangeListener = this

        // The three bridge views get dedicated listeners instead of this fragment. None of them is
        // added to focusableViews.
        downButtonRedirectorView.onFocusChangeListener = BannerFocusChangeListener(this)
        rightFocusRedirectorView.onFocusChangeListener = ButtonFocusRedirectListener(
            this, 1
        )
        movingFocusFromButtonView.onFocusChangeListener = TextFocusRedirectListener(
            this, 1
        )
        // When the argument is missing, focusedButton keeps its current value, which can come from
        // an earlier view of this retained instance.
        if (arguments != null && requireArguments().containsKey("OT_TV_FOCUSED_BTN")) {
            focusedButton = requireArguments().getInt("OT_TV_FOCUSED_BTN")
        }
        accessibilityHelper = ContextUtils(2)

        // String?.equals returns false for a null q, so only q equal to "bottom" in any case (for
        // example "Bottom") selects the bottom container.
        bottomLayout = bannerProperty?.q.equals(
            "bottom",
            ignoreCase = true
        )

        // Example: with q "bottom", the bottom container and its divider show and the right layout
        // is GONE. Any other value gives the reverse.
        val container = if (bottomLayout) {
            buttonLayoutBottom.visibility = View.VISIBLE
            buttonLayoutBottomDivider.visibility = View.VISIBLE
            linearLayoutButtonRight.visibility = View.GONE
            buttonLayoutBottom
        } else {
            buttonLayoutBottom.visibility = View.GONE
            buttonLayoutBottomDivider.visibility = View.GONE
            linearLayoutButtonRight.visibility = View.VISIBLE
            linearLayoutButtonRight
        }

        // All four buttons are detached from the right layout so they can be added back, sorted,
        // to whichever container was chosen. removeView does nothing for a view that is not a
        // child.
        linearLayoutButtonRight.removeView(btnAcceptTV)
        linearLayoutButtonRight.removeView(btnRejectTV)
        linearLayoutButtonRight.removeView(btnManagePrefTV)
        linearLayoutButtonRight.removeView(btnVendorListLinkTV)

        // Example of the mapping below: an accept order of 2 and a reject order of -1 become 2 and
        // 0. A missing property also becomes 0.
        val buttons = listOf(
            btnAcceptTV to (bannerProperty?.i?.n ?: 0),
            btnRejectTV to (bannerProperty?.j?.n ?: 0),
            btnManagePrefTV to (bannerProperty?.k?.n ?: 0),
            btnVendorListLinkTV to (bannerProperty?.s?.n ?: 0)
        )

        // Keep the visible buttons, sort them by their configured order (negative counts as 0)
        // and add them back to the chosen container in that order
        TvSharedState.bannerButtons = buttons
            .filter { it.first.visibility == View.VISIBLE }
            .map { (button, order) -> Triple(order.takeIf { it >= 0 } ?: 0, button, false) }
            .sortedWith(com.lansano.otpublishers.headless.cmp.ui.tv.BannerButtonOrderComparator(0))
            .map { (order, button) -> TvSharedState.BannerButton(order, button, false) }
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent, so
        // the buttons are also detached from the chosen container before they are added.
        buttons.forEach { (button, _) -> container.removeView(button) }
        // The visibility filter above runs before the applyButtonProperty calls further down, so
        // it sees visibility as inflated. Buttons it drops are not added back to either container.
        TvSharedState.bannerButtons.forEachIndexed { index, item ->
            val isLast = index == TvSharedState.bannerButtons.size - 1
            val button = item.button
            button.maxLines = 3
            button.ellipsize = TextUtils.TruncateAt.END
            // Each button goes to its sorted index. Only the last one gets isLast true, which
            // TvSharedState.buttonLayoutParams receives together with the layout choice.
            container.addView(button, index, TvSharedState.buttonLayoutParams(isLast, bottomLayout, container.resources))
        }
        if (bottomLayout) {
            // post queues the runnable on the view's message queue, so it runs after this method
            // returns and after the buttons just added have been laid out.
            container.post(com.lansano.otpublishers.headless.cmp.ui.tv.BannerButtonHeightSyncRunnable())
        }
        if (!bottomLayout) {
            // This runs only for the right layout, after bannerButtons is set, because the close
            // text is linked against the sorted list.
            TvSharedState.linkCloseTextToFirstButton(btnCloseText, TvSharedState.bannerButtons)
        }

        // A null property leaves its view as inflated. Empty text hides the view (see
        // applyTextProperty).
        applyTextProperty(tvBannerTitle, bannerProperty?.c)
        applyTextProperty(tvBannerDesc, bannerProperty?.e)
        applyTextProperty(iabTitle, bannerProperty?.d)
        applyTextProperty(iabDesc, bannerProperty?.f)

        val placement = bannerProperty?.r
        val adProp = bannerProperty?.g

        // The extra description shows only when g exists, its text is not null or empty, and d equals
        // "true" ignoring case. "AfterTitle" and "AfterDPD" choose those slots. Any other
        // placement, including null, uses the slot after the description.
        if (adProp != null && !OTUtils.isNullOrEmpty(adProp.text) &&
            "true".equals(adProp.d, true)
        ) {
            val targetView = when (placement) {
                "AfterTitle" -> bannerDescriptionTextAfterTitle
                "AfterDPD" -> bannerDescriptionTextAfterDPD
                else -> bannerDescriptionTextAfterDesc
            }

            targetView.visibility = View.VISIBLE
            // Color.parseColor throws IllegalArgumentException for a textColor it cannot parse,
            // and nothing in onCreateView catches it.
            targetView.setTextColor(Color.parseColor(adProp.textColor))
            // When the fragment is detached, the target view is already visible and colored but
            // gets no text.
            fragmentActivity?.let { act ->
                ViewHelper.setHtmlText(act, targetView, adProp.text)
                targetView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }

        // When bannerProperty is null, the whole block is skipped, including the logo, colors,
        // close controls, QR code and the first focus pass.
        bannerProperty?.also { bannerUIRes ->

            if (bannerUIRes.n.c()) {
                // Logo source, checked in order: pcLogo when OfflineDataHelper.isOfflineDataEnabled holds; pcLogo when OfflineDataHelper.isOfflineLogoSet holds
                // and the io.sentry check is false; otherwise the URL from n. In both pcLogo
                // branches a null pcLogo leaves the view as it is.
                if (OfflineDataHelper.isOfflineDataEnabled(fragmentActivity)) {
                    otConfiguration?.pcLogo?.let {
                        bannerLogo.setImageDrawable(
                            otConfiguration?.pcLogo
                        )
                    }
                } else if (OfflineDataHelper.isOfflineLogoSet(fragmentActivity) && !OfflineDataHelper.isNetworkAvailable(fragmentActivity!!)) {
                    otConfiguration?.pcLogo?.let {
                        bannerLogo.setImageDrawable(
                            otConfiguration!!.pcLogo
                        )
                    }
                } else {
                    val logoUrl = bannerUIRes.n.b()
                    // A malformed logo URL is logged and leaves the proxy null. LogoLoader.loadLogo still
                    // receives the raw URL and ic_ot as fallback.
                    val proxyDomainURLString = try {
                        // URL(logoUrl) throws MalformedURLException for a string it cannot parse,
                        // and that case is caught below.
                        OTCustomConfigurator.getProxyDomainURLString(OTProxyType.BannerLogo(URL(logoUrl)))
                    } catch (e: MalformedURLException) {
                        ErrorLogger.logMessage(
                            "Error while fetching Banner Logo using proxy",
                            e.message,
                            "TV_BANNER"
                        )
                        null
                    }
                    // ic_ot is given as the fallback drawable, together with the proxy string
                    // (which can be null) and the raw URL.
                    LogoLoader.loadLogo(R.drawable.ic_ot, bannerLogo, proxyDomainURLString, logoUrl, "Banner")
                }
            } else {
                bannerLogo.visibility = View.GONE

                // Force title to start from edge
                if (tvBannerTitle.visibility == View.VISIBLE) {
                    // Only marginStart and start padding are set to 0. The other margins and
                    // paddings keep their values.
                    val params = tvBannerTitle.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.marginStart = 0
                        tvBannerTitle.layoutParams = params
                    }

                    tvBannerTitle.setPaddingRelative(
                        0,
                        tvBannerTitle.paddingTop,
                        tvBannerTitle.paddingEnd,
                        tvBannerTitle.paddingBottom
                    )
                }
            }

            // Check for Background Color
            val bgColor = bannerUIRes.a
            // The banner and the bottom button strip share one background color, and parseColor
            // throws when a is null or cannot be parsed.
            bannerBGLayout.setBackgroundColor(Color.parseColor(bgColor))
            buttonLayoutBottom.setBackgroundColor(Color.parseColor(bgColor))
            // Check for description property
            val descProperty = bannerUIRes.e
            // Check for description text color
            val descColor = descProperty?.textColor
            // The empty check comes before the !! below, so the !! cannot fail.
            if (descColor.isNullOrEmpty().not()) {
                val color = Color.parseColor(descColor!!)

                // Apply to divider
                buttonLayoutBottomDivider.setBackgroundColor(color)

                // Apply to thumb drawable (tinted)
                nestedScrollView.verticalScrollbarThumbDrawable?.setTint(color)

                // Apply to track drawable with transparency (alpha = 50)
                nestedScrollView.verticalScrollbarTrackDrawable
                    ?.setTint(
                        Color.argb(
                            50,
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)
                        )
                    )
            }

            // Check Accept all button property
            KeyEventHelper.applyButtonProperty(bannerUIRes.i, btnAcceptTV)
            //Check Reject all button property
            KeyEventHelper.applyButtonProperty(bannerUIRes.j, btnRejectTV)
            //Check Show preference button property
            KeyEventHelper.applyButtonProperty(bannerUIRes.k, btnManagePrefTV)
            //Check Vendor List Button Property
            bannerUIRes.s?.let { KeyEventHelper.applyButtonProperty(it, btnVendorListLinkTV) }

            // Check Banner Close Button param
            val closeProp = bannerUIRes.h

            // The close icon takes its unfocused style from the accept-all property i.
            // onFocusChange passes i again when the icon gains or loses focus.
            updateCloseButton(
                false, bannerUIRes.i
            )


            // closeProp.h.c is also used directly as a View visibility below, so 0 means VISIBLE.
            // The close frame shows when the close text's visibility is 0, when g is set, or when the close
            // icon is visible.
            if ((closeProp.i?.visibility == 0) || closeProp.g || closeProp.h.c == 0) {
                closeLayout.visibility = View.VISIBLE
            } else {
                closeLayout.visibility = View.GONE
            }

            // The same text h.a() serves as the visible icon text and as the icon's spoken
            // description.
            closeIconText.text = closeProp.h.a()
            bannerClose.visibility = closeProp.h.c
            closeIconText.visibility = closeProp.h.c
            bannerClose.setContentDescription(closeProp.h.a())
            // Close text shows only when its text is not null or empty. When g is set, only colors are
            // applied (text color on background a). Otherwise the full button property is applied.
            // The same 5px padding is set again after every focus change.
            if (OTUtils.isNullOrEmpty(closeProp.i.text).not()) {
                btnCloseText.text = closeProp.i.text
                btnCloseText.visibility = View.VISIBLE
                if (!closeProp.g) {
                    KeyEventHelper.applyButtonProperty(closeProp.i, btnCloseText)
                } else {
                    val closeTextColor = closeProp.i.textColor
                    KeyEventHelper.setButtonColors(btnCloseText, closeTextColor, bannerUIRes.a)
                }
                // setPadding takes pixels, so this is 5px on each side at any screen density.
                btnCloseText.setPadding(5, 5, 5, 5)
            }

            // Any exception in the QR setup is logged and stops only the QR steps. The styling
            // applied above stays in place.
            try {
                val linkProperty = bannerUIRes.l
                val policyUrl = linkProperty.b

                // The QR code needs all three: UIPropertyHelper.isTrue on d, a URL that is not null or empty, and the MobileDataUtils.canShowScreen
                // check for "OT_BANNER".
                val showQr =
                    UIPropertyHelper.isTrue(linkProperty.d) && !OTUtils.isNullOrEmpty(policyUrl) &&
                        com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils.canShowScreen(
                            activity, "OT_BANNER"
                        )
                // Visibility is set before the branch, so the QR area is GONE whenever any one of
                // the three checks fails.
                qrCodeLyt.visibility = if (showQr) View.VISIBLE else View.GONE
                if (showQr) {
                    // The QR area becomes focusable and readable only when an accessibility
                    // manager can be obtained.
                    if (fragmentActivity != null && accessibilityHelper != null && ContextUtils.getAccessibilityManager(fragmentActivity!!) != null) {
                        qrCodeLyt.isFocusable = true
                        qrCodeLyt.isFocusableInTouchMode = true
                        qrCodeLyt.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                    // The right layout is made visible here even when the bottom layout hid it
                    // near the start of onCreateView.
                    linearLayoutButtonRight.visibility = View.VISIBLE
                    activity?.let {
                        OTQRCodeUtils.b(
                            policyUrl,
                            it,
                            bannerUIRes.a,
                            bannerUIRes.e.textColor,
                            qrCode
                        )
                    }

                    // Empty link text leaves the QR caption as inflated.
                    linkProperty.a.text?.takeIf { OTUtils.isNullOrEmpty(it).not() }
                        ?.let { qrCodeText.text = it }
                    bannerUIRes.e.textColor?.takeIf { OTUtils.isNullOrEmpty(it).not() }
                        ?.let { qrCodeText.setTextColor(Color.parseColor(it)) }

                    // Example: t "Scan to open <X>" with caption "Privacy Policy" gives "Scan to
                    // open Privacy Policy". The match ignores case, so "<x>" is replaced as well.
                    qrCodeText.text?.toString()
                        ?.let { qrCodeLyt.contentDescription = bannerUIRes.t.replace("<X>",
                            it, ignoreCase = true) }
                }
            } catch (e: Exception) {
                OTLogger.h("TV_BANNER", "setQRCodeIfConfigured() : $e")
            }
            // The first focus pass: with no saved button, focus goes to the default target.
            // Otherwise it goes to the saved one.
            if (focusedButton == 0) {
                focusDefaultButton(closeProp)
            } else {
                focusSavedButton()
            }
        }

        // TaskRunnable is queued and runs only after this method returns.
        nestedScrollView.post(TaskRunnable(this, 2))
        if (fragmentActivity != null && accessibilityHelper != null && ContextUtils.getAccessibilityManager(
                fragmentActivity!!
            ) != null
        ) {
            // Focus is requested a second time here when an accessibility manager exists. The
            // TaskRunnable posted just above has not yet run at this point.
            if (focusedButton == 0) {
                bannerProperty?.h?.also {
                    focusDefaultButton(it)
                }
            } else {
                focusSavedButton()
            }
            // Both titles are marked as headings whenever an accessibility manager exists, even
            // when one of them is hidden.
            ViewCompat.setAccessibilityHeading(iabTitle, true)
            ViewCompat.setAccessibilityHeading(tvBannerTitle, true)

            if (tvBannerTitle.visibility == View.VISIBLE) {
                tvBannerTitle.isFocusableInTouchMode = true
                tvBannerTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        // Each button gets its own delegate, and each delegate is built with this fragment.
        btnManagePrefTV.accessibilityDelegate = PurposeToggleDelegate(this)

        btnAcceptTV.accessibilityDelegate = PurposeDismissDelegate(
            this
        )

        btnRejectTV.accessibilityDelegate = ActionCode12AccessibilityDelegate(
            this
        )

        btnVendorListLinkTV.accessibilityDelegate = ActionCode15AccessibilityDelegate(
            this
        )

        btnCloseText.accessibilityDelegate = ActionCode16SubmitAccessibilityDelegate(
            this
        )

        bannerClose.accessibilityDelegate = BackButtonAccessibilityDelegate(
            this
        )

        // Left from the title stays on the title. Right stays there too when neither close control
        // is shown.
        FocusNavigationHelper.setNextFocusLeft(tvBannerTitle.id, tvBannerTitle)
        if (!isCloseButtonVisible) {
            FocusNavigationHelper.setNextFocusRight(tvBannerTitle.id, tvBannerTitle)
        }

        // Right-focus routing for each text item. The bridge view is the target in the right
        // layout and whenever a close control shows. In bottom layout with no close control, the
        // bridge is the target only when an accessibility manager exists and the QR area is
        // visible. Example: bottom layout, no close control, no manager, so each item's right
        // target is itself.
        focusableViews.forEach {
            if (!bottomLayout) {
                FocusNavigationHelper.setNextFocusRight(R.id.banner_accessibility_focus_bridge_right, it)
            } else if (isCloseButtonVisible) {
                FocusNavigationHelper.setNextFocusRight(R.id.banner_accessibility_focus_bridge_right, it)
            } else {
                val mService = if (accessibilityHelper == null) null else ContextUtils.getAccessibilityManager(
                    fragmentActivity!!
                )

                if (mService != null && isQrCodeVisible()) {
                    FocusNavigationHelper.setNextFocusRight(R.id.banner_accessibility_focus_bridge_right, it)
                } else {
                    FocusNavigationHelper.setNextFocusRight(it.id, it)
                }
            }
        }

        // Left from any text item stays on that item.
        focusableViews.forEach {
            FocusNavigationHelper.setNextFocusLeft(it.id, it)
        }

        // The root view gets a delegate that stops it from being read as one block of text.
        view.accessibilityDelegate = AccessibilityTextDelegate()

        return view
    }

    /**
     * On window-state-changed events, this delegate empties the event text and returns true, so
     * the event text is not filled in from the views. For the host node, it clears the description
     * and text after the default setup.
     */
    class AccessibilityTextDelegate : View.AccessibilityDelegate() {
        override fun dispatchPopulateAccessibilityEvent(
            host: View, event: AccessibilityEvent
        ): Boolean {
            if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                event.text.clear()
                return true
            }
            return super.dispatchPopulateAccessibilityEvent(host, event)
        }

        override fun onInitializeAccessibilityNodeInfo(
            host: View, info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.contentDescription = null
            info.text = null
        }
    }

    /**
     * Stops speech that is in progress when the screen pauses, but only while accessibility is
     * enabled. Any error is logged and not rethrown.
     */
    override fun onPause() {
        super.onPause()
        try {
            val activity = fragmentActivity
            if (activity != null && accessibilityHelper != null) {
                val accessibilityManager: AccessibilityManager? =
                    ContextUtils.getAccessibilityManager(activity)
                if (accessibilityManager != null && accessibilityManager.isEnabled) {
                    accessibilityManager.interrupt()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logMessage("Error stopping accessibility reading: ", e.message, "OTBannerTVFragment")
        }
    }

    /**
     * Runs after onCreateView, when the final visibilities are known, to set the ends of the
     * vertical focus chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyEventHelper.applyLayoutDirection(fragmentActivity, view)
        // The scan runs from the end. Position i-1 is the view being checked, so the logged number
        // is that index plus one.
        var i = focusableViews.size
        while (i > 0) {
            val fi: View = focusableViews[i - 1]
            // 0 is View.VISIBLE. A shown view whose parent is a hidden ViewGroup is skipped, and
            // the scan moves to the previous view.
            if (fi.visibility == 0) {
                OTLogger.c(
                    3,
                    "pcTvDownFocusLockedView",
                    "OTBannerTVFragmentLocking the Focus to the last visible item $i"
                )
                OTLogger.c(
                    3,
                    "pcTvDownFocusLockedView",
                    "OTBannerTVFragmentLocking the Focus to the last visible item ${fi.javaClass.getName()}"
                )
                // No view in focusableViews is a RecyclerView. If every text item is hidden, the
                // scan reaches the scroll view at index 0 and locks it.
                if (fi is RecyclerView) {
                    break
                } else {
                    val parent = fi.parent
                    if (parent !is ViewGroup || parent.visibility == 0) {
                        OTLogger.c(
                            3,
                            "pcTvDownFocusLockedView",
                            "OTBannerTVFragmentLocked the Focus to the last visible item confirmed , view : ${fi.javaClass.getName()}"
                        )
                        // Example: when afterDPD is GONE and iabDesc is shown, iabDesc's down and
                        // forward moves go to the redirector in bottom layout and stay on iabDesc
                        // in the right layout.
                        if (bottomLayout) {
                            fi.nextFocusDownId = R.id.banner_detail_down_focus_redirector
                            fi.nextFocusForwardId = R.id.banner_detail_down_focus_redirector
                        } else {
                            fi.nextFocusDownId = fi.id
                            fi.nextFocusForwardId = fi.id
                        }
                        break
                    }
                }
            }
            i--
        }
        // The scroll view at index 0 is not a TextView, so the first text item that is shown and
        // has a shown parent becomes firstVisibleView.
        for (i2 in focusableViews.indices) {
            val fi = focusableViews[i2]
            if (fi.visibility == 0) {
                OTLogger.c(
                    3,
                    "pcTvDownFocusLockedView",
                    "OTBannerTVFragmentChecking the first visible item $i2"
                )
                OTLogger.c(
                    3,
                    "pcTvDownFocusLockedView",
                    "OTBannerTVFragmentChecking the first visible item ${fi.javaClass.getName()}"
                )
                if (fi is TextView) {
                    val f = fi
                    val parent = f.parent
                    if (parent !is ViewGroup || parent.visibility == 0) {
                        OTLogger.c(
                            3,
                            "pcTvDownFocusLockedView",
                            "OTBannerTVFragmentFirst visible view , view : ${f.javaClass.getName()}"
                        )
                        firstVisibleView = f
                        break
                    }
                }
            }
        }

        val activity = fragmentActivity
        // The title is announced only on a default-focus start with an attached activity, as the
        // title, ". " and u.
        if (focusedButton != 0 || activity == null) {
            return
        }
        ContextUtils.announce(
            activity, tvBannerTitle.text.toString() + ". " + bannerProperty?.u
        )
    }

    /**
     * A null prop leaves the view untouched. Empty text hides it. Otherwise the view is shown and
     * colored from c, with Color.GRAY also passed in. Start alignment is applied only when DeviceHelper.isTelevision
     * holds.
     */
    fun applyTextProperty(
        textView: TextView?,
        prop: com.lansano.otpublishers.headless.UI.UIProperty.TextProperty?
    ) {
        if (prop == null) {
            return
        } else if (prop.text.isNullOrEmpty()) {
            textView?.visibility = View.GONE
            return
        } else {
            textView?.visibility = View.VISIBLE
            textView?.setTextColor(com.lansano.otpublishers.headless.cmp.ui.ColorParser.parseOrDefault(Color.GRAY, prop.textColor))
        }
        fragmentActivity?.let { activity ->
            textView?.let { ViewHelper.setHtmlText(activity, it, prop.text) }
            if (DeviceHelper.isTelevision(activity)) {
                textView?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
    }

    /**
     * Focus goes to the first visible ordered button. With none, it goes to the close icon if f is
     * 0, then to the close text if its l is 0. Otherwise nothing is focused and focusedOnClose is
     * false. This reads TvSharedState.bannerButtons, which onCreateView fills before any call here.
     */
    fun focusDefaultButton(closeProp: f_2) {
        val views = TvSharedState.bannerButtons.map { it.button }
        val firstVisible = views.firstOrNull { it.visibility == View.VISIBLE }
        when {
            // This branch does not change focusedOnClose, so a value of true from an earlier call
            // stays.
            firstVisible != null -> {
                firstVisible.requestFocus()
            }

            closeProp.f == 0 -> {
                focusedOnClose = true
                bannerClose.requestFocus()
            }

            closeProp.i.visibility == 0 -> {
                focusedOnClose = true
                btnCloseText.requestFocus()
            }

            else -> {
                focusedOnClose = false
            }
        }
    }

    /**
     * Focused styling is skipped when focusedBackgroundColor or focusedTextColor is null or empty. The unfocused path also colors the icon
     * text from the description color when that color is set.
     */
    fun updateCloseButton(isFocused: Boolean, closeProp: ButtonProperty) {
        val closeTextColour = bannerProperty?.e?.textColor
        if (isFocused) {
            if (OTUtils.isNullOrEmpty(closeProp.focusedBackgroundColor) || OTUtils.isNullOrEmpty(closeProp.focusedTextColor)) {
                return
            }
            // The focused style is applied only when both focused colors are present. Otherwise
            // the icon keeps whatever style it had.
            KeyEventHelper.applyCloseIconFocus(true, closeProp, bannerClose, closeTextColour)
        } else {
            KeyEventHelper.applyCloseIconFocus(false, closeProp, bannerClose, closeTextColour)
            // The icon text is recolored only when the description color exists, and parseColor
            // throws for a value it cannot parse.
            closeTextColour?.let { closeIconText.setTextColor(Color.parseColor(it)) }
        }
    }

    /**
     * Each button branch records lastFocusedIndex only when focus is gained, so a loss of focus
     * keeps the last button's index.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view.id == R.id.btn_accept_TV) {
            if (hasFocus){
                lastFocusedIndex = 1
            }
            KeyEventHelper.applyButtonFocus(hasFocus, btnAcceptTV, bannerProperty?.i)
        }
        if (view.id == R.id.btn_reject_TV) {
            if (hasFocus){
                lastFocusedIndex = 2
            }
            KeyEventHelper.applyButtonFocus(hasFocus, btnRejectTV, bannerProperty?.j)
        }
        if (view.id == R.id.btn_mp_TV) {
            if (hasFocus){
                lastFocusedIndex = 3
            }
            KeyEventHelper.applyButtonFocus(hasFocus, btnManagePrefTV, bannerProperty?.k)
        }
        if (view.id == R.id.btn_VL_link_TV) {
            if (hasFocus){
                lastFocusedIndex = 4
            }
            KeyEventHelper.applyButtonFocus(hasFocus, btnVendorListLinkTV, bannerProperty?.s)
        }
        if (view.id == R.id.tv_close_banner_text) {
            // The branch inside the let is chosen by closeProp.g: when g is set, only the colors
            // are applied, with a as the background. Otherwise the full focus style of the close
            // text property is applied.
            val closeProp = bannerProperty?.h
            val closeTextProp = closeProp?.i
            closeTextProp?.let {
                if (closeProp == null || closeProp.g) {
                    val closeTextColor = closeProp?.i?.textColor
                    KeyEventHelper.applyCloseTextFocus(
                        hasFocus,
                        btnCloseText,
                        closeTextProp,
                        closeTextColor,
                        bannerProperty?.a
                    )
                } else {
                    KeyEventHelper.applyButtonFocus(hasFocus, btnCloseText, closeTextProp)
                }
                btnCloseText.setPadding(5, 5, 5, 5)
            }
        }
        if (view.id == R.id.tv_close_banner) {
            // The icon follows the accept-all property i, as in the unfocused setup in
            // onCreateView.
            bannerProperty?.i?.let { updateCloseButton(hasFocus, it) }
        }
    }

    /**
     * KeyEventHelper.getNavigationKey reduces the key and event to one key code. DPAD_LEFT on a button reports that button
     * to the callback: 11 accept, 12 reject, 13 close icon, 16 close text, 15 vendor list, and
     * D(true) for manage preferences. Only the vendor-list case consumes the key. Every other case
     * returns false, so default key handling still runs.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {

        // The branches are independent ifs, so only the one whose id matches the view can fire.
        if (view.id == R.id.btn_accept_TV && KeyEventHelper.getNavigationKey(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            callback?.onActionClicked(11)
        }
        if (view.id == R.id.btn_reject_TV && KeyEventHelper.getNavigationKey(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            callback?.onActionClicked(12)
        }
        if (view.id == R.id.btn_mp_TV && KeyEventHelper.getNavigationKey(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            callback?.fetchPcData(true)
        }
        if (view.id == R.id.tv_close_banner && KeyEventHelper.getNavigationKey(
                keyCode,
                event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            callback?.onActionClicked(13)
        }
        if (view.id == R.id.tv_close_banner_text && KeyEventHelper.getNavigationKey(
                keyCode, event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            callback?.onActionClicked(16)
        }

        if (view.id == R.id.btn_VL_link_TV && KeyEventHelper.getNavigationKey(
                keyCode, event
            ) == KeyEvent.KEYCODE_DPAD_LEFT
        ) {
            // Only this branch returns true, so DPAD_LEFT on the vendor list link does not also
            // move focus.
            callback?.onActionClicked(15)
            return true
        }
        return false
    }

    /**
     * Uses the lastFocusedIndex numbering. 0 falls back to focusDefaultButton, which is skipped
     * when h is null. Any other value does nothing.
     */
    fun focusButtonByIndex(index: Int) {
        when (index) {
            1 -> btnAcceptTV.requestFocus()
            2 -> btnRejectTV.requestFocus()
            3 -> btnManagePrefTV.requestFocus()
            4 -> btnVendorListLinkTV.requestFocus()
            0 -> {
                bannerProperty?.h?.let { focusDefaultButton(it) }
            }
        }
    }

    /**
     * Reads a lateinit view, so it needs onCreateView to have run. Before that it throws
     * UninitializedPropertyAccessException.
     */
    fun isQrCodeVisible(): Boolean {
        return qrCodeLyt.visibility == View.VISIBLE
    }

    /**
     * UninitializedPropertyAccessException is an Exception, so a call before onCreateView is
     * logged here instead of thrown.
     */
    fun hideProgressBar() {
        try {
            progressBar.visibility = View.GONE
        } catch (e: Exception) {
            ErrorLogger.logMessage("Error hiding progress bar: ", e.message, "OTBannerTVFragment")
        }
    }

    /**
     * 1 also sets managePrefFocusPending before the request. 2 goes to the vendor list link. Any
     * other value leaves focus unchanged.
     */
    fun focusSavedButton() {
        if (focusedButton == 1) {
            managePrefFocusPending = true
            btnManagePrefTV.requestFocus()
        } else if (focusedButton == 2) {
            btnVendorListLinkTV.requestFocus()
        }
    }

    /**
     * True when either the close text or the close icon is VISIBLE. It reads lateinit views, so it
     * is valid only after they are bound.
     */
    val isCloseButtonVisible: Boolean
        get() = (btnCloseText.visibility == View.VISIBLE || bannerClose.visibility == View.VISIBLE)
}
