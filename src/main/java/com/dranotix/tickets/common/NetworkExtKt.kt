/*
 * Builds the User-Agent header value and gates actions on connectivity, showing an offline dialog
 * instead of running the action.
 */
@file:JvmName("NetworkExtKt")

package com.dranotix.tickets.common

import android.app.AlertDialog
import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

const val HEADER_USER_AGENT = "User-Agent"

/**
 * Appends the User-Agent header field of the form:
 *
 * <app-name> <http.agent without its closing parenthesis>; PSDK <version-number>)
 *
 */
internal fun MutableMap<String, String>.appendUserAgent(context: Context) =
    put(HEADER_USER_AGENT, buildUserAgent(context))

/**
 * Trailing ')' characters are cut from http.agent so the PSDK part lands inside its parentheses.
 * For example, "Agent/1.0 (X; Y)" becomes "Agent/1.0 (X; Y", and the result ends in "(X; Y; PSDK
 * <version>)". A missing, empty or all-')' property leaves an empty middle part.
 */
internal fun buildUserAgent(context: Context) =
    "${context.appName()} ${
        (System.getProperty("http.agent") ?: "")
            .let {
                for (i in it.indices.reversed()) {
                    if (it[i] != ')') {
                        return@let it.substring(0, i + 1)
                    }
                }
                ""
            }
    }; PSDK ${
        TicketsSDKSingleton.versionNumber
    })"

/**
 * Because the function is inline, a return inside action leaves the calling function. When
 * offline, the action is skipped and this context shows an alert whose OK button only dismisses
 * it.
 */
internal inline fun Context.isDeviceConnected(action : () -> Unit) {
    if (TmxNetworkUtil.isDeviceConnected()) {
        action()
    } else {
        AlertDialog.Builder(this,R.style.TMTicketsBrandingColorDialogStyle)
            .setMessage(R.string.tickets_tmx_error_view_offline_error_single_line)
            .setNeutralButton(R.string.tickets_okay) { di, _ -> di.dismiss() }
            .show()
    }
}
