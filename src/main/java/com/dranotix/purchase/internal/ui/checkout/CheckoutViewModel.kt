/*
 * Drives a checkout page shown in a WebView. onLoad stores the event, the listeners and the
 * checkout URL, wires the callbacks of the page's JavaScript bridge, then in a coroutine saves a
 * checkout cookie, rewrites the URL and posts it for the view to load. The view watches the
 * LiveData fields for what to load, titles, loading state, errors, the cart timer and navigation,
 * and calls back with page, lifecycle, timer and WebView events. Bridge callbacks turn page
 * messages into timer updates, order objects and analytics reports for the optional listeners.
 * checkoutUrl is shared state: it is replaced as URLs are rewritten, and its host decides which
 * URLs may load.
 */
package com.dranotix.purchase.internal.ui.checkout

import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutState
import com.dranotix.purchase.internal.ui.checkout.entity.ExternalCheckoutUrl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.GCOUrl
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.LinkUrlBuilder
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.isSuccess
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.launch
import java.net.URL
import timber.log.Timber

/**
 * Kotlin delegation exposes the cart timer and subtitle-date members on this ViewModel, so the
 * view can call them here. Calls made through cartTimerDelegate act on the same object the
 * delegation forwards to.
 */
internal class CheckoutViewModel(
    private val saveCheckoutCookieUseCase: SaveCheckoutCookieUseCase,
    private val globalCheckoutUrlUseCase: GlobalCheckoutUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    private val checkoutJavaScriptInterface: CheckoutJavaScriptInterface,
    private val tmPurchaseOrderMapper: TMPurchaseOrderMapper,
    private val orderDataMapper: OrderDataMapper,
    subtitleDateFormatter: SubtitleDateFormatter,
    private val cartTimerDelegate: CartTimerDelegate,
    val checkoutUALCommerceEventMapper: UALCommerceEventMapper,
    private val iccpTransactionMapper: ICCPTransactionMapper
) : ViewModel(),
    CartTimerDelegate by cartTimerDelegate,
    SubtitleDateFormatter by subtitleDateFormatter {

    /**
     * Listeners are nullable and set only in onLoad. Every report uses a safe call, so a missing
     * listener drops that report without error.
     */
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null

    /**
     * Each private mutable LiveData is paired with a read-only getter, so only this class can
     * publish values.
     */
    private val appViewTitleMutableLiveData = MutableLiveData<String>()
    val appViewTitleLiveData: LiveData<String>
        get() = appViewTitleMutableLiveData

    private val titleMutableLiveData = MutableLiveData<String?>()
    val titleLiveData: LiveData<String?>
        get() = titleMutableLiveData

    private val transactionCompletedMutableLiveData = MutableLiveData<Boolean>()
    val transactionCompletedLiveData: LiveData<Boolean>
        get() = transactionCompletedMutableLiveData

    private val loadUrlMutableLiveData = MutableLiveData<String>()
    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData

    private val loadUrlInAppBrowserMutableLiveData = MutableLiveData<String>()
    val loadUrlInAppBrowserLiveData: LiveData<String>
        get() = loadUrlInAppBrowserMutableLiveData

    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    /**
     * isWebpageLoading writes this together with loadingMutableLiveData, always as its inverse.
     * The progress-bar timeout in onLoad hides the bar without touching this value.
     */
    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData

    private val errorMutableLiveData = MutableLiveData<Exception>()
    val errorLiveData: LiveData<Exception>
        get() = errorMutableLiveData

    /**
     * It carries true when the page reports remaining time and false once a transaction completes.
     */
    private val showCartTimerMutableLiveData = MutableLiveData<Event<Boolean>>()
    val showCartTimerLiveData: LiveData<Event<Boolean>>
        get() = showCartTimerMutableLiveData

    private val openTicketListMutableLiveData = MutableLiveData<Event<Unit>>()
    val openTicketListLiveData: LiveData<Event<Unit>>
        get() = openTicketListMutableLiveData

    private val showCartExpiredMutableLiveData = MutableLiveData<Event<Unit>>()
    val showCartExpiredLiveData: LiveData<Event<Unit>>
        get() = showCartExpiredMutableLiveData

    /**
     * onLoad assigns this before anything else uses it. enableThirdPartyCookies reads it without a
     * check, while startThirdPartyCookieService checks isInitialized first.
     */
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    private var analyticAppIDs: AnalyticsAppIDs? = null

    private var tmMarketDomain: TMMarketDomain? = null

    private var eventDetails: DiscoveryEvent? = null

    /**
     * The state leaves CHECKOUT_PENDING only through onCartExpired or onCheckoutCanceled and never
     * returns to it, and shouldGoBack reports exactly that.
     */
    private var checkoutState: CheckoutState = CheckoutState.CHECKOUT_PENDING

    /**
     * This is the name under which javascriptInterface is meant to be registered on the WebView.
     */
    val javascriptInterfaceName: String = "android"

    val javascriptInterface: CheckoutJavaScriptInterface
        get() = checkoutJavaScriptInterface

    /**
     * onPause sets this, and onResume clears it only while the timer has not expired, so it stays
     * true when the timer ran out in the background.
     */
    private var wasAppPausedBeforeTimerExpired = false

    /**
     * This limits the timer restart in onTimerFinished to one per ViewModel instance.
     */
    private var originalCartTimerExpired = false

    /**
     * This is empty until onLoad. While it is empty, Uri.parse gives no host, so
     * isCheckoutSiteHost rejects every URL.
     */
    private var checkoutUrl: String = ""

    companion object {
        /**
         * isCheckoutInUrlPath matches this case-insensitively anywhere before the query string.
         */
        const val CHECKOUT_PATH = "checkout"
        /**
         * isUrlAllowedToLoadInWebView matches this case-insensitively as a host prefix followed by
         * a dot.
         */
        const val PAYMENT_PATH = "payments.ticketmaster"
        const val SUCCESS: String = "success"
        const val TRY_AGAIN: String = "tryAgain"
        const val TICKETMASTER_APP: String = "ticketmasterapp"
        const val CONFIRMATION: String = "confirmation"
        const val EXTERNAL = "external"
        const val ORDER = "order"
        const val ORDER_REFERENCE: String = "orderReference"
        const val OVERLAY: String = "overlay"
        const val SEARCH_AGAIN: String = "searchAgain"
        const val QUESTION_MARK: String = "?"
    }

    /**
     * It starts the discovery API's third-party service with this WebView and falls back to the US
     * market domain when no host type is known.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            val params = ThirdPartyCookieParams(
                tmMarketDomain ?: TMMarketDomain.US,
                webView
            )
            tmDiscoveryAPI.thirdPartyService.startThirdParty(params)
        }
    }

    /**
     * It adds the callback's clientKey, sessionId and redirectResult to linkUrl, skipping any that
     * are missing or empty, then loads the result. For example, clientKey=a with an empty
     * sessionId adds only clientKey=a.
     */
    private fun handleGCOCallback(compareUrl: Uri, linkUrl: String) {
        val linkUrlBuilder = LinkUrlBuilder(linkUrl)

        val clientKey = compareUrl.getQueryParameter("clientKey")
        val sessionId = compareUrl.getQueryParameter("sessionId")
        val redirectResult = compareUrl.getQueryParameter("redirectResult")

        if (!clientKey.isNullOrEmpty())
            linkUrlBuilder.addParam("clientKey", clientKey)
        if (!sessionId.isNullOrEmpty())
            linkUrlBuilder.addParam("sessionId", sessionId)
        if (!redirectResult.isNullOrEmpty())
            linkUrlBuilder.addParam("redirectResult", redirectResult)

        val safeUrl = linkUrlBuilder.build()
        Timber.d("handleGCOCallback Opening url = $safeUrl")
        loadUrl(safeUrl)
    }

    /**
     * Two callback shapes are handled. A non-empty clientKey copies clientKey plus sessionId and
     * redirectResult whenever they are present, even if empty. Otherwise, a linkUrl containing
     * btLpToken gets a flag parameter set to "true". Any other case loads linkUrl with nothing
     * added.
     */
    private fun handleMFOLCallback(compareUrl: Uri, linkUrl: String) {
        val linkUrlBuilder = LinkUrlBuilder(linkUrl)

        val clientKey = compareUrl.getQueryParameter("clientKey")
        if (!clientKey.isNullOrEmpty()) {
            Timber.d("handleMFOLCallback Adyen callback")

            val sessionId = compareUrl.getQueryParameter("sessionId")
            val redirectResult = compareUrl.getQueryParameter("redirectResult")

            linkUrlBuilder.addParam("clientKey", clientKey)
            if (sessionId != null) {
                linkUrlBuilder.addParam("sessionId", sessionId)
            }
            if (redirectResult != null) {
                linkUrlBuilder.addParam("redirectResult", redirectResult)
            }
        } else if (linkUrl.contains("btLpToken")) {
            Timber.d("handleMFOLCallback Braintree callback")

            linkUrlBuilder.addParam("isBratintreeReturnFromMobile", "true")
        }
        val safeUrl = linkUrlBuilder.build()
        Timber.d("handleMFOLCallback Opening url = $safeUrl")
        loadUrl(safeUrl)
    }

    private fun isCheckoutInUrlPath(url: String) =
        url.substringBefore("?")
            .contains(
                CHECKOUT_PATH,
                true
            )

    private fun isGlobalCheckout(url: String, discoveryId: String) =
        GCOUrl.isGlobalCheckout(
            url,
            discoveryId
        )

    /**
     * This keeps the spinner and the loaded flag in step: true shows the bar and marks the page as
     * not loaded.
     */
    private fun isWebpageLoading(isLoading: Boolean) {
        showProgressBar(isLoading)
        webpageLoadedMutableLiveData.value = !isLoading
    }

    /**
     * Page-reported page views and actions go to the web listener, and sub-page openings go to the
     * user listener. Sub-page reports are dropped while eventDetails is null.
     */
    private fun setupAnalyticListener() {
        checkoutJavaScriptInterface.checkoutWebListener.onPageViewed = { pageView: UALPageView ->
            Timber.e("checkoutWebListener.onPageViewed")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(pageView)
        }

        checkoutJavaScriptInterface.checkoutWebListener.onActionPerformed = { action: UALUserAction ->
            Timber.e("checkoutWebListener.onActionPerformed")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(action)
        }

        checkoutJavaScriptInterface.onViewUpsell = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    it,
                    TMPurchaseSubPage.CartUpsells
                )
            }
        }

        checkoutJavaScriptInterface.onViewShipping = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    it,
                    TMPurchaseSubPage.CartShipping
                )
            }
        }

        checkoutJavaScriptInterface.onViewBilling = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    it,
                    TMPurchaseSubPage.CartBilling
                )
            }
        }

        // It prefers the event from onLoad and only builds one from the page JSON when none was
        // given.
        checkoutJavaScriptInterface.onAppviewGoToMyEvents = { json ->
            Timber.e("XXX-CheckoutViewModel onAppviewGoToMyEvents invoked json: $json eventDetails: $eventDetails")
            val event = eventDetails ?: DiscoveryEvent(json)
            tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(event)
        }
    }

    /**
     * This assigns every bridge callback. Each onLoad calls it, so a later call replaces the
     * earlier lambdas.
     */
    private fun setupListeners() {
        setupUIListeners()
        setupTransactionListener()
        setupAnalyticListener()
    }

    private fun setupTransactionListener() {
        // The whole callback is skipped when eventDetails is null. In that case the timer keeps
        // running and no completion is published.
        checkoutJavaScriptInterface.onOrderCompleted = { json ->
            eventDetails?.let { event ->
                Timber.e("XXX-CheckoutViewModel checkoutWebListener.onOrderCompleted")
                cartTimerDelegate.stopTimer()
                showCartTimerMutableLiveData.value = Event(false)
                transactionCompletedMutableLiveData.value = true
                // Both the parsed order data and the raw JSON go to createOrder.
                val data = orderDataMapper.parseOrder(json)
                val order = tmPurchaseOrderMapper.createOrder(
                    data,
                    event,
                    json
                )
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(event, order)
            }
        }

        checkoutJavaScriptInterface.appviewSetTitle = { title ->
            Timber.e("checkoutWebListener.onAppViewSetTitle $title")
            appViewTitleMutableLiveData.value = title
        }

        // The argument is a JSON string, not a URL. It is parsed into ExternalCheckoutUrl, and
        // only its url field is published for the in-app browser.
        checkoutJavaScriptInterface.appViewOpenUrl = { url: String ->
            val externalCheckoutUrl = Gson().fromJson(url, ExternalCheckoutUrl::class.java)
            loadUrlInAppBrowserMutableLiveData.value = externalCheckoutUrl.url
        }

        // Unlike onOrderCompleted, this stops the timer and marks the transaction complete even
        // without eventDetails. Only the order and commerce-event reports need the event.
        checkoutJavaScriptInterface.checkoutWebListener.onTransactionComplete = { transaction, products, customData, json ->
            Timber.e("XXX-CheckoutViewModel checkoutWebListener.onTransactionComplete")
            cartTimerDelegate.stopTimer()
            showCartTimerMutableLiveData.value = Event(false)
            transactionCompletedMutableLiveData.value = true
            eventDetails?.let { eventDetails ->
                val order = tmPurchaseOrderMapper.createOrder(
                    transaction,
                    products,
                    customData,
                    eventDetails,
                    json
                )

                tmPurchaseUserAnalyticsListener?.onTicketPurchased(eventDetails, order)

                val event =
                    checkoutUALCommerceEventMapper.fromParams(
                        UALCommerceEvent.EventType.Transaction,
                        null,
                        products,
                        transaction,
                        customData
                    )
                tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(event)
            }
        }

        // The JSON is mapped to a transaction and then to a commerce event for the web listener.
        // No event details are needed.
        checkoutJavaScriptInterface.checkoutWebListener.onICCPTransactionComplete = { json ->
            val transaction = iccpTransactionMapper.mapFromJson(json)
            val event = checkoutUALCommerceEventMapper.fromICCPTransaction(transaction)
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(event)
        }
    }

    private fun setupUIListeners() {
        // setTimer receives the launched coroutine's scope, a child of viewModelScope, so anything
        // it launches there is cancelled when the ViewModel is cleared.
        checkoutJavaScriptInterface.onCartTimerUpdated = { remainingTime ->
            viewModelScope.launch {
                Timber.e("checkoutWebListener.onCartTimerUpdated")
                showCartTimerMutableLiveData.value = Event(true)
                cartTimerDelegate.setTimer(remainingTime, this)
            }
        }

        checkoutJavaScriptInterface.onStartAnimation = {
            Timber.e("checkoutWebListener.onStartAnimation")
            isWebpageLoading(true)
        }

        checkoutJavaScriptInterface.onStopAnimation = {
            Timber.e("checkoutWebListener.onStopAnimation")
            isWebpageLoading(false)
        }

        // Page errors are published with code 0 because the page supplies only a message.
        checkoutJavaScriptInterface.onShowError = { errorMessage ->
            errorMutableLiveData.value = TMWebViewException(0, errorMessage)
        }

        // An add-to-cart event carries the cart and no transaction, the reverse of the Transaction
        // event built in setupTransactionListener.
        checkoutJavaScriptInterface.checkoutWebListener.onCartAdded = { cart, products, customData ->
            Timber.e("checkoutWebListener.onCartAdded")
            val event = checkoutUALCommerceEventMapper.fromParams(
                UALCommerceEvent.EventType.AddToCart,
                cart,
                products,
                null,
                customData
            )
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(event)
        }
    }

    private fun showProgressBar(show: Boolean) {
        loadingMutableLiveData.value = show
    }

    fun buildMobileUrl(url: String): String {
        return globalCheckoutUrlUseCase.buildMobileUrl(url)
    }

    /**
     * It prepends a fixed token with no separator, so "X" becomes "TM-Android-Mobile-App/1.0X" and
     * any space must come from the argument.
     */
    fun buildUserAgentString(userAgentString: String): String {
        return "TM-Android-Mobile-App/1.0".plus(userAgentString)
    }

    /**
     * linkURL takes precedence. When it is present, the function returns after it whether or not
     * it passed the host check, and returnURL is never read. Otherwise returnURL is used only if
     * it is allowed.
     */
    fun handleThirdPartyPaymentCallback(uri: Uri) {
        Timber.d("handleThirdPartyPaymentCallback Url = $uri")
        uri.getQueryParameter("linkURL")?.run {
            if (isUrlAllowedToLoadInWebView(this)) handleMFOLCallback(uri, this)
            return
        }

        uri.getQueryParameter("returnURL")?.takeIf { isUrlAllowedToLoadInWebView(it) }?.let { handleGCOCallback(uri, it) }
    }

    fun isMyOrderUrl(url: String): Boolean {
        return url.contains("my.ticketmaster")
    }

    fun isPaymentsUrl(url: String): Boolean {
        return GCOUrl.isGlobalPayment(url)
    }

    /**
     * A URL is allowed only if it parses, has CHECKOUT_PATH before its query or a host starting
     * with PAYMENT_PATH plus a dot, and has a host on the checkout site. Malformed URLs are logged
     * and rejected.
     */
    fun isUrlAllowedToLoadInWebView(url: String): Boolean {
        var urlObject: URL? = null
        try {
            urlObject = URL(url)
        } catch (e: Exception) {
            Timber.w("Error creating url object for $url $e")
        }

        val host = urlObject?.host ?: return false
        if (!((isCheckoutInUrlPath(url) || host.startsWith("$PAYMENT_PATH.", true)) && isCheckoutSiteHost(host))) {
            return false
        }
        return true
    }

    /**
     * It accepts the checkout host, its subdomains, or any subdomain of its parent domain when
     * that parent still contains a dot. With host checkout.example.com the parent is example.com,
     * so pay.example.com passes. With host example.com the parent is "com", which has no dot, so
     * only example.com and its subdomains pass. A host with no dot gives an empty parent.
     */
    private fun isCheckoutSiteHost(host: String): Boolean {
        val checkoutHost = Uri.parse(checkoutUrl).host ?: return false
        val parentDomain = checkoutHost.substringAfter('.', "")
        return host.equals(checkoutHost, true) || host.endsWith(".$checkoutHost", true) ||
            (parentDomain.contains('.') && host.endsWith(".$parentDomain", true))
    }

    /**
     * postValue lets this be called from any thread. LiveData delivers on the main thread and
     * keeps only the last of several quick posts.
     */
    fun loadUrl(url: String) {
        loadUrlMutableLiveData.postValue(url)
    }

    /**
     * The state change and the listener report happen at once, while the navigation event is
     * posted and arrives later on the main thread.
     */
    fun onCartExpired() {
        checkoutState = CheckoutState.CART_TIME_EXPIRED
        openTicketListMutableLiveData.postValue(Event(Unit))
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.CartTimerExpired
            )
        }
    }

    fun onCheckoutCanceled() {
        checkoutState = CheckoutState.CHECKOUT_CANCELED
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserDismissedCheckout
            )
        }
        Timber.e("XXX-CheckoutViewModel onCheckoutCanceled()")
        openTicketListMutableLiveData.postValue(Event(Unit))
    }

    /**
    Reports console errors of the page to the web analytics listener.
    Returns true when the message was an error.
     */
    fun onConsoleMessage(url: String, isConsoleMessageError: Boolean, message: String?): Boolean {
        if (isConsoleMessageError && message != null) {
            var urlObject: URL? = null
            try {
                urlObject = URL(url)
            } catch (e: Exception) {
                Timber.w("Error creating url object for $url $e")
            }
            // An unparseable URL skips the report, but the message still counts as an error in the
            // return value.
            if (urlObject != null) {
                tmPurchaseWebAnalyticsListener?.errorOnWebpage(
                    urlObject,
                    TMWebViewException(0, message)
                )
            }
            return true
        }
        return false
    }

    fun onDoneClicked() {
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserCompletedPurchase
            )
        }
    }

    /**
     * The order of steps matters: fields and listeners are stored first, then third-party cookies
     * and bridge callbacks are set up, and only then does the coroutine load the page.
     */
    fun onLoad(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        checkoutParams: CheckoutParams,
        navigationListener: TMPurchaseNavigationListener?,
        userAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        webAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        analyticsAppIDs: AnalyticsAppIDs,
        tmDiscoveryAPI: TMDiscoveryAPI,
        webView: WebView
    ) {
        // tmDiscoveryAPI must be set before enableThirdPartyCookies reads it, and checkoutUrl
        // before any isUrlAllowedToLoadInWebView check.
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.checkoutUrl = checkoutParams.checkoutUrl
        this.tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType
        this.eventDetails = checkoutParams.discoveryEvent
        this.analyticAppIDs = analyticsAppIDs
        isWebpageLoading(true)
        tmPurchaseNavigationListener = navigationListener
        tmPurchaseUserAnalyticsListener = userAnalyticsListener
        tmPurchaseWebAnalyticsListener = webAnalyticsListener
        enableThirdPartyCookies(webView)
        setupListeners()
        viewModelScope.launch {
            // A non-global checkout shows the event name, or "" when it is null, plus the
            // subtitle. A global checkout clears the title and passes the app's URL scheme to the
            // use case. A missing discovery ID is passed as "".
            if (!isGlobalCheckout(this@CheckoutViewModel.checkoutUrl, checkoutParams.discoveryEvent.discoveryID ?: "")) {
                titleMutableLiveData.postValue(checkoutParams.discoveryEvent.name ?: "")
                setSubtitle(checkoutParams.discoveryEvent)
            } else {
                titleMutableLiveData.postValue(null)
                globalCheckoutUrlUseCase.addMobileApplicationNameParam(tmPurchase.purchaseUrlScheme)
            }

            // The callback hides the bar only if it is still showing, so a page that already
            // finished is unaffected. webpageLoaded is left unchanged.
            progressBarTimer.startProgressBarTimer(
                {
                    if (loadingLiveData.value == true)
                        showProgressBar(false)
                },
                this
            )

            // The cookie step is awaited before the URL is posted, so it finishes first. A failure
            // is only logged, and loading continues.
            val saveCookieResource = saveCheckoutCookieUseCase(
                SaveCheckoutCookieParams(
                    tmPurchaseWebsiteConfiguration.hostType,
                    tmPurchase.environment,
                    checkoutParams.accessToken,
                    checkoutParams.memberId
                )
            )
            if (saveCookieResource.isSuccess())
                Timber.e("Cookie use case success")
            else
                Timber.e("Cookie use case error = ${saveCookieResource.error}")

            // This replaces the raw URL stored at the start of onLoad, so later host checks use
            // the rewritten URL.
            checkoutUrl = globalCheckoutUrlUseCase.updateCheckoutUrl(
                checkoutParams.checkoutUrl,
                tmPurchaseWebsiteConfiguration.hostType,
                checkoutParams.discoveryEvent.discoveryID ?: ""
            )
            Timber.e("XXXC-CheckoutViewModel checkoutUrl: $checkoutUrl")

            loadUrlMutableLiveData.postValue(
                checkoutUrl
            )

            // The start time is taken after the URL is posted. onPageLoaded records the end time
            // and then clears it.
            timeDuration.setStartTime()
        }
    }

    fun onPageLoaded() {
        isWebpageLoading(false)

        // setEndTime and clear run back to back, so the measurement is finished and reset on each
        // page load.
        timeDuration.setEndTime()
        timeDuration.clear()
    }

    fun onPause() {
        wasAppPausedBeforeTimerExpired = true
    }

    fun onResume() {
        if (!cartTimerDelegate.isTimerExpired()) {
            wasAppPausedBeforeTimerExpired = false
        }
    }

    /**
    If the app was paused before the cart timer expired, the timer is restarted once with "10"
    instead of showing the cart expired dialog right away.
    Otherwise the cart expired dialog is shown.
     */
    fun onTimerFinished() {
        if (wasAppPausedBeforeTimerExpired && cartTimerDelegate.isTimerExpired() && !originalCartTimerExpired) {
            // This is set before the restart is launched, so the next onTimerFinished goes
            // straight to the expired dialog.
            originalCartTimerExpired = true
            viewModelScope.launch {
                cartTimerDelegate.setTimer("10", this)
            }
        } else {
            showCartExpiredMutableLiveData.postValue(Event(Unit))
        }
    }

    fun onWebViewError(
        url: String,
        isErrorForMainPage: Boolean?,
        errorCode: Int?,
        errorDescription: CharSequence?
    ) {
        // Only main-frame errors that have a code are handled. A null or false isErrorForMainPage,
        // or a null code, is ignored and the loading state is left as it is. A null description
        // becomes "".
        if (isErrorForMainPage != null && isErrorForMainPage != false && errorCode != null) {
            var urlObject: URL? = null
            try {
                urlObject = URL(url)
            } catch (e: Exception) {
                Timber.w("Error creating url object for $url $e")
            }
            if (urlObject != null) {
                tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                    urlObject, TMWebViewException(
                        errorCode,
                        errorDescription?.toString() ?: ""
                    )
                )
            }
            // This runs even when the URL could not be parsed, so the spinner still stops.
            isWebpageLoading(false)
        }
    }

    /**
    Returns true once the checkout was canceled or the cart timer expired.
     */
    fun shouldGoBack(): Boolean {
        return checkoutState != CheckoutState.CHECKOUT_PENDING
    }

    /**
     * For example, ".../paymentSession" gives true, while ".../paymentSession?f_appviewglobal=1"
     * gives false.
     */
    fun shouldUpdatePaymentUrl(url: String): Boolean {
        return !url.contains("f_appviewglobal") && url.contains("paymentSession")
    }

    /**
     * Any positive page count shows the in-page back option. Zero or a negative count hides it.
     */
    fun showGoBackInWebView(totalPages: Int): Boolean {
        return totalPages > 0
    }

    /**
     * Unlike enableThirdPartyCookies, this builds its params without a WebView and does nothing
     * beyond logging when onLoad has not run.
     */
    fun startThirdPartyCookieService() {
        viewModelScope.launch {
            if (!::tmDiscoveryAPI.isInitialized) {
                Timber.w("Finishing Third Party Cookie Service tmDiscoveryAPI is not initialized")
            } else {
                val params = ThirdPartyCookieParams(
                    tmMarketDomain ?: TMMarketDomain.US
                )
                tmDiscoveryAPI.thirdPartyService.startThirdParty(params)
            }
        }
    }

    /**
     * With no market domain known, the url is used unchanged. The result becomes the new
     * checkoutUrl, so later isCheckoutSiteHost checks use its host.
     */
    fun updateCheckoutPaymentUrl(url: String) {
        var sanitizedUrl = url
        tmMarketDomain?.let {
            sanitizedUrl = globalCheckoutUrlUseCase.updateCheckoutUrl(url, it, eventDetails?.discoveryID ?: "") ?: url
        }
        this.checkoutUrl = sanitizedUrl
        loadUrlMutableLiveData.postValue(
            sanitizedUrl
        )
    }
}
