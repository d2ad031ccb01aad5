/*
 * Reads its three required arguments in onCreate, builds the observers and the web view in
 * onViewCreated, and then hands the web view, the listeners and a discovery API client to
 * CheckoutViewModel.onLoad, which drives the rest of the screen. The view model posts URLs,
 * titles, timer text and one-shot Events, and the fragment only renders them or routes them to a
 * closing, a dialog or a custom tab. Page callbacks (start, finish, errors, console messages, the
 * JavaScript bridge) flow back into the view model. The listener fields are read in onViewCreated,
 * so their values at that moment are the ones onLoad and the deep-link collector get.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.listener.TMPurchaseDeeplinkDelegate
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmCheckoutBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The checkout step of the purchase flow: the checkout page (CheckoutParams.checkoutUrl, opened by
 * PurchaseFragment once the user is signed in) in a web view, with the event's title, subtitle and
 * cart timer in the toolbar. Links of the page go through shouldOverrideUrl (CheckoutHandleUrl);
 * leaving checkout (canceled, cart expired) returns to the ticket page with the fragment result
 * "checkout_dismissed". Written for this build from its callers (TMPurchaseFragmentFactory,
 * PurchaseFragment, CheckoutHandleUrl) and its view model, in the form of PurchaseFragment.
 */
internal class CheckoutFragment : BaseFragment() {

    /**
     * Set by the creator before the view is created; each is passed by value to onLoad, so
     * assigning it later does not change what the view model holds.
     */
    var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    /**
     * When null in onViewCreated, no deep-link intents are collected for this view.
     */
    var tmPurchaseDeeplinkDelegate: TMPurchaseDeeplinkDelegate? = null

    /**
     * Koin view model scoped to this fragment, so it outlives view recreation and configuration
     * changes.
     */
    private val checkoutViewModel: CheckoutViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * code that can run late (goBack, loadCheckoutUrl, console messages) reads _binding instead.
     */
    private var _binding: FragmentTmCheckoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onCreate before any view exists; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkoutParams: CheckoutParams
    private lateinit var tmPurchase: TMPurchase
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration

