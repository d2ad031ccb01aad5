/*
 * Hosts a TV consent flow inside a full-height bottom sheet dialog. onCreate pushes either a
 * banner or a preference-center fragment into the child fragment manager, and each child is given
 * this fragment as its OTActionClickCallback. onActionClicked maps numeric action codes from the
 * children to one of three paths: save consent on a background thread and dismiss, open a vendor
 * list or the preference center, or step back through the child back stack. currentState records
 * the active screen so the back action can pick which event to send and which state to return to.
 * Preference-center data may first be reloaded through CmpApiClient; the banner's progress bar
 * stays visible until the callback clears the stored fetch-required flag.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.EventListener
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceHelper
import com.lansano.otpublishers.headless.Internal.Helper.DeviceHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.MultiProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStore
import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.Helper.OTThemeHelper
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.TVUI.fragments.OnShowListener
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.CmpFlags
import com.lansano.otpublishers.headless.cmp.api.CmpApiClient
import com.lansano.otpublishers.headless.cmp.api.CmpDataReloadRequest
import com.dranotix.presence.R
import java.util.HashMap

class ParentContainerFragment : BottomSheetDialogFragment(), OTActionClickCallback {

    /**
     * Set in onCreate only when fragmentState is 0, so it stays null when the sheet opens straight
     * on the preference center; every later use checks for null.
     */
    var bannerFragment: BannerTvFragment? = null
    /**
     * Screen code read by the back action (23). Values set here are 0 for the banner, 1 for the
     * preference center, 3 for action 15, 4 for the Google vendor list and 5 for the vendor list;
     * 6 is only read.
     */
    var currentState: Int = 0
    /**
     * Captured in onCreate; fetchPcData and onResume return early while it is null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Created in onCreate only if nothing was assigned before; showPreferenceCenter requires it
     * non-null, while showVendorList quietly shows nothing without it.
     */
    var sdk: OTPublishersHeadlessSDK? = null

    var bottomSheetDialog: BottomSheetDialog? = null
    var otConfig: OTConfiguration? = null
    var preferenceCenterFragment: PcListFragment? = null
    /**
     * Created in onCreateView, so the null-checked sends skip events raised before the view
     * exists; the back-action branch uses !! and assumes the view was created.
     */
    var eventDispatcher: TextViewHelper? = null
    var eventListener: EventListener? = null
    /**
     * Read once in onCreate: 0 opens the banner and any other value opens the preference center.
     */
    var fragmentState = 0
    var bottomSheetLayout: FrameLayout? = null
    var behavior: BottomSheetBehavior<View?>? = null

    /**
     * The save runs on its own thread and dismiss does not wait for it; the runnable gets this
     * fragment, the label and the event type.
     */
    fun trackEventAndDismiss(eventType: Int, eventLabel: String) {
        Thread(SaveConsentRunnable(this, eventLabel, eventType)).start()
        this.dismiss()
    }

    /**
     * Precondition: d must be non-null unless an activity is attached, because the !! below runs
     * even when no replacement dialog could be built.
     */
    fun setupFullHeight(d: BottomSheetDialog?) {
        var bottomSheetDialog = d

        if (getActivity() != null && bottomSheetDialog == null) {
            OTLogger.log(3, "OTTV", "setupFullHeight: null instance found, recreating bottomSheetDialog")
            bottomSheetDialog = BottomSheetDialog(requireActivity())
        }
        // If the dialog has no design_bottom_sheet container, the method changes nothing.
        bottomSheetLayout = bottomSheetDialog!!.findViewById(R.id.design_bottom_sheet)

        if (bottomSheetLayout != null) {
            behavior = BottomSheetBehavior.from(bottomSheetLayout!!)
            val layoutParams: ViewGroup.LayoutParams? = bottomSheetLayout!!.layoutParams
            val displayMetrics = DisplayMetrics()
            if (getActivity() != null) {
                // Without an activity the metrics stay zeroed, so the sheet height is set to 0.
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            } else {
                OTLogger.log(6, "OneTrust", "TV: getActivity() returned null")
            }
            val windowHeight = displayMetrics.heightPixels
            if (layoutParams != null) {
                // The sheet takes the whole display height, for example 1080 pixels on a 1920x1080
                // screen.
                layoutParams.height = windowHeight
            }
            bottomSheetLayout!!.layoutParams = layoutParams
            bottomSheetLayout!!.setBackgroundColor(Color.TRANSPARENT)
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of
            // peeking.
            behavior!!.state = 3
        }
    }

    fun showVendorList(vendorFilter: HashMap<*, *>?, isFiltered: Boolean, isGoogleVendor: Boolean) {
        // Check if vendor list fragment is already shown to prevent duplicate navigation
        if (childFragmentManager.findFragmentByTag("OT_VENDOR_LIST")?.isAdded == true) {
            // The show call below uses the same tag, so a second click while the list is open does
            // nothing.
            OTLogger.log(3, "OTCMP", "Vendor list fragment already showing, ignoring duplicate request")
            return
        }

        // Event 12 is dispatched even when sdk is null and no list is shown.
        if (eventDispatcher != null) {
            eventDispatcher!!.sendEvent(OTEvent(12), eventListener)
        }
        this.sdk?.let {
            val vendorListUI = VendorListUI()
            val bundle = Bundle()
            bundle.putString("TV_PC_CONTENT", "OT_VENDOR_LIST")
            vendorListUI.arguments = bundle
            vendorListUI.eventListener = this.eventListener
            vendorListUI.callback = this
            vendorListUI.sdk = it
            vendorListUI.otVendorUtils = it.otVendorUtils
            if (vendorFilter != null) {
                // isFiltered is applied only together with a non-null filter; passing true with a
                // null filter has no effect.
                vendorListUI.isFiltered = isFiltered
                vendorListUI.vendorFilter = vendorFilter
            }
            // The mode defaults to "iab"; for example, showVendorList(null, false, true) ends with
            // "google".
            vendorListUI.vendorListMode = "iab"
            vendorListUI.otConfig = otConfig
            if (isGoogleVendor)
                vendorListUI.vendorListMode = "google"
            // Shown as a separate dialog on the child fragment manager, not through the
            // tv_main_lyt back stack.
            vendorListUI.show(this.childFragmentManager, "OT_VENDOR_LIST")
        }
    }

    /**
     * When the fetch-required flag is set, shows the progress bar, starts a reload and continues
     * in the callback; otherwise it continues at once. The continuation is the same in both cases:
     * with isFromConsent it sends event 5 and opens the preference center, and without it opens
     * the vendor list.
     */
    fun fetchPcData(isFromConsent: Boolean) {
        val context = activity
        if (context == null) {
            OTLogger.log(6,"OTCMP", "OTCMPTVParentContainerFragment: Context is null, cannot fetch PC data")
            // Returns without showing anything, so the click that triggered the call has no
            // visible result.
            return
        }

        if (CmpFlags.isPcDataFetchRequired(context)) {
            val response = object : OTCallback {
                override fun onFailure(response: OTResponse) {
                    // The response can arrive after the sheet was dismissed; in that case nothing
                    // is touched.
                    if (!isAdded) {
                        OTLogger.log(3,"OTCMP", "OTCMPTVParentContainerFragment: Fragment not attached, skipping error handling")
                        return
                    }
                    // On failure the progress bar is hidden but no navigation happens, so the user
                    // stays on the current screen.
                    bannerFragment?.hideProgressBar()
                    OTLogger.error("OTCMP","Failed to fetch PC Data : $response")
                }

                override fun onSuccess(otSuccessResponse: OTResponse) {
                    if (!isAdded) {
                        OTLogger.log(3,"OTCMP", "OTCMPTVParentContainerFragment: Fragment not attached, skipping UI update")
                        return
                    }
                    
                    // Clear the fetch flag after a successful fetch
                    val activity = activity
                    if (activity != null) {
                        val defValueNightMode = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
                        // Default store for the flag, and also the base that the profile wrappers
                        // below are built on.
                        val sharedPreferences = activity.getSharedPreferences(defValueNightMode, Context.MODE_PRIVATE)
                        var mSharedPref: SharedPreferences = sharedPreferences
                        var useCmpPref = false
                        var multiProfile = false
                        var profilePref: SharedPreferences? = null
                        val userProfile = CmpFlags.usesCmpStore
                        var multiProfilePref: SharedPreferences? = null
                        // Picks where the flag is written. CMP store with multi-profile on gives
                        // MultiProfilePreferences, CMP store with it off gives the plain file, the
                        // other store with multi-profile on gives ProfilePreferences, and
                        // otherwise the plain file is used.
                        if (userProfile) {
                            val ottDefaultUser = if (userProfile) {
                                PreferenceStore(activity, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER").preferences
                            } else {
                                PreferenceStore(activity, Context.MODE_PRIVATE, "OTT_DEFAULT_USER").preferences
                            }
                            multiProfile = PreferenceHelper.getBooleanFlag(false, ottDefaultUser, "OT_ENABLE_MULTI_PROFILE")
                            if (multiProfile) {
                                // The profile id is read from the plain file, not from the
                                // PreferenceStore; an unset id is passed on as "".
                                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTLogger.log(3,"OTCMP", "activeprofileId = $activeProfileId")
                                multiProfilePref = MultiProfilePreferences(activity, sharedPreferences, activeProfileId)
                                useCmpPref = true
                            }
                        }
                        // With the CMP store in use this rereads the same flag that was already
                        // false, so it can only set profilePref when usesCmpStore is false.
                        if (!multiProfile) {
                            val ottDefaultUser = if (CmpFlags.usesCmpStore) {
                                PreferenceStore(activity, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER").preferences
                            } else {
                                PreferenceStore(activity, Context.MODE_PRIVATE, "OTT_DEFAULT_USER").preferences
                            }
                            val multiProfile2 = PreferenceHelper.getBooleanFlag(false, ottDefaultUser, "OT_ENABLE_MULTI_PROFILE")
                            if (multiProfile2) {
                                val activeProfileId2 = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                profilePref = ProfilePreferences(activity, sharedPreferences, activeProfileId2)
                                useCmpPref = true
                            }
                        }
                        // When CmpFlags.usesCmpStore is true, useCmpPref can only become true in
                        // the multi-profile branch, so multiProfilePref is set. When it is false,
                        // only the second branch can set it, so profilePref is set. Both !! rely
                        // on that pairing.
                        if (CmpFlags.usesCmpStore && useCmpPref) {
                            mSharedPref = multiProfilePref!!
                        } else if (useCmpPref) {
                            mSharedPref = profilePref!!
                        }
                        
                        // Reset the fetch flag
                        val updateCmpDataFetchRequired = mSharedPref.edit()
                        updateCmpDataFetchRequired.putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false)
                        // apply updates the in-memory value at once and writes to disk
                        // asynchronously.
                        updateCmpDataFetchRequired.apply()
                    }
                    
                    bannerFragment?.hideProgressBar()
                    // Same continuation as the no-fetch branch further down; keep the two in step
                    // when changing either.
                    if (isFromConsent) {
                        // Reason 210 carries the library's own response message for that code.
                        val otUICloseReason = OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210))
                        val otEvent = OTEvent(5)
                        otEvent.reason = otUICloseReason
                        if (eventDispatcher != null) {
                            eventDispatcher!!.sendEvent(otEvent, eventListener)
                        }
                        showPreferenceCenter(true)
                        // Called after the preference center is opened, but it writes into the
                        // banner's arguments, not the new fragment's.
                        setFocusedButton(1)
                    } else {
                        showVendorList(null, false, false)
                    }
                }
            }

            // Show progress bar while fetching PC data
            val banner = bannerFragment
            if (banner != null) {
                // Hidden again only by the fetch callbacks or by onResume once the flag is
                // cleared.
                banner.progressBar.visibility = View.VISIBLE
            }
            val fetcher = CmpApiClient(context)
            val language = CmpFlags.language
            val reloadRequest = CmpDataReloadRequest(fetcher, language, sdk, response)
            // viewLifecycleOwner throws if the view does not exist yet, so this path needs
            // onCreateView to have run; the request is bound to the view's lifecycle.
            fetcher.runWhenStarted(context, viewLifecycleOwner, reloadRequest)
        } else {
            if (isFromConsent) {
                val otUICloseReason = OTUIDisplayReason(210, OTUIDisplayReason.getResponseMessage(210))
                val otEvent = OTEvent(5)
                otEvent.reason = otUICloseReason
                if (eventDispatcher != null) {
                    eventDispatcher!!.sendEvent(otEvent, eventListener)
                }
                showPreferenceCenter(true)
                setFocusedButton(1)
            } else {
                showVendorList(null, false, false)
            }
        }
    }

    /**
     * Stores the button index in the banner's existing argument bundle in place. Indexes used here
     * are 0 at creation, 1 after opening the preference center and 2 before a data fetch; nothing
     * happens if the banner or its arguments are missing.
     */
    fun setFocusedButton(focusedButton: Int) {
        if (bannerFragment != null && bannerFragment?.arguments != null) {
            bannerFragment?.requireArguments()?.putInt("OT_TV_FOCUSED_BTN", focusedButton)
        }
    }

    /**
     * Every code is tested in turn, but all the values are distinct, so at most one branch runs
     * for a given n. Codes 1x come from the banner, 2x from the preference center, 3x from the
     * vendor list and 4x from the SDK list.
     */
    override fun onActionClicked(n: Int) {
        if (n == 14) {
            trackEventAndDismiss(10, "Preference Center - Confirm")
        }
        if (n == 11) {
            trackEventAndDismiss(3, "Banner - Allow All")
        }
        if (n == 12) {
            trackEventAndDismiss(4, "Banner - Reject All")
        }
        if (n == 21) {
            trackEventAndDismiss(8, "Preference Center - Allow All")
        }
        if (n == 22) {
            trackEventAndDismiss(9, "Preference Center - Reject All")
        }
        // 13 and 16 send the same event type and differ only in the label.
        if (n == 13) {
            trackEventAndDismiss(2, "Banner - Close")
        }
        if (n == 16) {
            trackEventAndDismiss(2, "Banner - Continue Without Accepting")
        }
        if (n == 15) {
            // The state and focus are set before the fetch, whose non-consent path ends on the
            // vendor list.
            currentState = 3
            setFocusedButton(2)
            fetchPcData(false)
        }
        if (n == 17) {
            currentState = 5
            showVendorList(null, false, false)
        }

        if (n == 18) {
            currentState = 4 // Google
            showVendorList(null, false, true)
        }

        if (n == 32) {
            trackEventAndDismiss(20, "VendorList - Reject All")
        }

        if (n == 31) {
            trackEventAndDismiss(19, "VendorList - Allow All")
        }

        if (n == 33) {
            trackEventAndDismiss(14, "VendorList - Confirm")
        }


        // Each check sees the value left by earlier ones, but states only move to 0 or 1 after
        // those checks have run, so at most one block fires. For example, state 4 sends event 13
        // and returns to 1, and the label is "Preference Center - Close" for every state but 0.
        if (n == 23) {
            var eventLabel = ""
            if (currentState == 0) {
                eventLabel = "Banner - Close"
                eventDispatcher!!.sendEvent(OTEvent(2), eventListener)
            } else {
                eventLabel = "Preference Center - Close"
            }
            if (currentState == 1) {
                eventLabel = "Preference Center - Close"
                eventDispatcher!!.sendEvent(OTEvent(6), eventListener)
                currentState = 0
            }
            if (currentState == 3) {
                eventDispatcher!!.sendEvent(OTEvent(13), eventListener)
                currentState = 0
            }
            if (currentState == 4 || 5 == currentState) {
                eventDispatcher!!.sendEvent(OTEvent(13), eventListener)
                currentState = 1
            }
            if (currentState == 6) {
                eventDispatcher!!.sendEvent(OTEvent(26), eventListener)
                currentState = 1
            }
            // On the banner the back action only sends event 2; nothing is popped and the sheet
            // stays open.
            if ("Banner - Close" != eventLabel) { childFragmentManager.popBackStack() }
            // popBackStack is asynchronous, so the count is still the one from before the pop.
            // With banner plus preference center it is 2 and the sheet stays open; a sheet opened
            // straight on the preference center has 1, so it sends event 17 and dismisses.
            if (childFragmentManager.backStackEntryCount <= 1) {
                if ("Banner - Close" != eventLabel) {
                    if (eventDispatcher != null) {
                        val event = OTEvent(17)
                        event.eventLabel = eventLabel
                        eventDispatcher?.sendEvent(event, eventListener)
                    }

                    dismiss()
                }
            }
        }
        if (n == 42) {
            trackEventAndDismiss(22 , "SDKList - Reject All")
        }
        if (n == 41) {
            trackEventAndDismiss(21 , "SDKList - Allow All")
        }
        if (n == 43) {
            trackEventAndDismiss(23 , "SDKList - Confirm")
        }
    }

    /**
     * Requires eventListener and sdk to be set, since both are dereferenced with !!. Replacing
     * tv_main_lyt and adding the transaction to the "OT_PC" back stack keeps the banner
     * underneath, so back can return to it.
     */
    fun showPreferenceCenter(fromConsent: Boolean) {
        currentState = 1
        val listener = this.eventListener!!
        val otSdk = this.sdk!!
        val pcFragment = PcListFragment()
        val bundle = Bundle()
        bundle.putString("TV_PC_CONTENT", "OT_PC")
        pcFragment.arguments = bundle
        pcFragment.eventListener = listener
        pcFragment.callback = this
        pcFragment.sdk = otSdk
        pcFragment.otConfig = this.otConfig
        pcFragment.clickedFromTVConsent = fromConsent
        preferenceCenterFragment = pcFragment
        val fragmentManager: FragmentManager = this.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(com.allevan.nbaallstar.R.id.tv_main_lyt, preferenceCenterFragment!!, null)
        transaction.addToBackStack("OT_PC")
        transaction.commit()
    }


    /**
     * heightPixels changes with rotation or resizing, so the full-height layout is applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupFullHeight(bottomSheetDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // An sdk assigned by the caller before onCreate is kept.
        if (activity != null && this.sdk == null) {
            this.sdk = OTPublishersHeadlessSDK(requireContext())
        }
        MobileDataUtils.setup(this, activity, "OT_TV_CONTAINER")
        if (this.fragmentState == 0) {
            currentState = 0
            val banner = BannerTvFragment()
            val bundle = Bundle()
            bundle.putString("OTBannerTVFragment", "OT_BANNER")
            banner.arguments = bundle
            banner.callback = this
            banner.otConfiguration = this.otConfig
            bannerFragment = banner
            val fragmentManager = childFragmentManager.beginTransaction()
            // Must run after bannerFragment and its arguments are set, otherwise setFocusedButton
            // finds no bundle and stores nothing.
            setFocusedButton(0)
            fragmentManager.replace(com.allevan.nbaallstar.R.id.tv_main_lyt, bannerFragment!!, null)
            fragmentManager.addToBackStack("OT_BANNER")
            fragmentManager.commit()
        } else {
            showPreferenceCenter(false)
        }
        // Shares the opening mode with the TvDataUtils singleton.
        TvDataUtils.getInstance().fragmentState = this.fragmentState
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Attached before the dialog is returned, so the listener is in place for the first show.
        dialog.setOnShowListener(OnShowListener(this, 2))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Created here, so events raised before the view exists are dropped by the null checks.
        eventDispatcher = TextViewHelper()
        val themedContext = requireContext()
        // Both branches inflate the same layout; on a television the inflater is first wrapped in
        // the given theme.
        return if (DeviceHelper.isTelevision(themedContext)) {
            OTThemeHelper.getOTView(themedContext, com.dranotix.tickets.R.style.Theme_AppCompat_Light_NoActionBar, inflater).inflate(
                com.allevan.nbaallstar.R.layout.ot_pc_main_tvfragment,
                container,
                false
            )
        } else {
            inflater.inflate(com.allevan.nbaallstar.R.layout.ot_pc_main_tvfragment, container, false)
        }
    }

    override fun onResume() {
        super.onResume()
        val context = activity ?: return
        
        // When the flag is already cleared, a progress bar left visible is hidden; while a fetch
        // is still pending the bar is left as it is.
        if (!CmpFlags.isPcDataFetchRequired(context)) {
            // Stop the progress bar
            bannerFragment?.hideProgressBar()
            OTLogger.log(3,"OTCMP", "OTCMPTVParentContainerFragment: Recovering from background - data available")
        }
    }
}
