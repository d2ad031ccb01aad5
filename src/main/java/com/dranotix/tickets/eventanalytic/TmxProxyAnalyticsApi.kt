/*
 * Turns SDK tracking calls into JSON analytics events and hands them to a lazily created
 * AnalyticsQueue, which also owns caching, batch size, the API key and sending. Each recording
 * method builds a detail JSONObject, often one pipe-joined "el" string, wraps it with
 * AnalyticsQueue.makeAnalyticsEvent and an event type, then enqueues it; several track methods
 * have empty bodies and record nothing. Device details are built at most once, on first read of
 * deviceInfo, and only if the token manager returns an HMAC id. The queue is constructed with that
 * same object, so the first queue use also triggers device info preparation.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Log

import org.json.JSONObject

class TmxProxyAnalyticsApi(private val context: Context) : AnalyticsApi {

    private val tokenManager: TokenManager by lazy { TokenManager.getInstance() }
    // Stays null when no HMAC id is available
    private val deviceInfo: JSONObject? by lazy {
        tokenManager.getHmacId()?.let {
            prepareDeviceInfo(it)
        }
    }
    /**
     * Reading deviceInfo here means any first call that touches the queue, even clearCache,
     * resolves the HMAC id and gathers device data first.
     */
    private val queue: AnalyticsQueue by lazy { AnalyticsQueue(context,deviceInfo) }

    companion object {
        private const val TAG = "AnalyticsQueue"
        /**
         * Synchronized on the companion; the returned object is whatever the Koin container
         * resolves for this type, so whether callers share one instance depends on that
         * definition.
         */
        @Synchronized
        fun getInstance() : TmxProxyAnalyticsApi {
            return TicketsSdkKoinContext.koin.get<TmxProxyAnalyticsApi>()
        }
    }

    override fun clearCache() {
        queue.clearCache()
    }

    override fun forceSend() {
        queue.send()
    }

    override fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?) {
        val analyticsEventDetail = JSONObject()
        try {
			val ticketIdentifier = ticketId ?: "-1"
            // A null id becomes "-1"; for example isFirstTime true, ticketId null and eventId "E1"
            // give "true|-1|E1".
            analyticsEventDetail.put("el","$isFirstTime|$ticketIdentifier|${eventId ?: "-1"}")
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event")
        }
        val analytics = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RENDER_BARCODE, analyticsEventDetail)
        queue.putEvent(analytics)
    }

    override fun setBatchSize(batchSize: Int) {
        queue.batchSize = batchSize
    }

    override fun setApiKey(consumerKey: String) {
        queue.setApiKey(consumerKey)
    }

    override fun trackLogin(
        type: TMLoginApi.BackendName,
        teamClientId: String,
        success: Boolean
    ) {
        val analyticsEventDetail = JSONObject()
        try {
            // Only teamClientId goes into the event, as its "el" value.
            analyticsEventDetail.put("el", teamClientId)
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event")
        }
        val analytics =
            AnalyticsQueue.makeAnalyticsEvent(
                AnalyticsQueue.AnalyticsEventType.LOGIN,
                analyticsEventDetail
            )
        queue.putEvent(analytics)
    }

    override fun trackLogout(email: String, backendName: TMLoginApi.BackendName) {
    }

    override fun trackCustomModules(moduleId: String, buttonTitle: String, eventOrders: EventOrders?) {
        val analyticsEventDetail = JSONObject()
        try {
            analyticsEventDetail.put("identifier", moduleId)
            analyticsEventDetail.put("buttonTitle", buttonTitle)
            analyticsEventDetail.put("callbackValue", buttonTitle)
            // Only the first order's id is taken; a null event or order id leaves that key out,
            // because org.json's put with a null value removes the mapping.
            analyticsEventDetail.put("eventID", eventOrders?.event?.eventId)
            analyticsEventDetail.put("orderID", eventOrders?.orders?.firstOrNull()?.orderInfo?.orderId)
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event for CUSTOM_MODULES")
        }
        val analytics = AnalyticsQueue.makeAnalyticsEvent(
            AnalyticsQueue.AnalyticsEventType.CUSTOM_MODULES_V1,
            analyticsEventDetail
        )
        queue.putEvent(analytics)
    }

    override fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails) {
    }

    override fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails) {
    }

    override fun trackTicketDetails(eventId: String) {
    }

    override fun trackDevice() {
        // deviceInfo may be null here when no HMAC id was available, in which case the event
        // carries no device detail.
        val analytics =
            AnalyticsQueue.makeAnalyticsEvent(
                AnalyticsQueue.AnalyticsEventType.DEVICE_INFO,
                deviceInfo
            )
        queue.putEvent(analytics)
    }

    private fun prepareDeviceInfo(hmacId: String): JSONObject {
        val eventDataObj: JSONObject = JSONObject()
        // An exception stops filling at the failing step, so a partial object is returned; if
        // getPackageInfo throws, "apv" and every later key are missing.
        try {
            eventDataObj.put("did", AnalyticsUtils.getUniqueDeviceId(context))
            eventDataObj.put("db", Build.BRAND)
            eventDataObj.put("dm", Build.MODEL)
            eventDataObj.put("ot", "Android")
            eventDataObj.put("ov", Build.VERSION.RELEASE)
            eventDataObj.put("apn", context.applicationInfo.name)
            eventDataObj.put("apid", context.packageName)
            eventDataObj.put("hhmac", hmacId)
            eventDataObj.put(
                "apv",
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            )
            eventDataObj.put("sv", CommonUtils.getPsdkVersionString())
            // Uses the system resources' metrics rather than those of the given context.
            val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
            val screenHeight: Int = displayMetrics.heightPixels
            val screenWidth: Int = displayMetrics.widthPixels
            val density: Float = displayMetrics.density

            // Height comes first, e.g. "2400x1080".
            eventDataObj.put("rpx", "${screenHeight}x${screenWidth}")
            // Pixels divided by density and truncated by toInt: 2400 by 1080 at density 3.0 gives
            // "800x360".
            eventDataObj.put("rdp", "${(screenHeight.div(density)).toInt()}x${(screenWidth.div(density)).toInt()}")
            eventDataObj.put("nfc", context.isNfcSupported)
        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }
        return eventDataObj
    }

    override fun trackWallet(eventId: String) {
    }

    override fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType) {
    }

    override fun trackTransferInit(ticketsNumber: Int) {
    }

    override fun trackTransferCancel(ticketsNumber: Int) {
    }

    override fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean,
        offset: Long
    ) {
        val analyticsEventDetail = JSONObject()
        try {
            // For example pool "pool.example", success true, network true and offset -12 give
            // "pool.example|true|true|-12".
            val value = "$serverPool|$syncSucceeded|$hasNetworkAccess|$offset"
            analyticsEventDetail.put("el", value)

        } catch (e: Exception) {
            Log.e(TAG, "Error building analytics Event for DEVICE_INFO type")
        }
        val analytics =
            AnalyticsQueue.makeAnalyticsEvent(
                AnalyticsQueue.AnalyticsEventType.NTP_SYNC,
                analyticsEventDetail
            )
        queue.putEvent(analytics)
    }

    override fun screenshotTaken() {
        // These events carry no detail object, only the event type.
        val analytics = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.RET_SCREENSHOT)
        queue.putEvent(analytics)
    }

    override fun trackDatetimeChanged() {
        val analytics = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.DATETIME_CHANGED)
        queue.putEvent(analytics)
    }

    override fun trackSecureViewNotRefreshed() {
        val analytics = AnalyticsQueue.makeAnalyticsEvent(AnalyticsQueue.AnalyticsEventType.SECURE_VIEW_NOT_REFRESHED)
        queue.putEvent(analytics)
    }

    override fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails) {

    }

    override fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails) {

    }

    override fun trackPostingCancelled(ticketsNumber: Int, postingId: String) {

    }
}
