package com.lansano.otpublishers.headless.Public

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Helper.ValuePair
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.UIProperty.OTVendorUtils
import com.lansano.otpublishers.headless.UI.fragment.ConsentBannerFragment
import com.lansano.otpublishers.headless.UI.fragment.ConsentPreferenceCenterFragment
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.ConsentPreferencesFragment
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.OTCMPPCFragment
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * The consent SDK's entry point. [startSDK] downloads the consent data (banner texts and
 * consent groups) of a domain from the consent data server at the storage location; the banner
 * and the preference centre show it; choices are held locally until [saveConsent], which stores
 * them and broadcasts each group's status (action = group id, extra [EVENT_STATUS] = 1 or 0) to
 * this app only; each start broadcasts the statuses as they stand, so saved choices apply again.
 */
class OTPublishersHeadlessSDK(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The store the preference centre (OTCMPPCFragment) reads: its data, groups and statuses. */
    private val cmpPreferences = appContext.getSharedPreferences(CMP_PREFERENCES, Context.MODE_PRIVATE)

    /** Choices made in the UI but not saved yet: group id -> 1 (consent) or 0. */
    private val pendingConsent = mutableMapOf<String, Int>()

    /** Custom preference options chosen but not saved yet: "purpose/preference/option" -> selected. */
    private val pendingOptions = mutableMapOf<String, Boolean>()

    /** Groups' legitimate-interest choices not saved yet: group id -> 1 (allowed) or 0. */
    private val pendingLegitInterest = mutableMapOf<String, Int>()

    /** Vendor choices not saved yet: "consent/<id>" or "li/<id>" -> chosen. */
    private val pendingVendors = mutableMapOf<String, Boolean>()

    var otSdkParams: OTSdkParams? = null
        private set

    /**
     * Downloads the consent data from `<storageLocation>/consent/<domainIdentifier>/<languageCode>`
     * (http when the location names no scheme) on a background thread; [callback] hears the
     * outcome on the main thread, after a success has broadcast each group's status.
     */
    fun startSDK(
        storageLocation: String,
        domainIdentifier: String,
        languageCode: String,
        params: OTSdkParams?,
        callback: OTCallback?
    ) {
        otSdkParams = params
        preferences.edit().putString(KEY_THEME, params?.getOTUXParams()?.getOTSDKTheme())
            .putString(KEY_LOCATION, storageLocation).putString(KEY_DOMAIN, domainIdentifier).apply()
        val base = if (storageLocation.contains("://")) storageLocation else "http://$storageLocation"
        val url = "${base.trimEnd('/')}/consent/$domainIdentifier/$languageCode"
        thread(name = "ot-start-sdk", isDaemon = true) {
            val response = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                try {
                    val code = connection.responseCode
                    if (code == HttpURLConnection.HTTP_OK) {
                        val body = connection.inputStream.bufferedReader().use { it.readText() }
                        // Parsed before it is kept, so bad data is a failure and keeps the old data.
                        val data = JSONObject(body)
                        data.getJSONArray("groups")
                        preferences.edit().putString(KEY_DATA, body).apply()
                        cmpPreferences.edit()
                            .putString("OT_CMP_PC_DATA", data.optJSONObject("preferenceCenter")?.toString())
                            .putString("OT_CMP_PC_GROUPS", data.getJSONArray("groups").toString()).apply()
                        OTResponse(RESPONSE_SUCCESS, code, "consent data downloaded", body)
                    } else {
                        OTResponse(RESPONSE_ERROR, code, "consent data server answered $code", null)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                OTResponse(RESPONSE_ERROR, 0, e.toString(), null)
            }
            mainHandler.post {
                if (response.responseCode == HttpURLConnection.HTTP_OK) {
                    broadcastStatuses()
                    callback?.onSuccess(response)
                } else {
                    callback?.onFailure(response)
                }
            }
        }
    }

    /** Downloads the consent data again, from where and for the domain [startSDK] last named. */
    fun reloadData(languageCode: String, callback: OTCallback?) {
        val location = preferences.getString(KEY_LOCATION, null)
        val domain = preferences.getString(KEY_DOMAIN, null)
        if (location == null || domain == null) {
            mainHandler.post { callback?.onFailure(OTResponse(RESPONSE_ERROR, 0, "startSDK was not called", null)) }
            return
        }
        startSDK(location, domain, languageCode, otSdkParams, callback)
    }

    /** The downloaded consent data, or null before a successful [startSDK]. */
    fun getConsentData(): JSONObject? =
        preferences.getString(KEY_DATA, null)?.let { runCatching { JSONObject(it) }.getOrNull() }

    fun getBannerData(): JSONObject? = getConsentData()?.optJSONObject("banner")

    fun getPreferenceCenterData(): JSONObject? = getConsentData()?.optJSONObject("preferenceCenter")

    /** The consent groups of the data, in their order. */
    fun getGroups(): List<JSONObject> {
        val groups: JSONArray = getConsentData()?.optJSONArray("groups") ?: return emptyList()
        return (0 until groups.length()).mapNotNull { groups.optJSONObject(it) }
    }

    /** True when there is consent data and no choice has been saved yet. */
    fun shouldShowBanner(): Boolean =
        getConsentData() != null && preferences.getString(KEY_INTERACTION, null) == null

    /** The last saved interaction (one of the INTERACTION_ values), or null. */
    fun getLastInteractionType(): String? = preferences.getString(KEY_INTERACTION, null)

    fun showBannerUI(activity: FragmentActivity?) {
        activity ?: return
        ConsentBannerFragment().show(activity.supportFragmentManager, ConsentBannerFragment.TAG)
    }

    /**
     * Shows the preference centre the data's `preferenceCenter.type` asks for: "CMP" the CMP
     * preference centre, "UCP" the consent preferences sheet, else the plain preference centre.
     */
    fun showPreferenceCenterUI(activity: FragmentActivity?) {
        activity ?: return
        if (getPreferenceCenterData()?.optString("type") == PC_TYPE_CMP) {
            OTCMPPCFragment().also { it.f0 = this }.show(activity.supportFragmentManager, TAG_CMP)
            return
        }
        if (getPreferenceCenterData()?.optString("type") == PC_TYPE_UCP) {
            ConsentPreferencesFragment().also { it.sdk = this }
                .show(activity.supportFragmentManager, TAG_UCP)
            return
        }
        ConsentPreferenceCenterFragment().show(
            activity.supportFragmentManager,
            ConsentPreferenceCenterFragment.TAG
        )
    }

    /** Saved status of a group: 1 consent, 0 no consent, -1 unknown group. */
    fun getConsentStatusForGroupId(groupId: String): Int {
        val group = getGroups().firstOrNull { it.optString("id") == groupId } ?: return -1
        if (group.optBoolean("alwaysActive")) return 1
        return preferences.getInt(KEY_STATUS_PREFIX + groupId, group.optInt("defaultStatus", 0))
    }

    /** Status the UI shows: the pending choice if there is one, else the saved status. */
    fun getPurposeConsentLocal(groupId: String): Int =
        pendingConsent[groupId] ?: getConsentStatusForGroupId(groupId)

    /** The handler of the consent preferences sheet's choices, kept as this SDK's pending ones. */
    fun getUcpHandler(): ValuePair = ValuePair(this)

    /** The vendors of the downloaded consent data, as the TV vendor lists show them. */
    val otVendorUtils: OTVendorUtils
        get() = OTVendorUtils(appContext)

    /** The theme the app started the SDK with (OTUXParams), or null. */
    fun getOTSDKTheme(): String? = preferences.getString(KEY_THEME, null)

    /** Whether an option of a group's custom preference is chosen: the pending choice, else the saved one. */
    fun getCustomPreferenceOptionLocal(groupId: String, preferenceId: String, optionId: String): Boolean {
        val key = "$groupId/$preferenceId/$optionId"
        return pendingOptions[key] ?: preferences.getBoolean(KEY_OPTION_PREFIX + key, false)
    }

    /** Records an option choice of a group's custom preference; it takes effect at [saveConsent]. */
    fun updateCustomPreferenceOption(groupId: String, preferenceId: String, optionId: String, selected: Boolean) {
        pendingOptions["$groupId/$preferenceId/$optionId"] = selected
    }

    /** The vendors of the data (`"vendors"`: id, name, policyUrl, deviceStorage). */
    private fun vendorIds(): List<String> = getConsentData()?.optJSONArray("vendors").let { vendors ->
        (0 until (vendors?.length() ?: 0)).map { vendors!!.optJSONObject(it)?.optString("id").orEmpty() }
    }

    /** A vendor's consent: the pending choice, else the saved one (none: no consent). */
    fun getVendorConsentLocal(vendorId: String): Boolean =
        pendingVendors["consent/$vendorId"] ?: preferences.getBoolean("${KEY_VENDOR_PREFIX}consent/$vendorId", false)

    /** A vendor's legitimate interest: the pending choice, else the saved one (none: allowed). */
    fun getVendorLegitInterestLocal(vendorId: String): Boolean =
        pendingVendors["li/$vendorId"] ?: preferences.getBoolean("${KEY_VENDOR_PREFIX}li/$vendorId", true)

    /** Records a consent choice for a vendor of list [type] (e.g. "iab"); it takes effect at [saveConsent]. */
    fun updateVendorConsent(type: String, vendorId: String, consented: Boolean) {
        if (vendorId in vendorIds()) pendingVendors["consent/$vendorId"] = consented
    }

    /** Records a legitimate-interest choice for a vendor; it takes effect at [saveConsent]. */
    fun updateVendorLegitInterest(type: String, vendorId: String, allowed: Boolean) {
        if (vendorId in vendorIds()) pendingVendors["li/$vendorId"] = allowed
    }

    /** Records a choice for a group; it takes effect at [saveConsent]. Always-active groups stay on. */
    fun updatePurposeConsent(groupId: String, consented: Boolean) {
        val group = getGroups().firstOrNull { it.optString("id") == groupId } ?: return
        if (group.optBoolean("alwaysActive")) return
        pendingConsent[groupId] = if (consented) 1 else 0
    }

    /** A group's legitimate interest: -1 when the group has none ("legIntStatus"), else 1 allowed or 0, pending first. */
    fun getPurposeLegitInterestLocal(groupId: String): Int {
        val group = getGroups().firstOrNull { it.optString("id") == groupId } ?: return -1
        if (!group.has("legIntStatus")) return -1
        return pendingLegitInterest[groupId] ?: preferences.getInt(KEY_LI_PREFIX + groupId, group.optInt("legIntStatus", 1))
    }

    /** Records a legitimate-interest choice for a group that has one; it takes effect at [saveConsent]. */
    fun updatePurposeLegitInterest(groupId: String, allowed: Boolean) {
        if (getPurposeLegitInterestLocal(groupId) != -1) pendingLegitInterest[groupId] = if (allowed) 1 else 0
    }

    /**
     * Saves the choices of [interactionType]: accept all and reject all set every group (reject
     * leaves always-active groups on); a confirm saves the pending choices. Then each group's
     * status is broadcast.
     */
    fun saveConsent(interactionType: String) {
        val groups = getGroups()
        val editor = preferences.edit()
        for (group in groups) {
            val id = group.optString("id")
            val status = when {
                group.optBoolean("alwaysActive") -> 1
                interactionType == INTERACTION_ACCEPT_ALL || interactionType == INTERACTION_PC_ALLOW_ALL -> 1
                interactionType == INTERACTION_REJECT_ALL || interactionType == INTERACTION_PC_REJECT_ALL -> 0
                else -> getPurposeConsentLocal(id)
            }
            editor.putInt(KEY_STATUS_PREFIX + id, status)
        }
        for ((key, selected) in pendingOptions) editor.putBoolean(KEY_OPTION_PREFIX + key, selected)
        for ((id, allowed) in pendingLegitInterest) editor.putInt(KEY_LI_PREFIX + id, allowed)
        val all = when (interactionType) {
            INTERACTION_ACCEPT_ALL, INTERACTION_PC_ALLOW_ALL -> true
            INTERACTION_REJECT_ALL, INTERACTION_PC_REJECT_ALL -> false
            else -> null
        }
        for (id in vendorIds()) {
            editor.putBoolean("${KEY_VENDOR_PREFIX}consent/$id", all ?: getVendorConsentLocal(id))
            editor.putBoolean("${KEY_VENDOR_PREFIX}li/$id", all ?: getVendorLegitInterestLocal(id))
        }
        pendingVendors.clear()
        pendingOptions.clear()
        pendingLegitInterest.clear()
        editor.putString(KEY_INTERACTION, interactionType).commit()
        pendingConsent.clear()
        val statuses = JSONObject()
        for (group in groups) statuses.put(group.optString("id"), getConsentStatusForGroupId(group.optString("id")))
        cmpPreferences.edit().putString(prefs.PreferenceStatusReader.KEY, statuses.toString()).apply()
        broadcastStatuses()
    }

    /** Broadcasts each group's saved status to this app only. */
    private fun broadcastStatuses() {
        for (group in getGroups()) {
            val id = group.optString("id")
            appContext.sendBroadcast(
                Intent(id)
                    .setPackage(appContext.packageName)
                    .putExtra(EVENT_STATUS, getConsentStatusForGroupId(id))
            )
        }
    }

    /** The data subject id of this app's user: made once, then kept. */
    fun getCurrentActiveProfile(): String =
        preferences.getString(KEY_PROFILE_ID, null)
            ?: java.util.UUID.randomUUID().toString().also { preferences.edit().putString(KEY_PROFILE_ID, it).apply() }

    /** Drops the choices made since the last save (the preference centre was closed). */
    fun resetUpdatedConsent() = discardPendingConsent()

    /** Drops the pending choices (the preference centre was closed without confirming). */
    fun discardPendingConsent() {
        pendingConsent.clear()
        pendingLegitInterest.clear()
        pendingOptions.clear()
        pendingVendors.clear()
    }

    /**
     * A script for web views that hands the saved statuses to the page as
     * `window.OTConsentStatus` ({"C0002": 1, ...}).
     */
    fun getOTConsentJSForWebView(): String {
        val statuses = JSONObject()
        for (group in getGroups()) {
            val id = group.optString("id")
            statuses.put(id, getConsentStatusForGroupId(id))
        }
        return "javascript:(function(){window.OTConsentStatus=$statuses;})();"
    }

    companion object {
        /** Extra of the consent broadcast: 1 when the group is consented to, else 0. */
        const val EVENT_STATUS = "OTT_EVENT_STATUS"
        const val INTERACTION_ACCEPT_ALL = "Banner - Allow All"
        const val INTERACTION_REJECT_ALL = "Banner - Reject All"
        const val INTERACTION_PC_ALLOW_ALL = "Preference Center - Allow All"
        const val INTERACTION_PC_REJECT_ALL = "Preference Center - Reject All"
        const val INTERACTION_PC_CONFIRM = "Preference Center - Confirm"
        const val RESPONSE_SUCCESS = "OT_SUCCESS"
        const val RESPONSE_ERROR = "OT_ERROR"
        private const val PREFERENCES = "OT_CONSENT"
        private const val KEY_DATA = "OT_DATA"
        private const val KEY_INTERACTION = "OT_INTERACTION_TYPE"
        private const val KEY_STATUS_PREFIX = "OT_STATUS_"
        /** The preference centre type (data `preferenceCenter.type`) shown as the consent preferences sheet. */
        const val PC_TYPE_UCP = "UCP"
        const val TAG_UCP = "OT_UC_PURPOSES"
        /** The preference centre type shown as the CMP preference centre (OTCMPPCFragment). */
        const val PC_TYPE_CMP = "CMP"
        const val TAG_CMP = "OT_PC"
        private const val CMP_PREFERENCES = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
        private const val KEY_LOCATION = "OT_STORAGE_LOCATION"
        private const val KEY_DOMAIN = "OT_DOMAIN"
        private const val KEY_PROFILE_ID = "OT_PROFILE_ID"
        private const val KEY_THEME = "OT_SDK_THEME"
        private const val KEY_VENDOR_PREFIX = "OT_VENDOR_"
        private const val KEY_OPTION_PREFIX = "OT_OPTION_"
        private const val KEY_LI_PREFIX = "OT_LI_"
        private const val TIMEOUT_MS = 10_000
    }
}
