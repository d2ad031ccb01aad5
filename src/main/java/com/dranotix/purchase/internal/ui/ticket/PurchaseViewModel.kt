/*
 * Runs the ticket-selection web page for one purchase session and turns page callbacks, URL
 * interceptions and login results into LiveData that the screen observes. onLoad must be called
 * first because it fills the lateinit dependencies, wires the JavaScript and web-view callbacks,
 * sets or clears identity cookies and starts the event-details fetch, which ends by posting the
 * page URL to load. Mutable fields checkoutUrl, secureCheckoutUrl and isMfaFlow carry a pending
 * action across the login screen, and setAccessToken reads them to decide what happens after
 * sign-in. Menu state comes through the delegated MenuDelegate and the panel list the page
 * reports.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.isError
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.discoveryapi.utils.getIDFromURL
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.foundation.entity.UALViewItem
import com.dranotix.foundation.getAccessToken
import com.dranotix.foundation.getAuthToken
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMAppFlagResolver
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.ui.ticket.entity.MenuUiModel
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.appendQueryParams
import com.dranotix.purchase.internal.util.extractPersistableQueryParams
import com.dranotix.purchase.internal.util.domainList
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseLogicListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.thirdparty.ThirdPartyCookieParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonParser
import org.json.JSONObject
import timber.log.Timber
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * Takes its collaborators through the constructor and forwards subtitle formatting and
 * menu-visibility state to the two delegates, so calls such as setSubtitle, setData,
 * menuVisibility and updateMenuVisibility resolve to those objects. The IO and main dispatchers
 * are injected, and the cookie, event and MFA coroutines run on them.
 */
