package com.dranotix.tickets.moreticketactions

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.util.Log
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * JavaScript interface for handling more ticket actions from WebView.
 *
 * This class provides methods that can be called from JavaScript code running in the WebView.
 *
 * @param activity The AppCompatActivity context used for coroutine scope
 */
class MoreTicketActionsJSInterface(private val activity: AppCompatActivity) {

    /**
     * Companion object containing constants for additional ticket actions JS bridge.
     */
    companion object {
        /** Name of the JavaScript bridge interface */
        const val MORE_TICKET_ACTIONS_JSBRIDGE = "Android"
        const val TAG = "MoreTicketActionsJSInterface"
    }

    // region Constants
    private object JsActionConstants {
        // Seat transfer related
        const val SEAT_TRANSFER_IDS_JSON_ARRAY = "seat_transfer_ids"
        /**
         * These keys must match the field names in the JSON that the page sends, e.g.
         * {"phoneNumber": "...", "message": "..."}.
         */
        const val SMS_DATA_PHONE_NUMBER_JSON_FIELD = "phoneNumber"
        const val SMS_DATA_MESSAGE_JSON_FIELD = "message"
    }
    // endregion

    /**
     * Handles SMS transfer launch events from JavaScript.
     *
     * Starts a new coroutine to handle the SMS transfer action.
     */
    @JavascriptInterface
    fun appviewLaunchSMSTransfer(orderIds: String) {
        // Methods annotated with @JavascriptInterface are called on a WebView background thread.
        // Launching in lifecycleScope moves the dispatch to the main thread and drops it once the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            // The list is created outside the try block, so the event is still dispatched after a
            // parse error. It then carries only the ids read before the failure, possibly none.
            val seatTransferIds = mutableListOf<String>()
            try {
                val orderIdsJson = JSONObject(orderIds)
                // The payload is expected as {"seat_transfer_ids": ["id1", "id2"]}. A missing key
                // or malformed JSON throws and is handled by the catch below.
                val seatTransferIdsJson = orderIdsJson.getJSONArray(JsActionConstants.SEAT_TRANSFER_IDS_JSON_ARRAY)
                repeat(seatTransferIdsJson.length()) {
                    seatTransferIds.add(seatTransferIdsJson.getString(it))
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing seat transfer ids", e)
            }
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSMSTransferSelected(seatTransferIds))
        }
    }

    /**
     * Handles SMS composition requests from JavaScript.
     *
     * Starts a new coroutine to handle the SMS composition request.
     */
    @JavascriptInterface
    fun appviewComposeSMS(smsText: String) {
        activity.lifecycleScope.launch {
            // When fromJson returns null, nothing is dispatched, so a malformed SMS payload is
            // silently ignored.
            smsText.let {
                SmsData.fromJson(smsText)
            }?.let {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSentSMSSelected(it))
            }
        }
    }

    /**
     * Handles WebView close events from JavaScript.
     *
     * Starts a new coroutine to handle the WebView close action.
     */
    @JavascriptInterface
    fun appviewCloseWebview(value: String) {
        activity.lifecycleScope.launch {
            // The argument is ignored, and every call is treated as a cancelled transfer.
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)
        }
    }

    /**
     * Handles requests from JavaScript to close the UI and follow a deeplink.
     *
     * Starts a new coroutine to close the UI and follow the deeplink.
     */
    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String?) {
        activity.lifecycleScope.launch {
            if (deeplink == null) {
                Log.e(TAG, "closeWithDeeplink called without a deeplink")
                return@launch
            }
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCloseWithDeeplinkSelected(deeplink))
        }
    }

    /**
     * Data class representing SMS message data.
     */
    data class SmsData(
        /**
         * The phone number to send the SMS to.
         */
        @SerializedName(JsActionConstants.SMS_DATA_PHONE_NUMBER_JSON_FIELD)
        val phoneNumber: String,
        /**
         * The message content to be sent.
         */
        @SerializedName(JsActionConstants.SMS_DATA_MESSAGE_JSON_FIELD)
        val message: String
    ) {
        companion object {
            /**
             * Parses a JSON string into SmsData object.
             *
             * @param response The JSON string containing SMS data
             * @return SmsData object if parsing successful, null if an error occurs
             */
            fun fromJson(response: String): SmsData? {
                // Any exception during parsing, including a failed cast, yields null instead of
                // propagating to the bridge caller.
                return try {
                    Gson().fromJson(response, SmsData::class.java) as SmsData?
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
