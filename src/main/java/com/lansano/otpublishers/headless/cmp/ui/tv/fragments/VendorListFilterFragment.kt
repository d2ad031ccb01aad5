/*
 * Shows a TV bottom-sheet dialog that lets the user pick a vendor type (Google or IAB) and a set
 * of purpose filters, then passes the choice to a VendorListUI listener. onCreateView inflates the
 * layout, binds every view, styles it from the companion-held uiProperties and
 * vendorListProperties, and builds a PurposeListAdapter2 from purpose groups stored in shared
 * preferences, switching to a per-profile store when multi-profile is enabled. Key and focus
 * events from the buttons and vendor-type rows all come back to this fragment's onKey and
 * onFocusChange, which branch on the view id. The companion properties are read during view
 * creation, onStart and focus handling, so a caller sets them before showing the dialog; when they
 * are null, the hard-coded default colors and texts apply instead.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper
import com.lansano.otpublishers.headless.UI.Helper.FocusNavigationHelper
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty
import com.lansano.otpublishers.headless.UI.UIProperty.VendorListProperties
import com.lansano.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeListAdapter2

import app.compat.ContextUtils
import app.compat.ErrorLogger as MultiCallbacks
import prefs.PreferenceStatusReader

import org.json.JSONArray
import org.json.JSONObject

/**
 * Registers itself as the key and focus listener for its own views, so one onKey and one
 * onFocusChange serve every interactive control.
 */