internal class PurchaseViewModel(
    private val getTicketSelectionUrlUseCase: GetTicketSelectionUrlUseCase,
    private val timeDuration: TimeDuration,
    private val ticketJavaScriptInterface: TicketJavaScriptInterface,
    private val ticketUrlHandlers: TicketUrlHandlers,
    internal val saveMFACookieUseCase: SaveMFACookieUseCase,
    subtitleDateFormatter: SubtitleDateFormatter,
    menuDelegate: MenuDelegate,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    internal val cookieManager: CookieManager
) : ViewModel(),
           SubtitleDateFormatter by subtitleDateFormatter,
           MenuDelegate by menuDelegate {
    /**
     * Set only in onLoad; reading it earlier throws UninitializedPropertyAccessException, so every
     * path that uses it assumes onLoad has run.
     */
    internal lateinit var tmAuthentication : TMAuthentication
    internal lateinit var tmPurchaseWebsiteConfiguration : TMPurchaseWebsiteConfiguration
    internal var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private var tmPurchaseLogicListener: TMPurchaseLogicListener? = null
    var favoritesState : Boolean = false
    internal var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private lateinit var tmPurchase: TMPurchase
    private var analyticAppIDs : AnalyticsAppIDs? = null
    internal var eventDetails: DiscoveryEvent? = null
    /**
     * Set to true only by didViewQueueIt and passed as the queue flag in
     * fetchMfaDetailsWithQueueState.
     */
    private var isQueue = false
    /**
     * True once the page asked for sign-in with MFA parameters; setAccessToken then sends the
     * token through mfaAccessTokenCallback instead of the checkout paths.
     */
    private var isMfaFlow = false
    /**
     * True after the page reports a panel list; getVisiblePanelItemsWithLabels only looks up
     * labels in panelItemList while this is true, and shouldHandleUrl resets it for each
     * intercepted event URL.
     */
    var isGEDP = false
    var panelItemList: List<PanelListItem> = emptyList()
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private val _menuVisibilityUpdated = MutableLiveData<Unit>()
    val menuVisibilityUpdated: LiveData<Unit> = _menuVisibilityUpdated
    private val loadUrlMutableLiveData = MutableLiveData<String>()
    private val loadUrlMutableHttpErrorLiveData = MutableLiveData<SingleLiveDataValue<Int>>()
    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    private val titleMutableLiveData = MutableLiveData<String>()
    private val errorMutableLiveData = MutableLiveData<Exception>()
    private val openCheckoutMutableLiveData = MutableLiveData<Event<CheckoutParams>>()
    internal val openInCustomTabsMutableLiveData = MutableLiveData<Event<String>>()
    private val openInExternalBrowserMutableLiveData = MutableLiveData<Event<String>>()
    internal val updateDeviceTokenMutableLiveData = MutableLiveData<String>()
    internal val updateLoginMutableLiveData = MutableLiveData<Boolean>()
    private val mfaFailedMutableLiveData = MutableLiveData<Event<String>>()
    internal val openLoginMutableLiveData = MutableLiveData<Event<Unit>>()
    private val openMFAMutableLiveData = MutableLiveData<Event<MFADetails>>()
    /**
     * Checkout target stored by handleUrlForCheckout while the login screen is shown; an empty
     * value means no checkout is pending, and openCheckout clears it after use.
     */
    private var checkoutUrl = ""
    /**
     * Stays empty until the first successful event fetch builds the ticket-selection URL;
     * onConsoleMessage and setEventForToolbar fall back to it.
     */
    private var eventDetailsPageUrl = ""
    /**
     * Counts SOTC cookie callbacks for updateWebCookiesListener and goes back to zero each time it
     * fires.
     */
    private var webCookiesCount: Int = 0
    /**
     * Target that opens in custom tabs after login; set by handleUnsupportedUrl and cleared by
     * openSecureCheckout.
     */
    internal var secureCheckoutUrl = ""
    val errorLiveData: LiveData<Exception>
        get() = errorMutableLiveData
    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData
    val loadUrlHttpErrorLiveData: LiveData<SingleLiveDataValue<Int>>
        get() = loadUrlMutableHttpErrorLiveData
    val openCheckoutLiveData: LiveData<Event<CheckoutParams>>
        get() = openCheckoutMutableLiveData
    val openInCustomTabsLiveData: LiveData<Event<String>>
        get() = openInCustomTabsMutableLiveData
    val openInExternalBrowserLiveData: LiveData<Event<String>>
        get() = openInExternalBrowserMutableLiveData
    val openLoginLiveData: LiveData<Event<Unit>>
        get() = openLoginMutableLiveData
    val openMFALiveData: LiveData<Event<MFADetails>>
        get() = openMFAMutableLiveData
    val mfaFailedLiveData: LiveData<Event<String>>
        get() = mfaFailedMutableLiveData
    val titleLiveData: LiveData<String>
        get() = titleMutableLiveData
    val updateDeviceTokenLiveData: LiveData<String>
        get() = updateDeviceTokenMutableLiveData
    val updateLoginLiveData: LiveData<Boolean>
        get() = updateLoginMutableLiveData
    /**
     * Runs once updateWebCookiesListener decides enough cookie callbacks have arrived, telling
     * observers the web session is now logged in.
     */
    private val webCookiesSet: () -> Unit = {
        updateLoginMutableLiveData.postValue(true)
    }
    /**
     * Used by setAccessToken in the MFA flow, so the new token only refreshes web cookies and no
     * checkout is opened.
     */
    private val mfaAccessTokenCallback: (String) -> Unit = { accessToken ->
        setupWebCookies(accessToken)
    }
    val javascriptInterface: TicketJavaScriptInterface
        get() = ticketJavaScriptInterface
    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData
    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData
    /**
     * Name paired with javascriptInterface for the page's JavaScript bridge.
     */
    val javascriptInterfaceName = "android"

    /**
     * Starts the third-party cookie service for this WebView and the configured host type, in
     * viewModelScope so the call can suspend.
     */
    private fun enableThirdPartyCookies(webView: WebView) {
        viewModelScope.launch {
            val params = ThirdPartyCookieParams(tmPurchaseWebsiteConfiguration.hostType, webView)
            tmDiscoveryAPI.thirdPartyService.startThirdParty(params)
        }
    }

    /**
     * HttpURLConnection blocks, so the request runs on Dispatchers.IO. Both timeouts are 20 000
     * ms, so a stalled host can hold this for about 40 s (connect plus read). disconnect sits in
     * finally so the connection is released even when reading responseCode throws. As in the
     * other rendering of this check (CheckUrlStatus.kt), a request that throws (unknown host, no
     * network) gives -1, which handleUrlResponse reports as an HTTP error.
     */
    private suspend fun checkUrlStatus(url : String) : Int = withContext(Dispatchers.IO) {
        try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = HTTPConstants.CONNECTION_TIMEOUT
        connection.readTimeout = HTTPConstants.READ_TIMEOUT
        try {
            connection.responseCode
        } finally {
            connection.disconnect()
        }
        } catch (e: Exception) {
            Timber.e(e, "Could not check $url")
            -1
        }
    }

    /**
     * Returns the second attempt's result when the first fails, so a caller gets at most two
     * requests and sees only the last outcome.
     */
    internal suspend fun fetchEventDetails(eventId: String): Resource<DiscoveryEvent> {
        val tmDiscoveryMarketAPI = tmDiscoveryAPI.forMarket(tmPurchaseWebsiteConfiguration.hostType)
        val eventResponse = tmDiscoveryMarketAPI.eventService.getEventDetailsResult(eventId)
        // Retry once if the first request failed
        if (eventResponse.isError()) {
            return tmDiscoveryMarketAPI.eventService.getEventDetailsResult(eventId)
        }
        return eventResponse
    }

    /**
     * Loads event details, builds the ticket-selection URL and posts either that URL or an HTTP
     * error code to the view. With no intercepted values it uses the configured eventId and path;
     * shouldHandleUrl passes the ID, path and query parameters of a tapped event link instead.
     */
    private fun fetchEventDetails(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        interceptedID: String? = null,
        interceptedPath: String? = null,
        interceptedQueryParams: Map<String, String> = emptyMap()
    ) {
        // Runs on the IO dispatcher, which is why this block posts LiveData values with postValue
        // rather than setting them.
        viewModelScope.launch(ioCoroutineDispatcher) {
            val eventId = interceptedID ?: tmPurchaseWebsiteConfiguration.eventId
            val eventResponse = fetchEventDetails(eventId)
            if (eventResponse.isSuccess()) {
                eventDetails = eventResponse.data
                eventDetails?.let { event ->
                    tmPurchaseUserAnalyticsListener?.onTicketSelectionStarted(event)
                }
                val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
                // The market comes from the authentication locale before the configured host type,
                // and the page URL keeps any persistable query parameters of an intercepted link.
                eventDetailsPageUrl = getTicketSelectionUrlUseCase.getUrl(
                    market,
                    tmPurchase,
                    tmPurchaseWebsiteConfiguration,
                    eventDetails?.hostID,
                    interceptedPath
                ).appendQueryParams(interceptedQueryParams)
                // With no name from the discovery service, title and subtitle come from the
                // configured eventName and eventDateTime, each only when it is not blank; the
                // toolbar data is not set on this path.
                if (eventDetails?.name.isNullOrBlank()) {
                    if (!tmPurchaseWebsiteConfiguration.eventName.isNullOrBlank()) {
                        titleMutableLiveData.postValue(tmPurchaseWebsiteConfiguration.eventName ?: "")
                    }
                    if (!tmPurchaseWebsiteConfiguration.eventDateTime.isNullOrBlank()) {
                        setDirectSubtitle(tmPurchaseWebsiteConfiguration.eventDateTime)
                    }
                } else {
                    eventDetails?.let { event->
                        setTitleAndSubtitle(event)
                        setEventForToolbar(event)
                    }
                }
                // The page URL is probed first; only a 200 or 401 reply makes the WebView load it,
                // and any other code, including -1 from a failed request, goes to the HTTP-error
                // LiveData.
                handleUrlResponse(eventDetailsPageUrl, success = { loadUrlMutableLiveData.postValue(eventDetailsPageUrl) }, error = {
                    loadUrlMutableHttpErrorLiveData.postValue(SingleLiveDataValue(it))
                })
            } else {
                // Couldn't fetch event details - fatal error
                val exception = (eventResponse.error as? Exception) ?: Exception("")
                // Observers get a fixed message, while the navigation listener gets the service's
                // own exception or an empty one when the error is not an Exception.
                errorMutableLiveData.postValue(Exception("Could not fetch event details."))
                tmPurchaseNavigationListener?.errorOnEventDetailsPage(exception)
                try {
                    tmPurchaseWebAnalyticsListener?.errorOnPageLoad(URL(eventDetailsPageUrl), exception)
                }catch (e:Throwable) {
                    // Page URL is not a valid URL, so there is nothing to report
                }
            }
        }
    }

    /**
     * Turns an intercepted event link into a new fetch: the path loses its leading slash, so
     * "/a/b" becomes "a/b", and a null path becomes an empty string.
     */
    private fun handleIntercept(url: String) {
        val eventId = url.getIDFromURL()
        val uri = Uri.parse(url)
        val queryParams = uri.extractPersistableQueryParams()
        viewModelScope.launch {
            // fetchEventDetails starts its own IO coroutine, so this outer launch returns as soon
            // as that coroutine has started.
            fetchEventDetails(tmPurchase, tmPurchaseWebsiteConfiguration, eventId, uri.path?.removePrefix("/")?: "", queryParams)
        }
    }

    /**
     * Runs on the main dispatcher while checkUrlStatus does the blocking request on IO, so both
     * callbacks run on the main thread. 200 and 401 count as success; every other code, including
     * -1, goes to error.
     */
    fun handleUrlResponse(url: String, success: (() -> Unit)? = null, error: ((Int) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            val responseCode = checkUrlStatus(url)
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                success?.invoke()
            } else {
                error?.invoke(responseCode)
            }
        }
    }

    /**
     * Ends and resets the page-load timer only when loading has finished; a true argument leaves
     * the timer running.
     */
    private fun notifyWebpageLoaded(isLoading: Boolean) {
        if(!isLoading){
            timeDuration.setEndTime()
            timeDuration.clear()
        }
    }

    /**
     * Needs eventDetails from an earlier successful fetch; without it observers get an error and
     * no checkout opens. Uses setValue, so it must be called on the main thread, as the coroutine
     * in setAccessToken does.
     */
    private fun openCheckout(accessToken : String, hmacUserId : String) {
        Timber.e("XXX-PurchaseViewModel openCheckout")
        val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
        if (eventDetails == null) {
            Timber.e("Event details null")
            errorMutableLiveData.value = Exception("Can't go to checkout. Please try again.")
        } else {
            val checkoutParams =
                CheckoutParams(checkoutUrl, accessToken, eventDetails!!, market, hmacUserId)
            Timber.e("XXX-PurchaseViewModel openCheckout checkoutParams: $checkoutParams")
            openCheckoutMutableLiveData.value = Event(checkoutParams)
            // Cleared after the checkout event is emitted, so a later token update only refreshes
            // cookies and does not reopen checkout.
            checkoutUrl = ""
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                eventDetails!!,
                TMTicketSelectionEndReason.CheckoutBegan
            )
        }
    }

    /**
     * Emits the stored URL for custom tabs and reports the purchase as closed unless the URL is an
     * event page; clearing it afterwards keeps setAccessToken from opening it again.
     */
    private fun openSecureCheckout() {
        openInCustomTabsMutableLiveData.value = Event(secureCheckoutUrl)
        if (!secureCheckoutUrl.isEvent()) {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
        secureCheckoutUrl = ""
    }

    /**
     * Order of checks: the MFA flow wins and only refreshes cookies; with no pending target it
     * also only refreshes cookies; otherwise cookies are set first and then a pending
     * secure-checkout URL wins over a pending checkout URL.
     */
    internal fun setAccessToken(accessToken: String) {
        tmPurchaseNavigationListener?.onLoginSuccess(accessToken)
        if (isMfaFlow) {
            isMfaFlow = false
            mfaAccessTokenCallback.invoke(accessToken)
            return
        }
        if (checkoutUrl.isEmpty() && secureCheckoutUrl.isEmpty()) {
            Timber.d("Sponsor - inside checkoutUrl.isEmpty()")
            setupWebCookies(accessToken)
            return
        }
        setupWebCookies(accessToken)
        if (secureCheckoutUrl.isNotEmpty()) {
            openSecureCheckout()
        } else {
            viewModelScope.launch {
                // Checkout needs the MFX member's hmacUserId; when the user lookup fails, or no
                // MFX member is returned, checkout still opens with an empty ID.
                when (val result = tmAuthentication.fetchUserDetails()) {
                    is Either.Error -> {
                        openCheckout(accessToken, "")
                    }
                    is Either.Data -> {
                        openCheckout(accessToken, result.data.mfxMember?.hmacUserId?: "")
                    }
                }
            }
        }
    }

    /**
     * Passes the event's external URL to the menu delegate, or the ticket-selection page URL when
     * the event has none or it is empty.
     */
    internal fun setEventForToolbar(event: DiscoveryEvent) {
        val eventUrl = event.externalURL?.takeIf { it.isNotEmpty() }
        setData(event, eventUrl ?: eventDetailsPageUrl)
    }

    /**
     * Posts the event name, empty when null, and hands the event to the subtitle formatter.
     */
    internal fun setTitleAndSubtitle(event: DiscoveryEvent) {
        titleMutableLiveData.postValue(event.name ?: "")
        setSubtitle(event)
    }

    /**
     * Assigns the lambdas that the JavaScript interface calls for page messages; onLoad calls this
     * once, and each assignment replaces any earlier callback.
     */
    private fun setupTicketJavaScriptListeners() = with(ticketJavaScriptInterface) {
        onStartAnimation = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onStartAnimation called")
            showProgressBar(true)
            webpageLoadedMutableLiveData.postValue(false)
        }
        // Besides hiding the progress bar this calls notifyWebpageLoaded with true, which leaves
        // the load timer untouched; onWebViewError also invokes this lambda to stop the spinner.
        onStopAnimation = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onStopAnimation called")
            showProgressBar(false)
            webpageLoadedMutableLiveData.postValue(true)
            notifyWebpageLoaded(true)
        }
        onViewList = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onViewList called")
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event,
                    TMPurchaseSubPage.EdpListView
                )
            }
        }
        onViewMap = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onViewMap called")
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event,
                    TMPurchaseSubPage.EdpSeatMap
                )
            }
        }
        onViewOfferCard = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onViewOfferCard called")
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event,
                    TMPurchaseSubPage.EdpOfferCard
                )
            }
        }
        onError = { message ->
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onError called")
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(URL(""), Exception(message))
        }
        // setValue needs the main thread, so the LiveData update is moved into viewModelScope,
        // whose default dispatcher is the main one; later callbacks follow the same pattern.
        onShowSignInCallback = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onShowSignInCallback called")
            viewModelScope.launch {
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        onUpdateLoginCallback = {
            Timber.e("XXX-PurchaseViewModel ticketJavaScriptInterface onUpdateLoginCallback called")
            viewModelScope.launch {
                updateLoginMutableLiveData.value = isUserLoggedIn()
            }
        }
        // isGEDP is set and menu visibility recomputed before panelItemList is stored and
        // observers are notified, so by the time observers run the labels can be looked up.
        didReceivePanelList = {
            Timber.e("PurchaseViewModel ticketJacascriptInterface didReceivePanelList called: $it")
            isGEDP = true
            updateMenuVisibilityWithPanelItems(it, tmPurchaseWebsiteConfiguration)
            panelItemList = it
            _menuVisibilityUpdated.postValue(Unit)
        }
        // The UAL item is named by the map's "page.pageInfo.pageName" entry, or an empty string
        // when that key is missing, and carries the whole map.
        didViewItem = { map ->
            Timber.e("PurchaseViewModel ticketJavaScriptInterface didViewItem called")
            val ualViewItem = UALViewItem(
                map["page.pageInfo.pageName"] as String? ?: "", map
            )
            tmPurchaseWebAnalyticsListener?.onWebReportedViewItem(ualViewItem)
        }
        // The payload is a JSON string literal whose content is itself the UI parameter text, so
        // it is unwrapped with asString before the MFA parameters are extracted; the queued flag
        // is then passed as true.
        didViewQueueIt = { json ->
            Timber.e("PurchaseViewModel ticketJavaScriptInterface didViewQueueIt called")
            isQueue = true
            val uiParams = JsonParser.parseString(json).asString
            val mfaParams = UnifiedWebViewUtil.getMfaParams(uiParams)
            viewModelScope.launch {
                fetchMfaDetailsQueued(mfaParams)
            }
        }
        // Logs the user out in the UI right away and then empties the identity cookies on every
        // domain.
        onSignOut = {
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onSignOut called")
            updateLoginMutableLiveData.postValue(false)
            viewModelScope.launch {
                clearAllNaIdentityCookies()
            }
        }
        // Reloads event details for the event ID the single-page app reports, then refreshes the
        // title, subtitle and toolbar; a failed fetch leaves the current details as they are.
        appSpaLoaded = { json ->
            JSONObject(json).optString("eventId")?.let { eventId ->
                viewModelScope.launch {
                    fetchEventDetails(eventId).data?.let { event ->
                        eventDetails = event
                        setTitleAndSubtitle(event)
                        setEventForToolbar(event)
                    }
                }
            }
        }
    }

    /**
     * Wires the web-view listener's analytics, login-status, sign-in and MFA callbacks to this
     * view model; onLoad calls it once before the JavaScript listeners are set.
     */
    private fun setupTicketWebViewListeners() = with(ticketJavaScriptInterface) {
        ticketWebViewListener.onPageViewed = {
            Timber.e("PurchaseViewModel ticketWebViewListener onPageViewed called")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(it)
        }
        ticketWebViewListener.onActionPerformed = {
            Timber.e("PurchaseViewModel ticketWebViewListener onActionPerformed called")
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(it)
        }
        // A sign-in request that carries MFA parameters marks the MFA flow, so the token from the
        // coming login only refreshes cookies in setAccessToken.
        ticketWebViewListener.onShowSignInWithJsonCallback = {
            Timber.e("PurchaseViewModel ticketWebViewListener onShowSignInWithJsonCallback called")
            val mfaParams = UnifiedWebViewUtil.getMfaParams(it)
            if (mfaParams.isNotEmpty()) {
                isMfaFlow = true
            }
            viewModelScope.launch {
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        ticketWebViewListener.onLoginStatusRequestedCallback = {
            Timber.e("XXX-PurchaseViewModel ticketWebViewListener onLoginStatusRequestedCallback called")
            viewModelScope.launch {
                updateLoginMutableLiveData.value = isUserLoggedIn()
            }
        }
        ticketWebViewListener.onShowSignInCallback = {
            viewModelScope.launch {
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        // This route receives the parameters wrapped as a JSON string and unwraps them first; the
        // interface's own onInitMFACallback below gets the raw string and parses it directly.
        ticketWebViewListener.onInitMFACallback = { uiParams ->
            Timber.e("PurchaseViewModel ticketJavaScriptInterface ticketWebViewListener onInitMFACallback called")
            val uiParamsMap = JsonParser.parseString(uiParams).asString
            val mfaParams = UnifiedWebViewUtil.getMfaParams(uiParamsMap)
            viewModelScope.launch {
                fetchMfaDetailsWithQueueState(mfaParams)
            }
        }
        onInitMFACallback = { uiParams ->
            Timber.e("PurchaseViewModel ticketJavaScriptInterface onInitMFACallback called json: $uiParams")
            val mfaParams = UnifiedWebViewUtil.getMfaParams(uiParams)
            viewModelScope.launch {
                fetchMfaDetailsWithQueueState(mfaParams)
            }
        }
    }

    /**
     * Fetches the signed-in user to get the host member ID (empty if absent) and opens MFA marked
     * as queued; a failed lookup emits the error's message on the MFA-failure LiveData instead.
     */
    private suspend fun fetchMfaDetailsQueued(params: Map<String, Any>) {
        Timber.e("Fetching member details")
        when (val result = tmAuthentication.fetchUserDetails()) {
            is Either.Error -> {
                mfaFailedMutableLiveData.value =
                    Event(result.error.message)
            }
            is Either.Data -> {
                val memberId = result.data.hostMember?.memberId ?: ""
                val mfaDetails = MFADetails(memberId, true, params)
                Timber.e("Sending value in MFA live data from onInitMFACallback")
                openMFAMutableLiveData.value = Event(mfaDetails)
            }
        }
    }

    /**
     * Same lookup as fetchMfaDetailsQueued, but the queue flag is the current isQueue, so it is
     * true only after a Queue-it view has been reported.
     */
    private suspend fun fetchMfaDetailsWithQueueState(params: Map<String, Any>) {
        Timber.e("Fetching member details")
        when (val result = tmAuthentication.fetchUserDetails()) {
            is Either.Error -> {
                mfaFailedMutableLiveData.value =
                    Event(result.error.message)
            }
            is Either.Data -> {
                val memberId = result.data.hostMember?.memberId ?: ""
                val mfaDetails = MFADetails(memberId, isQueue, params)
                Timber.e("Sending value in MFA live data from onInitMFACallback")
                openMFAMutableLiveData.value = Event(mfaDetails)
            }
        }
    }

    /**
     * Adds cookies in Web.
     */
    internal fun setupWebCookies(
        accessToken: String,
        shouldUpdateJS: Boolean = true
    ) {
        // Runs on the injected main dispatcher and writes the SOTC cookie for every entry of
        // domainList.
        viewModelScope.launch(mainCoroutineDispatcher) {
            domainList.forEach { domain ->
                cookieManager.setCookie(domain, "SOTC=$accessToken;") {
                    // Each finished setCookie callback bumps the counter in
                    // updateWebCookiesListener; passing false, as checkForAccessToken does, sets
                    // cookies without posting the logged-in state.
                    if (shouldUpdateJS) {
                        updateWebCookiesListener()
                    }
                }
            }
            // Persists the cookie store so the new values survive before the WebView's next
            // request.
            cookieManager.flush()
        }
    }

    private fun showProgressBar(show: Boolean) {
        loadingMutableLiveData.postValue(show)
    }

    /**
     *  Counts cookie callbacks and notifies once the cookies for the domains are set.
     */
    internal fun updateWebCookiesListener() {
        // The callback fires when the count reaches one less than domainList.size and the count
        // then restarts at zero; with three domains it fires on the second callback.
        webCookiesCount += 1
        if (webCookiesCount == domainList.size - 1) {
            webCookiesSet.invoke()
            webCookiesCount = 0
        }
    }

    /**
     * Build the user agent string for the web.
     */
    fun buildUserAgentString(userAgentString: String): String {
        // Puts the fixed app tag directly in front of the given string with no separator, so "X"
        // becomes "TM-Android-Mobile-App/1.0X".
        return "TM-Android-Mobile-App/1.0".plus(userAgentString)
    }

    /**
     * Called from onLoad: with a stored token for the configured market the cookies are written
     * silently, and without one the identity cookies are emptied.
     */
    fun checkForAccessToken() {
        viewModelScope.launch {
            val userToken = tmAuthentication.getAccessToken(tmPurchaseWebsiteConfiguration.hostType.isMFXMarket())
            if (!userToken.isNullOrEmpty()) {
                setupWebCookies(userToken, shouldUpdateJS = false)
            } else {
                clearAllNaIdentityCookies()
            }
        }
    }

    /**
     * Overwrites tm-hmac_id and SOTC with empty values on every domain; the callbacks only log the
     * result, and flush persists the change.
     */
    fun clearAllNaIdentityCookies() {
        viewModelScope.launch(mainCoroutineDispatcher) {
            domainList.forEach { domain ->
                cookieManager.setCookie(domain, "tm-hmac_id=;") { status ->
                    Timber.e("XXX-Setting hmac cookie for $domain with status $status")
                }
                cookieManager.setCookie(domain, "SOTC=;") { status ->
                    Timber.e("XXX-Setting sotc cookie for $domain with status $status")
                }
            }
            cookieManager.flush()
        }
    }

    /**
     * The market comes from the authentication configuration's locale string when it maps to a
     * known domain; when the locale is null or unmapped the configured host type is used.
     */
    fun getMarket(
        tmAuthentication: TMAuthentication?,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ): TMMarketDomain {
        val localeString = tmAuthentication?.configuration?.base?.localeString
        return localeString.toTMMarketDomain() ?: tmPurchaseWebsiteConfiguration.hostType
    }

    /**
     * The prioritized item is chosen from a list that can include FAVORITE, while the labeled list
     * never does. Example: a matching package with favorites and share visible gives FAVORITE as
     * the prioritized item and a labeled list of [SHARE], so the overflow flag is false because
     * the list has one entry.
     */
    fun getMenuUiModel(packageName: String): MenuUiModel {
        val visiblePanelItemsWithLabels = getVisiblePanelItemsWithLabels(packageName)
        val prioritizedItem = getPrioritizedItem(packageName, getVisiblePanelItems(packageName))
        return MenuUiModel(prioritizedItem, visiblePanelItemsWithLabels.size > 1, visiblePanelItemsWithLabels)
    }

    /**
     * Drops the prioritized item from the labeled list; for another package with event info and
     * share visible, SHARE is prioritized and the overflow holds only EVENT_INFO.
     */
    fun getOverflowMenuItems(packageName: String): List<Pair<TMGEDPPanelItem, String>> {
        val visiblePanelItemsWithLabels = getVisiblePanelItemsWithLabels(packageName)
        val prioritizedItem = getPrioritizedItem(packageName, getVisiblePanelItems(packageName))
        return visiblePanelItemsWithLabels.filter { it.first != prioritizedItem }
    }

    /**
     * Takes the first match in list order, so for a matching package FAVORITE wins over BOOKMARK,
     * and for others only SHARE can be picked; returns null when nothing matches.
     */
    fun getPrioritizedItem(packageName: String, visibleItems: List<TMGEDPPanelItem>): TMGEDPPanelItem? {
        val isTMPackage = isTMPackage(packageName)
        return visibleItems.firstOrNull { item ->
            if (isTMPackage) {
                item == TMGEDPPanelItem.FAVORITE || item == TMGEDPPanelItem.BOOKMARK
            } else {
                item == TMGEDPPanelItem.SHARE
            }
        }
    }

    /**
     * Builds the list in a fixed order that getPrioritizedItem depends on; FAVORITE and BOOKMARK
     * appear only for the package names isTMPackage accepts, and no menu visibility yields an
     * empty list.
     */
    fun getVisiblePanelItems(packageName: String): List<TMGEDPPanelItem> {
        val isTMPackage = isTMPackage(packageName)
        val menuVisibility = menuVisibility ?: return emptyList()
        return listOfNotNull(
            if (menuVisibility.showFavorites && isTMPackage) TMGEDPPanelItem.FAVORITE else null,
            if (menuVisibility.showBookmark && isTMPackage) TMGEDPPanelItem.BOOKMARK else null,
            if (menuVisibility.showEventInfo) TMGEDPPanelItem.EVENT_INFO else null,
            if (menuVisibility.showAccessibility) TMGEDPPanelItem.ACCESSIBILITY else null,
            if (menuVisibility.showCalendar) TMGEDPPanelItem.CALENDAR else null,
            if (menuVisibility.showShare) TMGEDPPanelItem.SHARE else null
        )
    }

    fun getVisiblePanelItemsWithLabels(packageName: String): List<Pair<TMGEDPPanelItem, String>> {
        val isTMPackage = isTMPackage(packageName)
        val menuVisibility = menuVisibility ?: return emptyList()
        // Same order as getVisiblePanelItems but without FAVORITE, so the favorite item never gets
        // a labeled entry.
        val visibleItems = listOfNotNull(
            if (menuVisibility.showBookmark && isTMPackage) TMGEDPPanelItem.BOOKMARK else null,
            if (menuVisibility.showEventInfo) TMGEDPPanelItem.EVENT_INFO else null,
            if (menuVisibility.showAccessibility) TMGEDPPanelItem.ACCESSIBILITY else null,
            if (menuVisibility.showCalendar) TMGEDPPanelItem.CALENDAR else null,
            if (menuVisibility.showShare) TMGEDPPanelItem.SHARE else null
        )
        return visibleItems.map { item ->
            // Labels come from the panel list reported by the page
            val label = if (isGEDP) {
                // Label lookup matches panelItemList by panelId; an item the page did not report,
                // or any item while isGEDP is false, gets an empty label.
                panelItemList.firstOrNull { it.id == item.panelId }?.label
            } else {
                ""
            }
            item to (label ?: "")
        }
    }

    /**
     * Case-insensitive match against exactly two package names.
     */
    internal fun isTMPackage(packageName: String): Boolean {
        return "com.dranotix.mobile.android.na".equals(packageName, ignoreCase = true) ||
            "com.dranotix.purchase".equals(packageName, ignoreCase = true)
    }

    /**
     * Logged in means a non-empty access token is stored for the market's MFX flag.
     */
    suspend fun isUserLoggedIn(): Boolean {
        val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
        return !tmAuthentication.getAccessToken(market.isMFXMarket()).isNullOrEmpty()
    }

    /**
     * Reports the user dismissing ticket selection, but only when event details were loaded.
     */
    fun onBackPressed() {
        eventDetails?.let { event ->
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                event,
                TMTicketSelectionEndReason.UserDismissedTicketSelection
            )
        }
    }

    public override fun onCleared() {
        super.onCleared()
    }

    /**
     * Closes the purchase and reports a ticket-selection error with an empty DiscoveryEvent,
     * whether or not event details were loaded.
     */
    fun onClose() {
        tmPurchaseNavigationListener?.onPurchaseClosed()
        tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
            DiscoveryEvent(),
            TMTicketSelectionEndReason.TicketSelectionError
        )
    }

    /**
     * Returns true only when an error message was reported; an empty URL falls back to the
     * ticket-selection page URL, and the exception carries code 0.
     */
    fun onConsoleMessage(url: String, isError: Boolean, message: String?): Boolean {
        if (isError && message != null) {
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(
                URL(if (url.isEmpty()) eventDetailsPageUrl else url),
                TMWebViewException(0, message)
            )
            return true
        }
        return false
    }

    /**
     * Order matters: the lateinit fields are assigned before any listener or coroutine reads them,
     * callbacks are wired before the animation starts, and cookies are set or cleared in the same
     * pass that starts the load timer and the event fetch.
     */
    fun onLoad(
        tmAuthentication: TMAuthentication,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?,
        tmPurchaseLogicListener: TMPurchaseLogicListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        analyticsAppIDs: AnalyticsAppIDs,
        webView: WebView
    ) {
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmPurchaseLogicListener = tmPurchaseLogicListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        analyticAppIDs = analyticsAppIDs
        this.tmPurchase = tmPurchase
        enableThirdPartyCookies(webView)
        setupTicketWebViewListeners()
        setupTicketJavaScriptListeners()
        setMenuListeners(
            tmPurchaseWebsiteConfiguration,
            tmPurchaseFavoritesListener,
            tmPurchaseUserAnalyticsListener,
            tmPurchaseSharingListener
        )
        checkForAccessToken()
        ticketJavaScriptInterface.startAnimating()
        timeDuration.setStartTime()
        // Called with no intercepted values, so the configured eventId and path decide the first
        // page.
        fetchEventDetails(tmPurchase, tmPurchaseWebsiteConfiguration)
    }

    /**
     * Reads the token stored for the current market, sends it through setAccessToken (empty when
     * missing) and then posts the logged-in state.
     */
    suspend fun onLoginSuccess() {
        val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
        val accessToken = tmAuthentication.getAccessToken(market.isMFXMarket())
        setAccessToken(accessToken ?: "")
        updateLoginMutableLiveData.postValue(true)
    }

    /**
     * The failure message embeds the serializable error's string form, or "null" when none is
     * given.
     */
    fun onMFAFailed(mfaError: Serializable?) {
        mfaFailedMutableLiveData.postValue(Event("MFA failed $mfaError"))
    }

    /**
     * Ends the MFA flow before emitting the device token, so a later access token follows the
     * normal checkout paths in setAccessToken.
     */
    fun onMFASuccess(deviceVerificationToken: String) {
        isMfaFlow = false
        viewModelScope.launch {
            updateDeviceTokenMutableLiveData.value = deviceVerificationToken
        }
    }

    fun onWebViewError(
        url: String?,
        isErrorForMainPage: Boolean?,
        errorCode: Int?,
        errorDescription: CharSequence?
    ) {
        // Only main-page errors with both a URL and an error code are reported; the
        // onStopAnimation callback then hides the progress bar and marks the page as loaded.
        if (url != null && errorCode != null && isErrorForMainPage == true) {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                URL(url),
                TMWebViewException(errorCode, errorDescription?.toString() ?: "")
            )
            ticketJavaScriptInterface.onStopAnimation?.invoke()
        }
    }

    /**
     * Passes a ready-made subtitle string straight to the subtitle formatter.
     */
    fun setDirectSubtitle(title: String) {
        setSubtitle(title)
    }

    /**
     * Returns true when this view model takes over the URL. An event link without the
     * "f_appviewglobal" marker resets the menu to non-panel mode and reloads details for that
     * event; any other URL goes to the URL handlers.
     */
    fun shouldHandleUrl(url: String): Boolean {
        if (!url.contains("f_appviewglobal") && url.isEvent()) {
            isGEDP = false
            updateMenuVisibility(tmPurchaseWebsiteConfiguration)
            _menuVisibilityUpdated.postValue(Unit)
            handleIntercept(url)
            return true
        }
        val uri = URI(url)
        // The handlers are given the current event details and navigation listener and rebuilt on
        // every call, so each decision uses the latest state.
        ticketUrlHandlers.setUpData(eventDetails, tmPurchaseNavigationListener)
        ticketUrlHandlers.setupHandlers()
        // Stores the checkout target and asks for login; setAccessToken opens checkout once the
        // token arrives.
        val handleUrlForCheckout: (URI) -> Unit = { uriValue ->
            Timber.d("XXX-handleUrlForCheckout url -> $uriValue")
            checkoutUrl = uri.toString()
            Timber.d("XXX-Sending value in login live data from handleUrlForCheckout")
            viewModelScope.launch {
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        // Loads the URL in the same WebView after TMAppFlagResolver rewrites it.
        val handleUrlInWebView: (URI) -> Unit = { uriValue ->
            loadUrlMutableLiveData.value = TMAppFlagResolver.resolveUrl(uriValue.toString())
        }
        val handleUrlInExternalBrowser: (URI) -> Unit = { uriValue ->
            openInExternalBrowserMutableLiveData.value = Event(uriValue.toString())
        }
        val handleUrlInCustomTabs: (URI) -> Unit = { uriValue ->
            openInCustomTabsMutableLiveData.value = Event(uriValue.toString())
        }
        // Stores the URL as the secure-checkout target before showing login, so setAccessToken
        // opens it in custom tabs after sign-in.
        val handleUnsupportedUrl: (URI) -> Unit = { uriValue ->
            viewModelScope.launch {
                secureCheckoutUrl = uriValue.toString()
                openLoginMutableLiveData.value = Event(Unit)
            }
        }
        // Without a logic listener the unlock URL opens in the external browser; with one, a
        // successful unlock restarts the spinner and refetches the configured event.
        val handleUnlockUrl: (URI) -> Unit = { uriValue ->
            val logicListener = tmPurchaseLogicListener
            if (logicListener == null) {
                openInExternalBrowserMutableLiveData.value = Event(uriValue.toString())
            } else {
                logicListener.handleUnlock(uriValue.toString()) { unlocked ->
                    if (unlocked) {
                        ticketJavaScriptInterface.startAnimating()
                        fetchEventDetails(tmPurchase, tmPurchaseWebsiteConfiguration)
                    }
                }
            }
        }
        ticketUrlHandlers.setUpListeners(
            handleUrlForCheckout,
            handleUrlInExternalBrowser,
            handleUrlInCustomTabs,
            handleUrlInWebView,
            handleUnsupportedUrl,
            handleUnlockUrl
        )
        // The handler set decides from the URI whether the WebView should skip the URL; it runs
        // the matching callback above.
        return ticketUrlHandlers.shouldHandle(uri)
    }

    /**
     * May be called before onLoad, so it returns early while tmDiscoveryAPI is still
     * uninitialized.
     */
    fun startThirdPartyCookieService() {
        viewModelScope.launch {
            if (!::tmDiscoveryAPI.isInitialized) {
                Timber.i("Finishing Third Party Cookie Service tmDiscoveryAPI is not initialized")
                return@launch
            }
            val params = ThirdPartyCookieParams(tmPurchaseWebsiteConfiguration.hostType)
            tmDiscoveryAPI.thirdPartyService.startThirdParty(params)
        }
    }

    /**
     * Stops the page animation only while the loading LiveData is true.
     */
    fun stopAnimation() {
        if (loadingLiveData.value == true) {
            ticketJavaScriptInterface.stopAnimating()
        }
    }

    /**
     * Resolves the auth token from the given token data for the current market and passes it to
     * setAccessToken, empty when none is found; unlike the suspend overload it does not post the
     * logged-in state itself.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
            val accessToken = accessTokenData.getAuthToken(tmAuthentication, market.isMFXMarket())
            setAccessToken(accessToken ?: "")
        }
    }

    companion object {
        private const val DELAY = 100L
    }

    /**
     * Timeouts in milliseconds for the URL probe in checkUrlStatus.
     */
    object HTTPConstants {
        const val CONNECTION_TIMEOUT = 20000
        const val READ_TIMEOUT = 20000
    }
}
