/*
 * Returns a per-install random UUID, generated on the first call and stored in private
 * SharedPreferences so that later calls return the same value.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context

import java.util.UUID

object AnalyticsUtils {

    fun getUniqueDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences("presence_sdk_analytics_uuid_storage", Context.MODE_PRIVATE)
        var uuid = prefs.getString("presence_sdk_analytics_uuid_value", "")
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString("presence_sdk_analytics_uuid_value", uuid).apply()
        }
        return uuid
    }
}