class VendorListFilterFragment() :
    BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * The lateinit views below are assigned only in onCreateView, and only when the activity is
     * non-null; reading one before then throws UninitializedPropertyAccessException.
     */
    lateinit var filterTitle: TextView
    /**
     * Cached in onCreate and read later as the Context for themes, preferences and announcements.
     */
    private var activity: FragmentActivity? = null
    /**
     * Receives applyFilters(vendorType, filters) when Apply is pressed; while it is null, Apply
     * only dismisses the dialog.
     */
    @JvmField var filterResultListener: VendorListUI? = null
    lateinit var filterList: RecyclerView
    /**
     * Nullable map of chosen purposes. onCreateView replaces null with an empty map before it is
     * handed to the adapter, and Clear swaps in a new empty map.
     */
    @JvmField var selectedFilters: HashMap<String, Any>? = HashMap()
    lateinit var btnApply: Button
    lateinit var btnClear: Button
    /**
     * Built inside onCreateView's try block, so it stays null if the activity is missing or an
     * exception is thrown before it is assigned.
     */
    @JvmField var filterAdapter: PurposeListAdapter2? = null
    lateinit var backIcon: ImageButton
    lateinit var typeHeader: TextView
    lateinit var googleVendorItem: LinearLayout
    lateinit var googleVendorCheckBox: CheckBox
    lateinit var googleVendorText: TextView
    lateinit var iabVendorItem: LinearLayout
    lateinit var iabVendorCheckBox: CheckBox
    lateinit var iabVendorText: TextView
    lateinit var purposeHeader: TextView
    lateinit var typeDivider: View

    /** Whether the vendor type selection is shown in the filter UI.*/
    var showVendorTypes = false

    /** Selected vendor type.*/
    var vendorType: String = "IAB"

    /**
     * The two checkboxes are kept mutually exclusive by hand. Choosing Google hides the purpose
     * header, divider, list and Clear button, and selectIabVendor shows each of them again.
     */
    fun selectGoogleVendor() {
        googleVendorCheckBox.isChecked = true
        iabVendorCheckBox.isChecked = false
        typeDivider.visibility = View.GONE
        purposeHeader.visibility = View.GONE
        filterList.visibility = View.GONE
        btnClear.visibility = View.GONE
    }

    fun selectIabVendor() {
        iabVendorCheckBox.isChecked = true
        googleVendorCheckBox.isChecked = false
        typeDivider.visibility = View.VISIBLE
        purposeHeader.visibility = View.VISIBLE
        filterList.visibility = View.VISIBLE
        btnClear.visibility = View.VISIBLE
    }

    /**
     * The activity is captured here, before onCreateView runs, because view creation and
     * preference reads depend on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
    }

    /**
     * Attaches a show listener and a key listener, each built around this fragment, to the dialog
     * the superclass creates.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 1))
        dialog.setOnKeyListener(DismissOnBackKeyListener(this))
        return dialog
    }

    /**
     * When no activity is available, only the bare layout is inflated: nothing is bound, styled or
     * filled.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activityContext = activity
        return if (activityContext != null) {
            // The inflater is cloned onto an AppCompat light theme only when
            // OTInternalUtils.shouldUseOTTheme says so; otherwise the caller's inflater and theme
            // are used.
            val inflaterToUse = if (OTInternalUtils.shouldUseOTTheme(activityContext)) {
                val themeContext = androidx.appcompat.view.ContextThemeWrapper(
                    activityContext,
                    com.dranotix.tickets.R.style.Theme_AppCompat_Light_NoActionBar
                )
                inflater.cloneInContext(themeContext)
            } else {
                inflater
            }
            val view = inflaterToUse.inflate(R.layout.ot_tv_purpose_filter, container, false)
            filterTitle = view.findViewById<TextView>(R.id.ot_tv_filter_title)!!
            filterList = view.findViewById<RecyclerView>(R.id.ot_tv_filter_list)!!
            btnClear = view.findViewById<Button>(R.id.ot_tv_filter_clear)!!
            btnApply = view.findViewById<Button>(R.id.ot_tv_filter_apply)!!

            val filterLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.ot_tv_filter_layout)!!

            // Color.BLACK is the default argument if uiProperties or its backgroundColor is null.
            filterLayout.setBackgroundColor(ColorParser.parseOrDefault(Color.BLACK, uiProperties?.backgroundColor))

            // The title takes focus first. The one-shot layout listener in onViewCreated later
            // moves focus to the first purpose row once the list has children.
            filterTitle.requestFocus()

            backIcon = view.findViewById<ImageButton>(R.id.tv_vl_filter_back)!!
            typeHeader = view.findViewById<TextView>(R.id.ot_tv_filter_type_header)!!
            googleVendorItem = view.findViewById<LinearLayout>(R.id.ot_tv_filter_google_vendor_item)!!
            googleVendorCheckBox = view.findViewById<CheckBox>(R.id.ot_tv_filter_google_vendor_cb)!!
            googleVendorText = view.findViewById<TextView>(R.id.ot_tv_filter_google_vendor_text)!!
            iabVendorItem = view.findViewById<LinearLayout>(R.id.ot_tv_filter_iab_vendor_item)!!
            iabVendorCheckBox = view.findViewById<CheckBox>(R.id.ot_tv_filter_iab_vendor_cb)!!
            iabVendorText = view.findViewById<TextView>(R.id.ot_tv_filter_iab_vendor_text)!!
            purposeHeader =
                view.findViewById<TextView>(R.id.ot_tv_filter_purpose_header)!!
            typeDivider = view.findViewById<View>(R.id.ot_tv_filter_type_divider)!!

            // vendorType is compared ignoring case, so "google" or "Google" selects Google, and
            // any other value, including the default "IAB", selects IAB.
            if (showVendorTypes) {
                typeHeader.visibility = View.VISIBLE
                googleVendorItem.visibility = View.VISIBLE
                iabVendorItem.visibility = View.VISIBLE
                if (vendorType.equals("GOOGLE", ignoreCase = true)) {
                    selectGoogleVendor()
                } else {
                    selectIabVendor()
                }
            } else {
                // With the type rows hidden, Apply still derives the type from
                // googleVendorCheckBox, so it reports "IAB" unless that box is checked.
                typeHeader.visibility = View.GONE
                googleVendorItem.visibility = View.GONE
                iabVendorItem.visibility = View.GONE
                typeDivider.visibility = View.GONE
            }

            // Each listener registered here needs a matching id branch in onKey and onFocusChange,
            // or its events are ignored.
            btnApply.setOnKeyListener(this@VendorListFilterFragment)
            btnClear.setOnKeyListener(this@VendorListFilterFragment)
            btnApply.onFocusChangeListener = this@VendorListFilterFragment
            btnClear.onFocusChangeListener = this@VendorListFilterFragment
            backIcon.setOnKeyListener(this@VendorListFilterFragment)
            backIcon.onFocusChangeListener = this@VendorListFilterFragment

            googleVendorItem.setOnKeyListener(this@VendorListFilterFragment)
            googleVendorItem.onFocusChangeListener = this@VendorListFilterFragment
            iabVendorItem.setOnKeyListener(this@VendorListFilterFragment)
            iabVendorItem.onFocusChangeListener = this@VendorListFilterFragment

            // Properties
            val textColor = uiProperties?.textProperty?.textColor
            val buttonProperty = uiProperties?.buttonProperty

            // Applies the unfocused look to both buttons once at creation. Focus changes later
            // restyle them through onFocusChange.
            buttonProperty?.let {
                KeyEventHelper.applyButtonFocus(false,btnApply, it)
                KeyEventHelper.applyButtonFocus(false,
                    btnClear,
                    it
                )
            }

            // Each view passes its own default color, TRANSPARENT for headers and the title and
            // GRAY for the rows, divider and checkbox tints, for use when textColor is null.
            filterTitle.setTextColor(ColorParser.parseOrDefault(Color.TRANSPARENT, textColor))

            buttonProperty?.let {
                KeyEventHelper.applyCloseIconFocus(false, it, backIcon, textColor)
            }

            typeHeader.setTextColor(ColorParser.parseOrDefault(Color.TRANSPARENT, textColor))

            purposeHeader.setTextColor(ColorParser.parseOrDefault(Color.TRANSPARENT, textColor))

            typeDivider.setBackgroundColor(ColorParser.parseOrDefault(Color.GRAY, textColor))

            googleVendorText.setTextColor(ColorParser.parseOrDefault(Color.GRAY, textColor))

            iabVendorText.setTextColor(ColorParser.parseOrDefault(Color.GRAY, textColor))

            googleVendorCheckBox.buttonTintList = ColorStateList.valueOf(ColorParser.parseOrDefault(Color.GRAY, textColor))

            iabVendorCheckBox.buttonTintList = ColorStateList.valueOf(ColorParser.parseOrDefault(Color.GRAY, textColor))

            // Any exception from here to the end of the adapter setup is logged and swallowed. The
            // view is still returned, possibly with texts partly set and no adapter attached.
            try {
                btnClear.text = uiProperties?.clearButtonText

                // Null, empty or blank text falls back to "Apply", so a configured "  " shows
                // "Apply".
                btnApply.text = vendorListProperties?.applyButtonProperty?.text.takeUnless { it.isNullOrBlank() } ?: "Apply"

                filterTitle.text = vendorListProperties?.filterTitle

                iabVendorText.text = vendorListProperties?.iabVendorLabel

                googleVendorText.text = vendorListProperties?.googleVendorLabel

                typeHeader.text = vendorListProperties?.vendorTypeHeader

                purposeHeader.text = vendorListProperties?.purposeHeader

                // Set the current selection
                if (selectedFilters == null) {
                    selectedFilters = HashMap()
                }
                activity?.let { context ->

                    val responseClosure = JSONObject()
                    val activeProfile = JSONObject()
                    // Starts from the default user preference file. It is replaced below by a
                    // profile-specific store when multi-profile is on.
                    var sharedPref = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    var isMultiProfileEnabled = false
                    var profilePrefs: MultiProfilePreferences? = null
                    var oldPreferences: ProfilePreferences? = null

                    val isCmp = CmpFlags.usesCmpStore
                    // parseBoolean is true only for "true" in any case. With usesCmpStore true and
                    // the flag "true", MultiProfilePreferences is used; with usesCmpStore false
                    // and the flag "true", the else branch uses ProfilePreferences; otherwise the
                    // default file stays.
                    if (isCmp && java.lang.Boolean.parseBoolean(
                            (if (isCmp) PreferenceStore(context, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER")
                            else PreferenceStore(context, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                        )
                    ) {
                        // The active profile id is read from the default file and is "" when the
                        // key is absent.
                        val activeProfileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                        profilePrefs = MultiProfilePreferences(context, sharedPref, activeProfileId)
                        isMultiProfileEnabled = true
                    } else if (java.lang.Boolean.parseBoolean(
                            (if (CmpFlags.usesCmpStore) PreferenceStore(context, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER")
                            else PreferenceStore(context, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                        )
                    ) {
                        val activeProfileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                        oldPreferences = ProfilePreferences(context, sharedPref, activeProfileId)
                        isMultiProfileEnabled = true
                    }

                    // The casts succeed only because these preference classes are
                    // SharedPreferences implementations; the matching object was created in the
                    // branch above.
                    if (CmpFlags.usesCmpStore && isMultiProfileEnabled) {
                        sharedPref = profilePrefs as SharedPreferences
                    } else if (isMultiProfileEnabled) {
                        sharedPref = oldPreferences as SharedPreferences
                    }

                    // The same store is passed as both arguments to the status reader.
                    val consentStatus = PreferenceStatusReader.readStatusMap(sharedPref, sharedPref)
                    val legitInterestMap = sharedPref.getString("OT_CMP_LI_STATUS_MAP", null)

                    // A null or empty string gives an empty JSONObject. Malformed text makes
                    // JSONObject throw JSONException, which the surrounding try logs.
                    val legInterestStoredMap = if (consentStatus == null || consentStatus.isEmpty()) {
                        responseClosure
                    } else {
                        JSONObject(consentStatus)
                    }
                    if (legitInterestMap == null || legitInterestMap.isEmpty()) {
                        activeProfile
                    } else {
                        JSONObject(legitInterestMap)
                    }

                    // A missing or empty groups string yields an empty JSONArray, which leaves the
                    // list with no rows. Malformed JSON throws and skips the adapter setup.
                    val purposesString = sharedPref.getString("OT_CMP_PC_GROUPS", "")
                    val purposes = if (purposesString == null || purposesString.isEmpty()) {
                        JSONArray()
                    } else {
                        JSONArray(purposesString)
                    }
                    // The adapter receives the output of getFilterPurposes, not the raw stored
                    // array.
                    val purposes1 = TextViewHelper.getFilterPurposes(purposes)
                    // The row color falls back to "#696969" when no text color is configured.
                    val selectedColor = uiProperties?.textProperty?.textColor ?: "#696969"
                    // Gets the fragment's selectedFilters map, which is non-null after the check
                    // above, plus the fragment itself and the style properties.
                    filterAdapter = PurposeListAdapter2(
                        purposes1,
                        selectedColor,
                        selectedFilters ?: HashMap(),
                        this@VendorListFilterFragment,
                        uiProperties
                    )

                    // Fixed size is declared unless ContextUtils reports that the list size can
                    // change for this context.
                    filterList.setHasFixedSize(!ContextUtils.isListSizeDynamic(context))

                    // Nested scrolling is turned off for the list.
                    filterList.isNestedScrollingEnabled = false

                    filterList.layoutManager = LinearLayoutManager(context)

                    filterList.adapter = filterAdapter
                }

            } catch (ex: Exception) {
                MultiCallbacks.logMessage(
                    "error while populating VL fields",
                    ex.message,
                    "TVVendorListFilter"
                )
            }

            view
        } else {
            // Fallback path with no activity: the layout is inflated with the plain inflater and
            // returned unbound.
            inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
        }
    }

    /**
     * The button property is passed on even when it is null for Apply and Clear; only the
     * back-icon branch checks it. Vendor rows are recolored through the companion helper.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {

        uiProperties?.buttonProperty.let { property ->

            if (view.id == R.id.ot_tv_filter_clear) {
                KeyEventHelper.applyButtonFocus(hasFocus, btnClear, property)
            }

            if (view.id == R.id.ot_tv_filter_apply) {
                KeyEventHelper.applyButtonFocus(hasFocus, btnApply, property)
            }

            if (view.id == R.id.tv_vl_filter_back && property != null) {
                KeyEventHelper.applyCloseIconFocus(hasFocus, property, backIcon, uiProperties?.textProperty?.textColor)
            }

            if (view.id == R.id.ot_tv_filter_google_vendor_item) {
                updateVendorItemColors(hasFocus, googleVendorItem, googleVendorText, googleVendorCheckBox)
            }
            if (view.id == R.id.ot_tv_filter_iab_vendor_item) {
                updateVendorItemColors(hasFocus, iabVendorItem, iabVendorText, iabVendorCheckBox)
            }
        }
    }

    /**
     * Every branch acts only when KeyEventHelper.getNavigationKey maps the event to 21, and then
     * returns true to consume it. Every other key returns false, so default handling, such as
     * focus movement, continues.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Clear gives the adapter a new empty map and redraws every row. It then resets
        // selectedFilters and announces filtersClearedMessage when both the activity and the
        // message are present.
        if (view.id == R.id.ot_tv_filter_clear && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
            // Update the selection with empty selected filters
            filterAdapter?.let { adapter ->
                val emptyFilters = HashMap<String, Any>()
                adapter.selectedFilterMap = HashMap(emptyFilters)
            }
            filterAdapter?.notifyDataSetChanged()

            // Update the selected filters
            selectedFilters = HashMap()

            // Announcement
            val contextProp = activity
            if (contextProp != null) {
                uiProperties?.filtersClearedMessage?.let { ContextUtils.announce(contextProp, it) }
            }

            return true
        }

        // Apply reads the vendor type from the Google checkbox, not from the vendorType field,
        // which it leaves unchanged. The listener is called only when selectedFilters is non-null,
        // and the dialog is dismissed in either case.
        if (view.id == R.id.ot_tv_filter_apply && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {

            val vendorType = if (googleVendorCheckBox.isChecked) "GOOGLE" else "IAB"
            selectedFilters?.let {
                filterResultListener?.applyFilters(vendorType, it)
            }
            dismiss()
            return true
        }

        // Back closes the dialog without reporting any selection.
        if (view.id == R.id.tv_vl_filter_back && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
            dismiss()
            return true
        }

        // Pressing a vendor-type row selects that type and toggles the purpose section, but
        // nothing is reported until Apply is pressed.
        if (view.id == R.id.ot_tv_filter_google_vendor_item && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
            selectGoogleVendor()
            return true
        }

        if (view.id == R.id.ot_tv_filter_iab_vendor_item && KeyEventHelper.getNavigationKey(keyCode, event) == 21) {
            selectIabVendor()
            return true
        }

        // Unhandled keys and views fall through here.
        return false
    }

    /**
     * Runs once the dialog window exists. The window is pinned to the start or end edge according
     * to KeyEventHelper.isStartAligned, sized to the dialog-width dimension and full height, and
     * the attributes are written back so they take effect.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.gravity =
                    if (KeyEventHelper.isStartAligned) Gravity.START else Gravity.END
                val res = resources
                params.width = res.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = params
                KeyEventHelper.configureWindow(window)

                // Set background color
                vendorListProperties?.backgroundColor.let { bgColor ->
                    if (!bgColor.isNullOrEmpty()) {
                        // The normalized color must be in a format Color.parseColor accepts, such
                        // as "#RRGGBB", or it throws IllegalArgumentException. An empty or null
                        // value skips the call.
                        window.decorView.setBackgroundColor(Color.parseColor(KeyEventHelper.normalizeColor(bgColor)))
                    }
                }

            }
        }
    }

    /**
     * Sets the layout direction and the left focus target of the back icon before the
     * accessibility and focus setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyEventHelper.applyLayoutDirection(activity, view)

        FocusNavigationHelper.setNextFocusLeft(R.id.tv_vl_filter_back, backIcon)

        val currentActivity = activity

        // Headings, delegates and the spoken intro are set up only when an accessibility manager
        // is available. The intro is announced only while a screen reader is on, as the title
        // followed by the screen description.
        if (currentActivity != null && ContextUtils.getAccessibilityManager(currentActivity) != null) {
            ViewCompat.setAccessibilityHeading(filterTitle, true)
            btnApply.accessibilityDelegate = SaveGoogleIabSelectionAccessibilityDelegate(this)
            btnClear.accessibilityDelegate = ClearMapAccessibilityDelegate(this)
            // The back icon's spoken description comes from backButtonProperty.
            backIcon.contentDescription = uiProperties?.backButtonProperty?.a()
            // give accessibility to dismiss
            backIcon.accessibilityDelegate = DismissOnAccessibilityClickDelegate(this)
            val announceActivity = activity
            if (announceActivity != null && ContextUtils.isScreenReaderOn(announceActivity)) {
                ContextUtils.announce(
                    announceActivity,
                    "${filterTitle.text}. ${uiProperties?.screenDescription}"
                )
            }

            ViewCompat.setAccessibilityHeading(typeHeader, true)

            ViewCompat.setAccessibilityHeading(purposeHeader, true)

            // Delegates on both vendor rows receive this fragment, so accessibility actions can
            // act on it.
            googleVendorItem.accessibilityDelegate = GoogleVendorCheckBoxAccessibilityDelegate(this)

            iabVendorItem.accessibilityDelegate = IabVendorCheckBoxAccessibilityDelegate(this)
        }

        // The listener removes itself on the first layout, so later layouts, such as the redraw
        // after Clear, do not pull focus back. An empty list leaves focus on the title.
        filterList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Remove the listener to avoid multiple calls
                filterList.removeOnLayoutChangeListener(this)

                if (filterList.childCount > 0) {
                    val firstChild = filterList.getChildAt(0)
                    firstChild.requestFocus()
                }
            }
        })
        // Registered on the whole view tree, so the handler is notified of every focus change
        // inside the dialog.
        view.viewTreeObserver.addOnGlobalFocusChangeListener(FilterFocusScrollHandler(this))

    }

    /**
     * Shared by every instance of the fragment. The caller assigns these before showing it, and
     * the static helper below reads them too.
     */
    companion object {
        var vendorListProperties: VendorListProperties? = null
        @JvmField var uiProperties: FilterStyleProperty? = null

        /**
         * Focused rows use the button's focusedBackgroundColor, and focusedTextColor for both text
         * and checkbox tint, with TRANSPARENT as the default. Unfocused rows use the sheet's
         * backgroundColor (default BLACK) and the general text color (default GRAY), matching the
         * look set up in onCreateView.
         */
        fun updateVendorItemColors(isFocused: Boolean, vendorItem: LinearLayout, vendorText: TextView, vendorCheckbox: CheckBox) {
            val buttonFocusBackgroundColor = uiProperties?.backgroundColor
            val textColor = uiProperties?.textProperty?.textColor

            if (isFocused) {
                vendorItem.setBackgroundColor(
                    ColorParser.parseOrDefault(
                        Color.TRANSPARENT,
                        uiProperties?.buttonProperty?.focusedBackgroundColor
                    )
                )
                vendorText.setTextColor(
                    ColorParser.parseOrDefault(
                        Color.TRANSPARENT,
                        uiProperties?.buttonProperty?.focusedTextColor
                    )
                )
                vendorCheckbox.buttonTintList = ColorStateList.valueOf(
                    ColorParser.parseOrDefault(
                        Color.TRANSPARENT,
                        uiProperties?.buttonProperty?.focusedTextColor
                    )
                )
            } else {
                vendorItem.setBackgroundColor(
                    ColorParser.parseOrDefault(
                        Color.BLACK,
                        buttonFocusBackgroundColor
                    )
                )
                vendorText.setTextColor(
                    ColorParser.parseOrDefault(
                        Color.GRAY,
                        textColor
                    )
                )
                vendorCheckbox.buttonTintList = ColorStateList.valueOf(
                    ColorParser.parseOrDefault(
                        Color.GRAY,
                        textColor
                    )
                )
            }
        }
    }
}
