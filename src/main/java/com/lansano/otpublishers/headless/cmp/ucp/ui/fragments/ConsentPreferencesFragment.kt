/*
 * Shows the consent-preference purposes in a bottom sheet with save and close controls. onCreate
 * makes sure an sdk exists and takes its UCP handler. onCreateView inflates the layout, binds the
 * views and styles them from the UCPProperty read through the context, then builds the purposes
 * list adapter from that handler; without a handler the list gets no adapter. Save writes consent
 * through the sdk and then dismisses, and close only dismisses, both routed through onClick.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.allevan.nbaallstar.R
import com.lansano.otpublishers.headless.Internal.Helper.ValuePair
import com.lansano.otpublishers.headless.Internal.OTInternalUtils
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DismissListener
import com.lansano.otpublishers.headless.UI.Helper.OTThemeHelper
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper
import com.lansano.otpublishers.headless.UI.UIProperty.UCPProperty
import com.lansano.otpublishers.headless.UI.fragment.OTCloseClickListener
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.UCPViewUtils
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.PurposesAdapterCommon

/**
 * This fragment is used to display consent preferences list.
 */
class ConsentPreferencesFragment : BottomSheetDialogFragment(), View.OnClickListener, DismissListener {
    lateinit var title: TextView
    lateinit var mainText: TextView
    lateinit var mainInfoText: TextView
    /**
     * Set from getContext() in onCreateView and null until then; the styling block only runs while
     * it is non-null.
     */
    private var context: Context? = null
    lateinit var recyclerView: RecyclerView
    lateinit var saveConsentPreferences: Button
    var uiProperty: UCPProperty? = null
    var helper: TextViewHelper? = null
    lateinit var closeConsentPref: ImageView
    lateinit var headerDivider: View
    lateinit var otPoweredByLogo: TextView

    /**
     * bottomSheet: bottom sheet component
     * sdk: instance of OT sdk
     * ucpHandler: instance of UCP handler from sdk
     */
    var bottomSheet: BottomSheetDialog? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var ucpHandler: ValuePair? = null