    /**
     * The arguments are read under their class names, the keys PurchaseFragment builds the bundle
     * with. A missing or wrongly typed argument throws TmInvalidConfigurationException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkoutParams = requiredArgument(CheckoutParams::class.java)
        tmPurchase = requiredArgument(TMPurchase::class.java)
        tmPurchaseWebsiteConfiguration = requiredArgument(TMPurchaseWebsiteConfiguration::class.java)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is started and is removed when it is destroyed; system back and the toolbar
        // arrow both end in goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    /**
     * The key is Class.name, the full package-qualified class name; a null from either branch,
     * including Class.cast of a missing value, becomes TmInvalidConfigurationException.
     */
    @Suppress("DEPRECATION")  // needed for API < 33
    private fun <T : Parcelable> requiredArgument(type: Class<T>): T =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(type.name, type)
        } else {
            type.cast(requireArguments().getParcelable<Parcelable>(type.name))
        }) ?: throw TmInvalidConfigurationException()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTmCheckoutBinding.inflate(inflater, container, false)
        // The toolbar takes the brand color set in TMPurchase.
        setupToolbar(binding.toolbar.toolbar, tmPurchase.brandColor)
        binding.toolbar.toolbar.setNavigationOnClickListener { goBack() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        // Settings, the JavaScript bridge and both clients are in place before onLoad receives the
        // web view, so any page it loads already runs with the custom user agent and callbacks.
        setupWebView()
        // Koin resolves the client with the API key and the checkout market as parameters; it gets
        // the context before the view model receives it.
        val tmDiscoveryAPI: TMDiscoveryAPI = getKoin().get(
            parameters = { parametersOf(tmPurchase.apiKey, checkoutParams.market) }
        )
        tmDiscoveryAPI.setContext(requireContext())
        checkoutViewModel.onLoad(
            tmPurchase,
            tmPurchaseWebsiteConfiguration,
            checkoutParams,
            tmPurchaseNavigationListener,
            tmPurchaseUserAnalyticsListener,
            tmPurchaseWebAnalyticsListener,
            AnalyticsAppIDs(requireContext().packageName, "com.dranotix.retail"),
            tmDiscoveryAPI,
            binding.webView
        )
        // A payment provider returns to the app by a deep link; its intent continues the payment.
        tmPurchaseDeeplinkDelegate?.let { delegate ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED, stops on stop and
                // restarts on start; the outer launch ends with the view lifecycle. An intent with
                // no data is skipped.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delegate.intentObserver.collect { intent ->
                        intent?.data?.let { checkoutViewModel.handleThirdPartyPaymentCallback(it) }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        checkoutViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        checkoutViewModel.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The chrome client and the bridge are detached before destroy so page callbacks and
        // scripts stop reaching the view model; _binding is cleared last so later calls see no
        // view.
        _binding?.webView?.webChromeClient = null
        _binding?.webView?.removeJavascriptInterface(checkoutViewModel.javascriptInterfaceName)
        _binding?.webView?.destroy()
        _binding = null
    }

    /**
     * Goes back in the checkout page's history while there is one and checkout is still pending;
     * otherwise checkout is canceled, which returns to the ticket page.
     */
    fun goBack() {
        // Goes back in history only when the view exists, shouldGoBack() is false and
        // showGoBackInWebView accepts the current back/forward index (0 for the first page
        // loaded); every other case, including no view, cancels checkout.
        val webView = _binding?.webView
        if (webView != null && !checkoutViewModel.shouldGoBack() &&
            checkoutViewModel.showGoBackInWebView(webView.copyBackForwardList().currentIndex)
        ) {
            webView.goBack()
        } else {
            checkoutViewModel.onCheckoutCanceled()
        }
    }

    fun loadCheckoutUrl(url: String) {
        Timber.d("CheckoutFragment loading $url")
        // Does nothing when the view is already gone.
        _binding?.webView?.loadUrl(url)
    }

    private fun setDateSubtitle(subtitle: SubtitleDate) {
        // Both subtitle setters and the direct-text observer write the same TextView, so the
        // latest of the three LiveData to emit is shown.
        binding.toolbar.subtitle.text = subtitle.toString(requireContext())
    }

    private fun setVenueSubtitle(subtitle: SubtitleVenue) {
        binding.toolbar.subtitle.text = subtitle.toString(requireContext())
    }

    /** Back to the ticket page, which reloads on "checkout_dismissed". */
    private fun closeCheckout(event: Event<Unit>) {
        // An Event already consumed, for example redelivered to a new view's observer, returns
        // null here, so the result is not sent twice.
        event.getContentIfNotHandled() ?: return
        // The result is set before popping so the ticket page receives it as it becomes active
        // again.
        setFragmentResult("checkout_dismissed", bundleOf())
        // Popping after state is saved throws IllegalStateException, so the pop is skipped when
        // detached or saved; the result is still set.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setupObservers() {
        // Every observer is bound to the view lifecycle, so it is removed with the view and
        // registered again for a new one.
        val owner = viewLifecycleOwner
        checkoutViewModel.loadUrlLiveData.observe(owner) { loadCheckoutUrl(it) }
        // A null URL opens nothing.
        checkoutViewModel.loadUrlInAppBrowserLiveData.observe(owner) { url -> url?.let { openInCustomTabs(it) } }
        // A null value counts as false and hides the view.
        checkoutViewModel.loadingLiveData.observe(owner) { binding.progressBar.setVisibility(it == true) }
        checkoutViewModel.webpageLoadedLiveData.observe(owner) { binding.webView.setVisibility(it == true) }
        checkoutViewModel.titleLiveData.observe(owner) { title ->
            binding.toolbar.title.text = title?.trim() ?: ""
        }
        // A non-empty app view title, e.g. "Payment", shows the centered title and hides the title
        // container; null or "" does the reverse.
        checkoutViewModel.appViewTitleLiveData.observe(owner) { title ->
            binding.toolbar.centerTitle.text = title
            binding.toolbar.centerTitle.setVisibility(!title.isNullOrEmpty())
            binding.toolbar.titleContainer.setVisibility(title.isNullOrEmpty())
        }
        checkoutViewModel.getSubtitleTextLiveDate().observe(owner) { setVenueSubtitle(it) }
        checkoutViewModel.getSubtitleDirectTextLiveData().observe(owner) { binding.toolbar.subtitle.text = it }
        checkoutViewModel.getSubtitleDateLiveData().observe(owner) { setDateSubtitle(it) }
        // The timer visibility change is applied once per Event.
        checkoutViewModel.showCartTimerLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { binding.toolbar.timer.setVisibility(it) }
        }
        checkoutViewModel.pendingTimeLiveData.observe(owner) { binding.toolbar.timer.text = it }
        // A finished timer is reported back to the view model once per Event.
        checkoutViewModel.timerFinishedLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let { checkoutViewModel.onTimerFinished() }
        }
        checkoutViewModel.showCartExpiredLiveData.observe(owner) { event ->
            event.getContentIfNotHandled()?.let {
                // The cart is reported expired only when the dialog's button is pressed.
                showErrorDialog(R.string.tm_sorry, R.string.tm_ticket_selection_error, R.string.tm_ok) { _, _ ->
                    checkoutViewModel.onCartExpired()
                }.show()
            }
        }
        checkoutViewModel.openTicketListLiveData.observe(owner) { closeCheckout(it) }
        // Only true shows the Done button; false or null leaves it as it was.
        checkoutViewModel.transactionCompletedLiveData.observe(owner) { completed ->
            if (completed == true) {
                binding.toolbar.navigationView.setText(R.string.tm_done)
                binding.toolbar.navigationView.setVisibility(true)
                binding.toolbar.navigationView.setOnClickListener { checkoutViewModel.onDoneClicked() }
            }
        }
        // Errors are only logged here.
        checkoutViewModel.errorLiveData.observe(owner) { error -> Timber.e(error, "Checkout page error") }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript and DOM storage are on for the page, file access is off, and the view model
        // extends the default user agent (empty when it is null).
        val webSettings = binding.webView.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.userAgentString = checkoutViewModel.buildUserAgentString(
            webSettings.userAgentString.orEmpty()
        )
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Registered under the same view-model name that onDestroyView removes.
        binding.webView.addJavascriptInterface(
            checkoutViewModel.javascriptInterface, checkoutViewModel.javascriptInterfaceName
        )
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true keeps the web view from loading the link itself; false lets it load
            // normally.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                shouldOverrideUrl(request?.url, checkoutViewModel, checkoutParams, binding)

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs on every page start, not only the first.
                checkoutViewModel.startThirdPartyCookieService()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                checkoutViewModel.onPageLoaded()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A missing URL is passed as an empty string; the other values may be null.
                checkoutViewModel.onWebViewError(
                    request?.url?.toString() ?: "",
                    request?.isForMainFrame,
                    error?.errorCode,
                    error?.description
                )
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // The view model's answer is returned to the web view, where true marks the message as
            // handled; the URL is empty when the view is gone.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
                checkoutViewModel.onConsoleMessage(
                    _binding?.webView?.url ?: "",
                    consoleMessage.isError(),
                    consoleMessage?.message()
                )
        }
    }
}
