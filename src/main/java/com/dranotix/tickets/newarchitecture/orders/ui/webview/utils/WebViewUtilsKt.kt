/*
 * Connects a Compose screen to the webview activity and prepares that webview's cookies. The
 * launcher reads two extras from a successful result and passes them to the caller's callback.
 * setupCookies picks a cookie name from the event source, looks up the token for it, and writes
 * that token to every auth domain in the shared CookieManager.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.utils

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.getCookieByToken

/*
 * Remembers a launcher for the webview activity; on a successful result it reports
 * whether tickets should be updated and an optional toast message.
 */
@Composable
internal fun rememberInstallmentsWebViewLauncher(
    onResult: (shouldUpdateTickets: Boolean, toastMessage: String?) -> Unit
): ManagedActivityResultLauncher<Intent, ActivityResult> =
    rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The elvis operator covers a result with no Intent data, so the flag defaults to
            // false.
            val shouldUpdateTickets: Boolean =
                result.data?.getBooleanExtra("should_update_tickets_extra_key", false)
                    ?: false

            // This is null when the data or the extra is missing. onResult is only called for
            // RESULT_OK, so cancelled results never reach the caller.
            val toastMessage: String? =
                result.data?.getStringExtra("toast_message_extra_key")

            onResult(shouldUpdateTickets, toastMessage)
        }
    }

internal fun setupCookies(source: EventSource?) {
    val domains: List<String> =
        TmxConstants.AuthDomainCaches.ALL_DOMAINS

    // Only ARCHTICS uses "amsotc". Any other source, including null, uses "SOTC".
    val tokenName: String =
        when (source) {
            EventSource.ARCHTICS -> {
                "amsotc"
            }

            else -> {
                "SOTC"
            }
        }

    // A null source skips the token lookup, so token stays null.
    val token: String? =
        source?.let {
            TokenManager.getInstance().getCookieByToken(
                tokenName,
                it
            )
        }

    val cookieManager: CookieManager =
        CookieManager.getInstance()

    cookieManager.setAcceptCookie(true)

    // Every domain gets the same token value.
    for (domain in domains) {
        cookieManager.setCookie(domain, token)
    }
}
