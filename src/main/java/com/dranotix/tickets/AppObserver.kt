/*
 * Listens, while the observed lifecycle owner is alive, for device clock changes and clock-sync
 * results, and turns them into analytics calls. onCreate registers two receivers and onDestroy
 * unregisters them, so both events must arrive on the same Context. System time and time zone
 * broadcasts start a fresh clock sync and log a date change. Local broadcasts from the clock are
 * logged as NTP sync outcomes or as a secure view that was not refreshed.
 */
package com.dranotix.tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranotix.presence.time.CalriVexClock
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils

import java.util.Date

class AppObserver : DefaultLifecycleObserver {
    private val analyticsApi: TmxProxyAnalyticsApi =
        TmxProxyAnalyticsApi.getInstance()

    /**
     * Registered with the Context itself, because these actions are system broadcasts that
     * LocalBroadcastManager never delivers.
     */
    private val mTimeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (android.content.Intent.ACTION_TIME_CHANGED == action ||
                    android.content.Intent.ACTION_TIMEZONE_CHANGED == action) {
                CommonUtils.getCalriVexClock(context)
                    .syncTime(object : CalriVexClock.Callback {
                        override fun onComplete(offset: Long, now: Date) {
                            //no-op
                        }

                        override fun onError() {
                            // A failed resync leaves the time_changed_pref flag set to true in
                            // private preferences; a successful sync writes nothing.
                            context.getSharedPreferences("time_changed",Context.MODE_PRIVATE).edit().putBoolean("time_changed_pref",true).apply()
                        }
                    })
                // Sent right after starting the sync, without waiting for its callback, so it
                // fires whether the sync later succeeds or fails.
                analyticsApi.trackDatetimeChanged()
            }
        }
    }

    private val mAnalyticsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Read on every broadcast, including the secure view one that never uses it.
            val isOnline = TmxNetworkUtil.isDeviceConnected()
            if ("com.dranotix.presence.time.CalriVexClock.NTP_SYNC_OFFLINE".equals(action)) {
                // Offline and failed syncs are reported the same way: unsuccessful, with -1 as the
                // offset.
                analyticsApi.trackNtpTimeSync(TmxConstants.sNtpHost, false, isOnline, -1)
            } else if ("com.dranotix.presence.time.CalriVexClock.NTP_SYNC_FAIL".equals(action)) {
                analyticsApi.trackNtpTimeSync(TmxConstants.sNtpHost, false, isOnline, -1)
            } else if ("com.dranotix.presence.time.CalriVexClock.NTP_SYNC_COMPLETE".equals(action)) {
                // Falls back to -1 when the extra is missing, so a complete sync with no offset
                // reports the same offset as a failed one.
                val offset = intent.getLongExtra("com.dranotix.presence.time.CalriVexClock.Offset", -1)
                analyticsApi.trackNtpTimeSync(
                    TmxConstants.sNtpHost, true, isOnline, offset
                )
            } else if ("com.dranotix.presence.time.CalriVexClock.EVENT_SECUREVIEW_NOT_SHOWN".equals(action)) {
                analyticsApi.trackSecureViewNotRefreshed()
            }
        }
    }

    private fun registerTimeChangeReceiver(context: Context?) {
        if (context != null) {
            var intent = IntentFilter()
            intent.addAction(android.content.Intent.ACTION_TIME_CHANGED)
            intent.addAction(android.content.Intent.ACTION_TIMEZONE_CHANGED)
            context.registerReceiver(mTimeChangedReceiver, intent)

            intent = IntentFilter()
            intent.addAction("com.dranotix.presence.time.CalriVexClock.NTP_SYNC_OFFLINE")
            intent.addAction("com.dranotix.presence.time.CalriVexClock.NTP_SYNC_FAIL")
            intent.addAction("com.dranotix.presence.time.CalriVexClock.NTP_SYNC_COMPLETE")
            intent.addAction("com.dranotix.presence.time.CalriVexClock.EVENT_SECUREVIEW_NOT_SHOWN")
            // This receiver gets only broadcasts sent through LocalBroadcastManager inside the
            // app, not those sent with Context.sendBroadcast.
            LocalBroadcastManager.getInstance(context).registerReceiver(mAnalyticsReceiver, intent)
        }
    }

    private fun unRegisterTimeChangeReceiver(context: Context?) {
        if (context != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so a destroy without an earlier create on the same Context fails
            // here.
            context.unregisterReceiver(mTimeChangedReceiver)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mAnalyticsReceiver)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Owners that are not a Context register nothing, and their onDestroy skips unregistering
        // too.
        if (owner is Context)
            registerTimeChangeReceiver(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (owner is Context)
            unRegisterTimeChangeReceiver(owner)
    }
}
