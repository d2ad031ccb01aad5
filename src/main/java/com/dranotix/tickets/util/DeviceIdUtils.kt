/*
 * Reads the device ID from the SDK's authentication object, giving an empty string when that
 * object is absent, and checks whether the default locale's language is French.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale

object DeviceIdUtils {

    fun getUniqueUserId(context: Context): String =
        TicketsSDKSingleton.getTMAuthentication()?.getDeviceID(context) ?: ""

    fun isFrench(): Boolean = Locale.getDefault().language == Locale.FRENCH.language
}
