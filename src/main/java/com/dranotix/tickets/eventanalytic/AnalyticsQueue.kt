/*
 * Buffers analytics event JSON objects in memory and uploads them in batches through
 * TmxAnalyticsSender. putEvent queues each event while analytics is enabled. It calls send only
 * when a full batch is queued, an API key is set, the device is connected and no temporary block
 * is active; otherwise it trims the queue to the cache limit. send removes a batch from the head
 * and wraps it in an AnalyticsEntry. A failed upload starts a five-minute block and puts the batch
 * back at the tail, while a successful one clears the block.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil

import java.util.LinkedList
import java.util.Queue

import org.json.JSONArray
import org.json.JSONObject

import com.google.gson.annotations.SerializedName

class AnalyticsQueue(private val mContext: Context, private val deviceInfo: JSONObject? = null) {

    companion object {
        private const val ANALYTICS_FORMAT_VERSION = "1.0.0"
        private const val TEMPORARY_BLOCK_TIME = 5 * 60 * 1000L

        @JvmOverloads
        fun makeAnalyticsEvent(eventType: AnalyticsEventType, params: JSONObject? = null): JSONObject {
            val res = JSONObject()
            try {
                res.put("ts", System.currentTimeMillis())
                res.put("et", eventType.eventName)
                if (params != null) {
                    res.put("p", params)
                }
            } catch (_: Exception) {
            }
            return res
        }
    }

    /**
     * Number of events per upload; with the default of 1, each accepted event triggers a send when
     * the other conditions hold.
     */
    var batchSize = 1

    /**
     * Start time in ms of the current block, or 0 when no block is active.
     */
    private var temporaryBlockedTime: Long = 0L

    private val maxCacheSize = 500

    private val configManager by lazy { ConfigManager.getInstance() }

    private val sender by lazy { TmxAnalyticsSender(userInfoManager, tokenManager) }

    private val tokenManager by lazy { TokenManager.getInstance() }

    private val userInfoManager by lazy { UserInfoManager.getInstance() }

    private val eventsQueue: Queue<JSONObject> = LinkedList<JSONObject>()
    /**
     * A block lasts 300000 ms from temporaryBlockedTime: if blocked at 1000000, a check at 1200000
     * returns true, and one at 1400000 resets the field to 0 and returns false.
     */
    private fun isTemporaryBlocked(): Boolean {
        val blockedTime = temporaryBlockedTime
        if (blockedTime == 0L) {
            return false
        }
        if (System.currentTimeMillis() - blockedTime < TEMPORARY_BLOCK_TIME) {
            return true
        }
        temporaryBlockedTime = 0
        return false

    }

    private fun temporaryBlock() {
        temporaryBlockedTime = System.currentTimeMillis()
    }


    private fun temporaryUnblock() {
        temporaryBlockedTime = 0L
    }


    fun clearCache() = eventsQueue.clear()

    fun putEvent(analyticsEvent: JSONObject) {
        if (configManager.mIsAnalyticsEnabled) {
            eventsQueue.add(analyticsEvent)
            // Each of the first four branches leaves the event queued for a later call; for
            // example, with batchSize 10 and 3 queued events nothing is sent.
            when {
                (eventsQueue.size < batchSize)
                -> {}
                (sender.apiKey == null)
                -> {}
                !TmxNetworkUtil.isDeviceConnected()
                -> {}
                isTemporaryBlocked()
                -> {}
                else -> {
                    send()
                    return
                }
            }
            // drop the oldest events over the cache limit
            while (eventsQueue.size > maxCacheSize) {
                eventsQueue.poll()
            }
        }
    }


    fun send() {
        if (eventsQueue.isNotEmpty()) {
            // take the batch out of the queue so it is not sent again
            val batch = mutableListOf<JSONObject>()
            // Takes at most batchSize events from the head, so with batchSize 1 and 5 queued
            // events only the oldest is sent and the rest wait for later calls.
            while (batch.size < batchSize && eventsQueue.isNotEmpty()) {
                batch.add(eventsQueue.poll())
            }
            val entry = AnalyticsEntry(
                ANALYTICS_FORMAT_VERSION,
                AnalyticsUtils.getUniqueDeviceId(mContext),
                System.currentTimeMillis(),
                deviceInfo,
                batch)
            sender.send(entry.toJSONString(), object : TmxAnalyticsSender.AnalyticsResultListener {

                override fun onSuccess() {
                    temporaryUnblock()
                    temporaryBlockedTime = 0L
                }

                override fun onError() {
                    temporaryBlock()
                    eventsQueue.addAll(entry.e) // return entry events to back of queue
                }

            })
        }
    }


    fun setApiKey(apiKey: String?) {
        sender.apiKey = apiKey
    }




    data class AnalyticsEntry(
        @field:SerializedName("v") val v: String? = null,
        @field:SerializedName("aid") val aid: String? = null,
        @field:SerializedName("ts") val ts: Long? = null,
        @field:SerializedName("di") private val di: JSONObject? = null,
        @field:SerializedName("e") val e: List<JSONObject> = listOf()
    ) {
        /**
         * Serializes with org.json rather than through the SerializedName annotations;
         * JSONObject.put with a null value removes the key, so null fields are left out of the
         * output.
         */
        fun toJSONString() = JSONObject().apply {
            try {
                put("v", v)
                put("aid", aid)
                put("ts", ts)
                put("di", di)
                put("e", JSONArray(e))
            } catch (_: Exception) {
            }
        }.toString()
    }


    enum class AnalyticsEventType(val eventName: String) {
        DATETIME_CHANGED("datetime_changed"),
        NTP_SYNC("Time Sync"),
        DEVICE_INFO("device_info"),
        LOGIN("login"),
        RENDER_BARCODE("render_barcode"),
        RET_SCREENSHOT("ret_screenshot"),
        SECURE_VIEW_NOT_REFRESHED("secureview_not_refreshed"),
        CUSTOM_MODULES_V1("custom_modules_v1")
    }


}