    /**
     * Only reason 1 dismisses the sheet; any other reason is ignored.
     */
    override fun onDismissAction(reason: Int) {
        if (reason == 1) {
            dismiss()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_save_consent_preferences -> {
                // Throws NullPointerException if onCreate had no context and no sdk was assigned
                // beforehand.
                sdk!!.saveConsent("UC Preference Center - Confirm")
                dismiss()
            }
            R.id.close_cp -> dismiss()
            else -> return
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The theme is reapplied only once onCreate has created the helper; a configuration change
        // before that is skipped.
        helper?.let {
            TextViewHelper.applyBottomSheetTheme(activity, bottomSheet)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so sdk and ucpHandler survive without
        // being rebuilt.
        retainInstance = true
        val localContext: Context? = getContext()
        // An sdk given by the caller is kept; one is built here only when none was given and the
        // fragment has a context.
        if (localContext != null && this.sdk == null) {
            this.sdk = OTPublishersHeadlessSDK(localContext)
        }
        // Local copy so the nullable var can be smart-cast before getUcpHandler is called.
        val _sdk = this.sdk
        if (_sdk != null) {
            this.ucpHandler = _sdk.getUcpHandler()
        }
        this.helper = TextViewHelper()
        MobileDataUtils.setup(this, activity, "OT_UC_PURPOSES")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = getContext()
        this.context = context

        // With no context, the layout is returned unbound: the lateinit view fields stay unset and
        // no listeners or adapter are attached.
        if (context == null) {
            return inflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)
        }

        // Chooses between an inflater wrapped by OTThemeHelper and the plain inflater; both
        // inflate the same layout.
        val view = if (OTInternalUtils.shouldUseOTTheme(context)) {
            OTThemeHelper.getOTView(
                context,
                com.dranotix.tickets.R.style.Theme_AppCompat_Light_NoActionBar,
                inflater
            ).inflate(
                R.layout.fragment_ot_uc_purposes,
                container,
                false
            )
        } else {
            inflater.inflate(
                R.layout.fragment_ot_uc_purposes,
                container,
                false
            )
        }

        TextViewHelper.applyDefaults(context, null)

        recyclerView = view.findViewById<RecyclerView>(R.id.consent_preferences_list)!!
        // The list's own size does not change with its content, which lets RecyclerView skip
        // relayout of the list on item changes.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        this.title = view.findViewById<TextView>(com.dranotix.tickets.R.id.title)!!
        this.saveConsentPreferences = view.findViewById<Button>(R.id.btn_save_consent_preferences)!!
        this.mainText = view.findViewById<TextView>(R.id.consent_preferences_title)!!
        this.mainInfoText = view.findViewById<TextView>(R.id.consent_preferences_description)!!
        this.closeConsentPref = view.findViewById<ImageView>(R.id.close_cp)!!
        this.headerDivider = view.findViewById<View>(R.id.header_rv_divider)!!
        this.closeConsentPref.setOnClickListener(
            OTCloseClickListener(
                this,
                1
            )
        )
        this.otPoweredByLogo = view.findViewById<TextView>(R.id.view_powered_by_logo)!!

        this.saveConsentPreferences.setOnClickListener(this)
        // A view holds a single click listener, so this replaces the OTCloseClickListener set
        // above and close taps reach onClick's close_cp branch.
        this.closeConsentPref.setOnClickListener(this)

        // Inside this block the receiver is the Context, so fragment members are reached through
        // this@ConsentPreferencesFragment where names could clash.
        this.context?.run {
            val uiProperty = UCPViewUtils.getUCPProperty(this)
            this@ConsentPreferencesFragment.uiProperty = uiProperty
            title.text = uiProperty.title
            title.setTextColor(Color.DKGRAY)
            val mainTextProperties = this@ConsentPreferencesFragment.uiProperty?.mainTextProperties
            // Visible only when the visibility string equals "true" ignoring case: "TRUE" gives
            // VISIBLE, while null, "false" or "yes" give GONE.
            mainText.visibility = if ("true".equals(mainTextProperties?.visibility, ignoreCase = true)) View.VISIBLE else View.GONE
            mainText.setTextColor(Color.DKGRAY)
            this@ConsentPreferencesFragment.helper?.let {
                // Runs only when helper is set, which onCreate always does before onCreateView.
                TextViewHelper.setTextStyle(this, mainText, mainTextProperties?.fontFamily)
            }
            val mainInfoTextProperties = this@ConsentPreferencesFragment.uiProperty?.mainInfoTextProperties
            mainInfoText.visibility = if ("true".equals(mainInfoTextProperties?.visibility, ignoreCase = true)) View.VISIBLE else View.GONE
            mainInfoText.setTextColor(Color.DKGRAY)
            this@ConsentPreferencesFragment.helper?.let {
                TextViewHelper.setTextStyle(this, mainInfoText, mainInfoTextProperties?.fontFamily)
            }
            // The powered-by line follows showPoweredBy, but its text is always the app's own
            // string resource.
            this@ConsentPreferencesFragment.otPoweredByLogo.visibility = if (uiProperty.showPoweredBy) View.VISIBLE else View.GONE
            this@ConsentPreferencesFragment.otPoweredByLogo.text = requireContext().getString(R.string.ot_powered_by_one_trust)
            // The divider is hidden only for a non-null, empty purposes list; a null list leaves
            // it as the layout defines it.
            uiProperty.purposes?.run {
                if (isEmpty()) {
                    headerDivider.visibility = View.GONE
                }
            }

            // Null when no UCP handler was obtained, in which case the RecyclerView shows no rows.
            val commonAdapter = this@ConsentPreferencesFragment.ucpHandler?.let {
                PurposesAdapterCommon(
                    this,
                    uiProperty,
                    this@ConsentPreferencesFragment,
                    it
                )
            }
            recyclerView.adapter = commonAdapter

            // The button's colours and label are fixed here from resources and a literal, not
            // taken from uiProperty.
            saveConsentPreferences.background.setTint(resources.getColor(R.color.colorPrimaryOT))
            saveConsentPreferences.setTextColor(resources.getColor(R.color.whiteOT))
            saveConsentPreferences.text = "Save My Choices"

        }
        return view
    }
}
