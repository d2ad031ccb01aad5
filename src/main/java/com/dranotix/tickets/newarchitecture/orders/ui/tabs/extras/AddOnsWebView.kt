/*
 * Shows an add-ons purchase web page for an event, driven by the state of
 * EventTicketsAddOnsViewModel. Each time the screen reaches RESUMED, the view model receives the
 * event data, locale and order quantity and is asked to build its web source. A second effect
 * writes a token cookie and asks for another build once the cookie is stored. The page URL comes
 * from the state's baseUrl and encodedData, or from a fixed widget URL when only a script is
 * present. Links opened from the page start a separate web view activity, whose result can trigger
 * onRefresh.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import android.webkit.CookieManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.AddOnsWebViewClient
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.event_tickets.toAddOnsEventInfo
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt.ExtrasWebView
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.toBase64Encoded
import org.koin.androidx.compose.koinViewModel

/**
 * Add-on purchase UI.
 * If an add-on URL can be generated or a script is available, renders a web view displaying add-ons.
 * Otherwise, does not render anything.
 */
@Composable
internal fun AddOnsWebView(
    eventInfo: EventInfo,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    model: EventTicketsAddOnsViewModel = koinViewModel()
) {
    val addOnsUiState by model.uiState.collectAsState()
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    val context = LocalContext.current
    // The cast requires the host to be a FragmentActivity; any other context throws
    // ClassCastException.
    val activity = context as FragmentActivity
    // Starts true so the progress bar shows until the client calls hideProgress.
    val progressState = remember { mutableStateOf(true) }
    val locale = LocaleHelper.getLocaleForWeb(context)

    // Keyed on lifecycle state, so data, then quantity, then the build request are resent on each
    // return to RESUMED.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            model(
                EventTicketsAddOnsViewModel.Intent.SetData(
                    eventInfo = eventInfo.toAddOnsEventInfo(),
                    appLocale = locale
                )
            )
            model(EventTicketsAddOnsViewModel.Intent.SetQuantity(eventInfo.orderAmount))
            model(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        }
    }

    // With baseUrl B and encodedData D this gives "B/sso?deeplink=" followed by D Base64-encoded;
    // a null encodedData leaves the deeplink empty, and a null baseUrl makes the whole value null.
    val queryParams =
        addOnsUiState.baseUrl?.let { baseUrl ->
            val paramsEncoded =
                addOnsUiState.encodedData?.let { params -> params.toBase64Encoded() } ?: ""
            "$baseUrl/sso?deeplink=$paramsEncoded"
        }

    // The same inputs give "B/D", with D not encoded, which the client receives as archticsUrl; it
    // is null when baseUrl is null.
    val ssoEncodedUrl =
        addOnsUiState.baseUrl?.let { baseUrl -> "$baseUrl/${addOnsUiState.encodedData ?: ""}" }

    // Nothing is rendered until the state holds either a baseUrl or a script.
    if (queryParams == null && addOnsUiState.script == null) {
        return
    }

    val navLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult ->
            // Result code 5 signals that add-ons were purchased
            if (activityResult.resultCode == 5) {
                onRefresh()
            }
        }
    )

    val client = AddOnsWebViewClient(
        activity = activity,
        script = addOnsUiState.script,
        archticsUrl = ssoEncodedUrl,
        launchSingleWebView = { url ->
            TmxWebUriHelper.openWebUriWebView(
                context,
                url,
                context.getString(R.string.upsell_add_ons),
                true,
                false
            ).run {
                navLauncher.launch(this)
            }
        },
        hideProgress = { progressState.value = false }
    )

    // Source types that don't map to an EventSource count as HOST, which also selects the "SOTC"
    // cookie name.
    val eventSource = eventInfo.sourceType.toEventSource() ?: EventSource.HOST
    // Set when the screen is RESUMED and again on each return to it, not on every recomposition.
    LaunchedEffect(eventSource, lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            setupTokenCookie(model, eventSource)
        }
    }

    // Uses the fixed widget URL when baseUrl is null and only a script is available.
    ExtrasWebView(
        url = queryParams ?: TmxGlobalConstants.UPSELL_WIDGET_URL,
        client = client,
        modifier = modifier,
        progressBarVisible = progressState
    )
}

/**
 * Gets the source's token cookie from TokenManager and stores it for the host cookie domain. The
 * flush and the rebuild request run inside the setCookie callback, so the rebuild always follows
 * the cookie write.
 */
private fun setupTokenCookie(
    addOnsViewModel: EventTicketsAddOnsViewModel,
    source: EventSource
) {
    val tokenManager = TokenManager.getInstance()
    val cookieToken = tokenManager.getCookieByToken(
        cookieName = if (source == EventSource.ARCHTICS) {
            "amsotc"
        } else {
            "SOTC"
        },
        source
    )

    CookieManager.getInstance().apply {
        setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, cookieToken) {
            flush()
            addOnsViewModel(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        }
    }
}
