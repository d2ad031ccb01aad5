/*
 * Offers the device-id lookup as a Context extension, reading and writing the same preferences
 * file and key as AnalyticsUtils, so both return the same stored UUID.
 */
@file:JvmName("AnalyticsUtilsKt")

package com.dranotix.tickets.eventanalytic

import android.content.Context

import java.util.UUID

private const val UUID_STORAGE = "presence_sdk_analytics_uuid_storage"
private const val UUID_VALUE = "presence_sdk_analytics_uuid_value"

fun Context.getUniqueDeviceId(): String {
    val prefs = this.getSharedPreferences(UUID_STORAGE, Context.MODE_PRIVATE)
    var uuid = prefs.getString(UUID_VALUE, "")
    if (uuid.isNullOrEmpty()) {
        uuid = UUID.randomUUID().toString()
        prefs.edit().putString(UUID_VALUE, uuid).apply()
    }
    return uuid
}
