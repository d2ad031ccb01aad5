/*
 * Shows the add-ons web page in a fragment after signing the user in through a cookie. The token
 * cookie is stored first, and only its callback asks the shared view model to build the page
 * source. Each UI state then loads either an SSO entry url or the fixed upsell widget url. A child
 * web view opened from the page can finish the host activity, tickets updates are forwarded to the
 * web view state flow, and a stop followed by a start reloads the page.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EventTicketsAddOnsView() : Fragment(), TicketsSdkKoinComponent {

    /**
     * Scoped to the host activity, so its state and intents are shared with that activity.
     */
    private val eventTicketsAddOnsViewModel: EventTicketsAddOnsViewModel by activityViewModel()

    internal lateinit var binding: EventTicketsFragmentAddOnsViewBinding
    /**
     * Set on every stop and cleared after the reload in onStart, so the page reloads once each
     * time the fragment comes back.
     */
    private var shouldReload = false

    internal suspend fun callToRefresh() {
        WebViewStateFlow.webViewClosed()
    }

    /**
     * Registered as a property so the launcher exists before the fragment is created; only result
     * code 5 from the child web view sets result 4 on the host activity and finishes it.
     */
    internal val addOnsActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 5) {
                lifecycleScope.launch {
                    requireActivity().setResult(4)
                    requireActivity().finish()
                }
            }
        }

    /**
     * Archtics sources use their own cookie name and all others the host one; the build intent is
     * sent only in the setCookie callback after flush, so the page source is built after the
     * cookie is stored.
     */
    private fun setupTokenCookie(source: EventSource) {
        val cookieName = if (source == EventSource.ARCHTICS) ARCHTICS_COOKIE_NAME else HOST_COOKIE_NAME
        val ssoToken = TokenManager.getInstance().getCookieByToken(cookieName, source)
        CookieManager.getInstance().apply {
            setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, ssoToken) {
                flush()
                eventTicketsAddOnsViewModel(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
            }
        }
    }

    companion object{
        const val SSO = "sso"
        const val SSO_ENDPOINT = "/$SSO?deeplink="
        const val ARCHTICS_COOKIE_NAME = "amsotc"
        const val HOST_COOKIE_NAME = "SOTC"
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventTicketsFragmentAddOnsViewBinding.inflate(inflater, container, false)
        val upsellWidgetUrl = TmxGlobalConstants.UPSELL_WIDGET_URL
        with(binding.ticketsAddOnsWebview){
            // Page scripts reach EventTicketsAddOnsJSInterface under the name android.
            addJavascriptInterface(EventTicketsAddOnsJSInterface(), "android")
            setupTokenCookie(source = eventTicketsAddOnsViewModel.eventSource)

            val context = requireActivity()

            // Every state reloads the page with a new client; for base b and data p, the load url
            // is b/sso?deeplink= followed by p in Base64 and the page url is b/p, while a null
            // base loads the upsell widget url with no page url and no progress bar.
            viewLifecycleOwner.lifecycleScope.launch() {
                eventTicketsAddOnsViewModel.uiState.collect { state ->
                    val environment = state.baseUrl
                    val encodedData = state.encodedData
                    val script = state.script

                    // SSO entry url and the plain page url for the web view client
                    val (loadUrl, pageUrl) = environment?.let { env ->
                        binding.progressBar.visibility = View.VISIBLE

                        "$env$SSO_ENDPOINT${encodedData?.toBase64Encoded() ?: ""}" to "$env/${encodedData ?: ""}"
                    } ?: (null to null)

                    this@with.loadPage(
                        loadUrl ?: upsellWidgetUrl,
                        AddOnsWebViewClient(
                            context,
                            script,
                            pageUrl,
                            launchSingleWebView = {
                                addOnsActivityResult.launch(
                                    TmxWebUriHelper.openWebUriWebView(
                                        context,
                                        it,
                                        context.getString(R.string.upsell_add_ons),
                                        true,
                                        false
                                    )
                                )
                            },
                            hideProgress = {
                                binding.progressBar.visibility = View.GONE
                            })
                    )
                }
            }

            // Runs in its own coroutine, since each collect suspends for as long as the view
            // lifecycle lasts.
            viewLifecycleOwner.lifecycleScope.launch {
                EventTicketsAddOnsFlow.moreTicketActionsState.collect {
                    if (it is EventTicketsAddOnsState.TicketsStateUpdated) {
                        callToRefresh()
                    }
                }
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        if(shouldReload) {
            binding.ticketsAddOnsWebview.reload()
            shouldReload = false
        }
    }

    override fun onStop() {
        super.onStop()
        shouldReload = true
    }
}
