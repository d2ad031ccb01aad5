/*
 * Hosts a ticket purchase flow in a WebView. onCreate reads the TMPurchase,
 * TMPurchaseWebsiteConfiguration and TMAuthenticationParams parcelables from the arguments.
 * onViewCreated then registers the LiveData observers, configures the WebView and builds
 * TMAuthentication in a coroutine; if that succeeds it resolves the market, creates TMDiscoveryAPI
 * and hands everything to PurchaseViewModel.onLoad. From then on the view model drives the screen
 * through LiveData: URLs to load, toolbar text, menu state, login and MFA requests, checkout
 * navigation and share text. Login, MFA and checkout results come back through activity-result
 * launchers and a fragment-result listener and are passed on to the view model or the page.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.foundation.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMAppFlagResolver
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMEventNotFoundException
import com.dranotix.purchase.exception.TMFragmentFactoryNotFound
import com.dranotix.purchase.exception.TmInvalidConfigurationException
import com.dranotix.purchase.internal.exception.LoginLauncherException
import com.dranotix.purchase.internal.extension.isError
import com.dranotix.purchase.internal.extension.openInBrowser
import com.dranotix.purchase.internal.extension.openInCustomTabs
import com.dranotix.purchase.internal.extension.setVisibility
import com.dranotix.purchase.internal.extension.showErrorDialog
import com.dranotix.purchase.internal.ui.BaseFragment
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.LoginLauncherDelegate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleDate
import com.dranotix.purchase.internal.ui.ticket.entity.SubtitleVenue
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.showCustomMenu
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseLogicListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import com.dranotix.purchase.shouldOpenWebPanel
import com.dranotix.retail.R
import com.dranotix.retail.databinding.FragmentTmPurchaseBinding
import java.io.Serializable
import java.net.URI
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The host listeners are plain fields filled through the setters at the end of the class.
 * onViewCreated's coroutine passes their current values to onLoad, so they need to be set before
 * that call runs. The navigation listener is already read in onCreate when the event id is blank.
 */
internal class PurchaseFragment : BaseFragment() {

    companion object {
        private const val URL_PLATFORM_TAG = "&client_platform=android"
        private const val F_APP_BANNER_TAG = "&f_appbanner=false"

        // Host prefix of the smart queue pages.
        private const val QUEUE_HOST_PREFIX = "queue."

        // Query parameter looked for in the history urls.
        private const val QUEUE_IT_TOKEN = "queueittoken="
    }

    /**
     * Resolved lazily through Koin on first use, which is the first login request handled by
     * handleLogin.
     */
    private val loginLauncherDelegate: LoginLauncherDelegate by inject()
    /**
     * Obtained through Koin's viewModel delegate, so the same instance outlives view recreation
     * and configuration changes while the fragment's view model store lives.
     */
    internal val purchaseViewModel: PurchaseViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Code that can run outside that window
     * (activity results, onDestroyView itself, the GEDP panel call) goes through this nullable
     * field with ?. instead of the throwing getter below.
     */
    internal var _fragmentTmPurchaseBinding: FragmentTmPurchaseBinding? = null

    /**
     * Holds the dialog from showTicketSelectionErrorDialog so onPause and onStop can dismiss it.
     * Each new dialog replaces the reference.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * Written whenever a URL is loaded from loadUrlLiveData or from either callback in
     * onLoadUrlHttpError.
     */
    private var eventUrl = ""

    /**
     * Stays empty when the configuration's eventId is blank; in that case onCreate reports the
     * error and dispatches a back press instead.
     */
    private var eventId = ""
    /**
     * Captured in onPrepareMenu. Until the menu has been prepared once, updateFavoriteMenu finds
     * nothing to update.
     */
    private var purchaseMenu: Menu? = null

    /**
     * Set to a fixed package string in onCreate and sent, together with appInstallerID, as
     * AnalyticsAppIDs to onLoad.
     */
    private lateinit var appID: String

    private lateinit var appInstallerID: String

    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    /**
     * Assigned only when the builder's build() succeeds. onViewCreated checks isInitialized before
     * going on. The menu provider, the MFA observer and onLoadUrlHttpError read it directly, so
     * they rely on that success; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tmAuthentication: TMAuthentication

    /**
     * First created in onCreate from tmAuthenticationParams. setupAuthentication creates it again
     * only if it is still uninitialized.
     */
    private lateinit var tmAuthenticationBuilder: TMAuthentication.Builder

    private lateinit var tmAuthenticationParams: TMAuthenticationParams

    private lateinit var tmPurchase: TMPurchase

    /**
     * Receives onPurchaseClosed from goBack and errorOnEventDetailsPage from onCreate. Every call
     * goes through ?., so a null listener silently drops them.
     */
    internal var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null

    internal var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null

    internal var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null

    internal var tmPurchaseLogicListener: TMPurchaseLogicListener? = null

    internal var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null

    internal var tmPurchaseShareListener: TMPurchaseSharingListener? = null

    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration

    /**
     * Passed to LoginLauncherDelegate.launchLoginScreen each time a login is requested.
     */
    internal var tmExternalTokenProvider: ExternalTokenProvider? = null

    /**
     * Throws NullPointerException when used before onCreateView or after onDestroyView.
     */
    private val fragmentTmPurchaseBinding get() = _fragmentTmPurchaseBinding!!

    private fun goBack() {
        val webView = fragmentTmPurchaseBinding.webView
        // copyBackForwardList returns a snapshot, so indices and URLs stay consistent during the
        // checks below even if the page navigates meanwhile.
        val history = webView.copyBackForwardList()

        val currentIndex = history.currentIndex

        // A missing current item becomes an empty string, which neither carries a token nor parses
        // to a queue host.
        val currentItemUrl = history.currentItem?.url ?: ""

        if (!webView.canGoBack()) {
            // We reached the end of the WebView history,
            // we can therefore ask for the app to show the previous screen.
            tmPurchaseNavigationListener?.onPurchaseClosed()
            return
        }

        if (currentIndex <= 0) {
            // Nothing before the current entry: close the web flow.
            tmPurchaseNavigationListener?.onPurchaseClosed()
            return
        }

        // Read once an entry stands before the current one.
        val previousItemUrl = history.getItemAtIndex(currentIndex - 1)?.url ?: ""
        // isQueueHost is false for an empty string, so a missing previous item never triggers this
        // close.
        if (previousItemUrl.isQueueHost()) {
            // The previous history url is a queue page: close the flow instead of going back to it.
            tmPurchaseNavigationListener?.onPurchaseClosed()
            return
        }

        if (currentItemUrl.hasQueueToken() && !previousItemUrl.hasQueueToken()) {
            // The current item carries a queue token and the previous one doesn't:
            // going back would leave the page that came out of the queue, so close the flow.
            tmPurchaseNavigationListener?.onPurchaseClosed()
            return
        }

        webView.goBack()
    }

    /**
     * Runs when checkout is dismissed. It reloads the earliest history entry, up to the current
     * index, whose URL has a queue token, and otherwise the first entry. Example: history [A,
     * B?queueittoken=t, C] at index 2 reloads B; [A, C] reloads A. The history is cleared before
     * each load.
     */
    private fun goToFirstItemNotVisuallySmartQueue() {
        val webView = fragmentTmPurchaseBinding.webView
        val history = webView.copyBackForwardList()

        // With an empty list there is nothing to reload. currentIndex would also be -1, which
        // makes the range below empty.
        if (history.size == 0) return

        // The scan stops at currentIndex, so forward entries after a back navigation are never
        // picked.
        val indexWithQueueIt = (0..history.currentIndex).firstOrNull { index ->
            val url = history.getItemAtIndex(index)?.url
            url != null && url.hasQueueToken()
        }
        val urlWithQueueIt = indexWithQueueIt?.let { history.getItemAtIndex(it)?.url }

        if (urlWithQueueIt != null) {
            webView.clearHistory()
            webView.loadUrl(urlWithQueueIt)
            return
        }

        // No stored item carries a queue token: reload the first page.
        val firstLoadedHistoryItem = history.getItemAtIndex(0)?.url ?: return
        webView.clearHistory()
        webView.loadUrl(firstLoadedHistoryItem)
    }

    /**
     * Plain substring match anywhere in the URL: path, query or fragment.
     */
    private fun String.hasQueueToken() = contains(QUEUE_IT_TOKEN)

    private fun String.isQueueHost() =
        runCatching { URI(this).host?.startsWith(QUEUE_HOST_PREFIX) }
            .getOrNull() == true

    /**
     * The venue subtitle is formatted with the current context, so it needs the fragment to be
     * attached.
     */
    private fun onSubtitleVenueChanged(subtitle: SubtitleVenue) {
        fragmentTmPurchaseBinding.toolbar.subtitle.text =
            subtitle.toString(requireContext())
    }

    /**
     * Acts only when getContentIfNotHandled yields content. Success rebuilds tmAuthentication in
     * lifecycleScope. Both the delegate's failure callback and a thrown LoginLauncherException
     * show the same login-error toast.
     */
    private fun handleLogin(it: Event<Unit>) {
        it.getContentIfNotHandled()?.let {
            Timber.e("Opening login intent")
            try {
                loginLauncherDelegate.launchLoginScreen(
                    tmAuthenticationParams,
                    tmAuthentication,
                    loginLauncher,
                    tmExternalTokenProvider,
                    requireActivity(),
                    { _ ->
                        lifecycleScope.launch {
                            setupAuthentication()
                        }
                    },
                    { _, _ ->
                        Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT)
                            .show()
                    }
                )
            } catch (e: LoginLauncherException) {
                Timber.e("external login error $e")
                Toast.makeText(activity, R.string.tm_login_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * RESULT_OK passes the "ACCESS_TOKEN_DATA" extra to the view model, or a default
     * AccessTokenData when the extra is missing. RESULT_CANCELED reloads the page through the
     * nullable binding, since the result can arrive while no view exists. Any other result code is
     * ignored.
     */
    private fun onLoginActivityResult(it: ActivityResult) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                @Suppress("DEPRECATION")
                val accessTokenData =
                    it.data?.getParcelableExtra<AccessTokenData>("ACCESS_TOKEN_DATA")
                        ?: AccessTokenData()
                purchaseViewModel.onLoginSuccess(accessTokenData)
                Timber.e("Login success")
            }
            Activity.RESULT_CANCELED -> {
                Timber.e("Login Failed/Canceled")
                _fragmentTmPurchaseBinding?.webView?.reload()
            }
        }
    }

    /**
     * RESULT_OK with a "DEVICE_VERIFIED_TOKEN" extra reports success. RESULT_OK without that extra
     * is only logged. RESULT_CANCELED always calls onMFAFailed, even when the "MFA_ERROR" extra,
     * or the whole intent, is null.
     */
    private fun onMfaActivityResult(it: ActivityResult) {
        val data = it.data
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                // MFA verified
                val deviceVerifiedToken = data?.getStringExtra("DEVICE_VERIFIED_TOKEN")
                if (deviceVerifiedToken != null) {
                    purchaseViewModel.onMFASuccess(deviceVerifiedToken)
                    Timber.e("MFA OK")
                } else {
                    Timber.e("deviceVerificationToken empty")
                }
            }
            Activity.RESULT_CANCELED -> {
                // MFA canceled or failed
                val mfaError: Serializable? = data?.let { intent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("MFA_ERROR", Serializable::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("MFA_ERROR")
                    }
                }
                Timber.e("MFA canceled $mfaError")
                purchaseViewModel.onMFAFailed(mfaError)
            }
        }
    }

    /**
     * AndroidX requires activity-result launchers to be registered before the fragment is started.
     * Registering them as field initializers meets that requirement on every creation, including
     * recreation.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLoginActivityResult(it)
    }

    private val mfaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onMfaActivityResult(it)
    }

    /**
     * The three arguments below are required and keyed by their class's fully qualified name. A
     * missing key or a value of another type throws TmInvalidConfigurationException, so the
     * fragment fails in onCreate rather than later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(requireContext())

        @Suppress("DEPRECATION")  // needed for API < 33
        tmPurchase =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and above the typed getParcelable overload returns null for a value of
                // the wrong class. Below that, the untyped read is narrowed with as?, which gives
                // the same null result.
                requireArguments()
                    .getParcelable(TMPurchase::class.java.name, TMPurchase::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>(TMPurchase::class.java.name)
                    as? TMPurchase
            }) ?: throw TmInvalidConfigurationException()


        @Suppress("DEPRECATION")  // needed for API < 33
        tmPurchaseWebsiteConfiguration =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    TMPurchaseWebsiteConfiguration::class.java.name,
                    TMPurchaseWebsiteConfiguration::class.java
                )
            } else {
                requireArguments().getParcelable<Parcelable>(
                    TMPurchaseWebsiteConfiguration::class.java.name
                ) as? TMPurchaseWebsiteConfiguration
            }) ?: throw TmInvalidConfigurationException()

        @Suppress("DEPRECATION")  // needed for API < 33
        tmAuthenticationParams =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    TMAuthenticationParams::class.java.name,
                    TMAuthenticationParams::class.java
                )
            } else {
                requireArguments().getParcelable<Parcelable>(
                    TMAuthenticationParams::class.java.name
                ) as? TMAuthenticationParams
            }) ?: throw TmInvalidConfigurationException()

        // Koin builds the authentication builder with the authentication params as its parameter,
        // so the params must be read first.
        tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder>(
            parameters = { parametersOf(tmAuthenticationParams) }
        )

        // onViewCreated reads appID and appInstallerID when it builds AnalyticsAppIDs, whatever
        // the event id. Falls back to brandName and then to an empty string when no package name
        // is available.
        appInstallerID = context?.packageName
            ?: tmPurchaseWebsiteConfiguration.brandName ?: ""

        appID = "com.dranotix.retail"
        // For a blank eventId the listener gets TMEventNotFoundException and a back press is
        // dispatched through the activity's dispatcher. Callbacks registered later take priority
        // there, which includes the one added in onAttach. onCreate still returns normally
        // afterwards.
        if (tmPurchaseWebsiteConfiguration.eventId.isBlank()) {
            tmPurchaseNavigationListener?.errorOnEventDetailsPage(
                TMEventNotFoundException()
            )
            // No event to show: close the flow.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            eventId = tmPurchaseWebsiteConfiguration.eventId
        }
    }

    /**
     * Inflates the binding, tints the overflow icon white, applies the brand colour, and makes
     * this toolbar the activity's support action bar. onDestroyView clears the action bar again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _fragmentTmPurchaseBinding = FragmentTmPurchaseBinding.inflate(inflater, container, false)
        val overflowDrawable = fragmentTmPurchaseBinding.toolbar.toolbar.overflowIcon
        // Toolbar.getOverflowIcon can return null, so the tint is applied only when a drawable
        // exists.
        if (overflowDrawable != null) {
            overflowDrawable.setTint(
                requireContext().getColor(R.color.white)
            )
        }
        setupToolbar(fragmentTmPurchaseBinding.toolbar.toolbar, tmPurchase.brandColor)
        (activity as? AppCompatActivity)?.setSupportActionBar(fragmentTmPurchaseBinding.toolbar.toolbar)
        return fragmentTmPurchaseBinding.root
    }

    /**
     * The observers are registered before the WebView is configured. LiveData only delivers once
     * the view lifecycle reaches STARTED, so the settings, JS interface and clients below are in
     * place before loadUrlLiveData can load anything.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        fragmentTmPurchaseBinding.toolbar.toolbar.setNavigationOnClickListener {
            goBack()
        }

        setupUIObservers()
        setupWebView()
        setupNavigationObserver()
        setWebViewObservers()
        setupFragmentResultListeners()

        // setupAuthentication suspends while TMAuthentication is built. If tmAuthentication is
        // still uninitialized afterwards, only the error dialog is shown. On success the market
        // picks the Discovery API instance, onLoad receives every dependency, and only then is the
        // menu provider added, so the menu code never runs before tmAuthentication is set.
        lifecycleScope.launch {
            setupAuthentication()
            if (!this@PurchaseFragment::tmAuthentication.isInitialized) {
                val message = "Authentication fetchConfiguration call failed in AuthSDK"
                Timber.d(message)
                showTicketSelectionErrorDialog("Authentication")
            } else {
                val market = with(purchaseViewModel) {
                    getMarket(this@PurchaseFragment.tmAuthentication, this@PurchaseFragment.tmPurchaseWebsiteConfiguration)
                }
                setupDiscoveryAPI(market)
                val analyticsAppIds =
                    AnalyticsAppIDs(appInstallerID, appID)
                purchaseViewModel.onLoad(
                    tmAuthentication,
                    tmPurchase,
                    tmPurchaseWebsiteConfiguration,
                    tmPurchaseNavigationListener,
                    tmPurchaseWebAnalyticsListener,
                    tmPurchaseUserAnalyticsListener,
                    tmPurchaseFavoritesListener,
                    tmPurchaseShareListener,
                    tmPurchaseLogicListener,
                    tmDiscoveryAPI,
                    analyticsAppIds,
                    fragmentTmPurchaseBinding.webView,
                )
                // Tied to viewLifecycleOwner at RESUMED: the menu entries exist only while the
                // view is resumed and are removed when the view is destroyed.
                requireActivity().addMenuProvider(
                    menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED
                )
            }
        }

        // The top inset is converted to dp by dividing by density and passed to systemBarUpdate.
        // Bottom padding, in raw pixels, is applied only when the bottom inset is over 40dp.
        // Example at density 2.75: a bottom of 132px is 48dp, so 132px of padding is set; 66px is
        // 24dp, so no padding is set.
        ViewCompat.setOnApplyWindowInsetsListener(fragmentTmPurchaseBinding.root) { _, insets ->
            // inset type mask
            val systemBars = insets.getInsets(647)
            val systemBarHeight = systemBars.top / resources.displayMetrics.density

            fragmentTmPurchaseBinding.apply {
                systemBarUpdate(
                    statusBarGuideline,
                    statusBarScrim,
                    systemBarHeight.toInt(),
                    systemBarHeight.toInt()
                )
                if (systemBars.bottom / resources.displayMetrics.density > 40f) {
                    webviewContainer.updatePadding(
                        bottom = systemBars.bottom
                    )
                }
            }
            // The insets are returned as received, not consumed, so child views still see them.
            insets
        }
    }

    /**
     * The WebView is torn down in order: chrome client, JS interface (removed under the same name
     * setupWebView used), detaching from root, child views, then destroy(). Only after that is the
     * binding nulled, and each step uses the nullable field so a missing binding is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _fragmentTmPurchaseBinding?.webView?.webChromeClient = null
        _fragmentTmPurchaseBinding?.webView?.removeJavascriptInterface(purchaseViewModel.javascriptInterfaceName)
        _fragmentTmPurchaseBinding?.root?.removeView(_fragmentTmPurchaseBinding?.webView)
        _fragmentTmPurchaseBinding?.webView?.removeAllViews()
        _fragmentTmPurchaseBinding?.webView?.destroy()
        _fragmentTmPurchaseBinding = null
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
    }

    /**
     * Dismissing here, as in onPause, keeps an error dialog from outliving the visible fragment.
     * The reference is cleared so a later dismiss does not reach an old dialog.
     */
    override fun onStop() {
        super.onStop()

        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * The checkout result arrives under "checkout_dismissed" through the activity's fragment
     * manager, where the checkout is added (its parent manager).
     */
    private fun setupFragmentResultListeners() {
        // The checkout is added to the activity's fragment manager, so the listener is registered
        // there too. Tied to viewLifecycleOwner, it stops when the view is destroyed. Each result
        // reloads the history entry chosen by goToFirstItemNotVisuallySmartQueue.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "checkout_dismissed",
            viewLifecycleOwner
        ) { _, _ ->
            goToFirstItemNotVisuallySmartQueue()
        }
    }

    /**
     * Checkout needs its fragment manager's factory to be a TMPurchaseFragmentFactory, and any
     * other factory throws. The checkout replaces android.R.id.content and is added to the back
     * stack, so it covers the whole activity content.
     */
    private fun setupNavigationObserver() {
        // Each checkout event builds a fresh checkout fragment. Its arguments use the same
        // class-name keys that onCreate reads here, so the checkout receives this fragment's
        // configuration, purchase and authentication params unchanged.
        purchaseViewModel.openCheckoutLiveData.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { checkoutParams ->
                val checkoutFragment = parentFragmentManager.fragmentFactory.let {
                    if (it is TMPurchaseFragmentFactory) {
                        it.instantiateCheckout(requireActivity().classLoader)
                    } else {
                        throw TMFragmentFactoryNotFound("Please use TMPurchaseFragmentFactory")
                    }
                }.apply {
                    arguments = bundleOf(
                        CheckoutParams::class.java.name to checkoutParams,
                        TMPurchaseWebsiteConfiguration::class.java.name to tmPurchaseWebsiteConfiguration,
                        TMPurchase::class.java.name to tmPurchase,
                        TMAuthenticationParams::class.java.name to tmAuthenticationParams,
                    )
                }
                // Replacing android.R.id.content with a back-stack entry lets a back press pop the
                // checkout and bring this fragment back.
                Timber.e("XXX-opening checkout fragment")
                val transaction: FragmentTransaction =
                    requireActivity().supportFragmentManager.beginTransaction()
                transaction.replace(android.R.id.content, checkoutFragment)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }

        // Links the view model marks for custom tabs or the external browser open outside the
        // WebView, once per event.
        purchaseViewModel.openInCustomTabsLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openInCustomTabs(it)
            }
        }

        purchaseViewModel.openInExternalBrowserLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                openInBrowser(it)
            }
        }

        // The event is assumed non-null here; handleLogin then decides whether it still has
        // content.
        purchaseViewModel.openLoginLiveData.observe(viewLifecycleOwner) { event ->
            handleLogin(event!!)
        }

        // getMFAIntent can return null. In that case no activity starts and the login-error toast
        // is shown instead.
        purchaseViewModel.openMFALiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                Timber.e("Opening MFA intent")
                tmAuthentication.getMFAIntent(
                    requireActivity(),
                    it.memberId,
                    it.fromSmartQueue,
                    it.additionalProperties,
                )?.let { intent ->
                    mfaLauncher.launch(intent)
                } ?: run {
                    Toast.makeText(
                        activity,
                        R.string.tm_login_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun setupUIObservers() {
        purchaseViewModel.menuVisibilityUpdated.observe(viewLifecycleOwner) {
            // invalidateOptionsMenu makes the menu provider's onPrepareMenu run again with the
            // current menu model.
            requireActivity().invalidateOptionsMenu()
        }

        // Every emitted error opens a new dialog with the throwable's message as detail text.
        purchaseViewModel.errorLiveData.observe(viewLifecycleOwner) { throwable ->
            showTicketSelectionErrorDialog(throwable.message)
        }

        purchaseViewModel.loadUrlLiveData.observe(viewLifecycleOwner) { url ->
            eventUrl = url
            Timber.d("loading event url -> $url")
            fragmentTmPurchaseBinding.webView.loadUrl(url)
        }

        purchaseViewModel.loadUrlHttpErrorLiveData.observe(viewLifecycleOwner) { value ->
            onLoadUrlHttpError(value)
        }

        // The loading, page-loaded and title LiveData are unwrapped with !!, so emitting null from
        // any of them throws.
        purchaseViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            onLoadingVisibility(it!!)
        }

        purchaseViewModel.webpageLoadedLiveData.observe(viewLifecycleOwner) {
            onWebViewVisibilityChanged(it!!)
        }

        purchaseViewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            onTitleChanged(title!!)
        }

        // Values are cast to SubtitleVenue, so this LiveData must only carry that type.
        purchaseViewModel.getSubtitleTextLiveDate().observe(viewLifecycleOwner) { subtitle ->
            onSubtitleVenueChanged(subtitle as SubtitleVenue)
        }

        purchaseViewModel.getSubtitleDirectTextLiveData().observe(viewLifecycleOwner) { subtitle ->
            onSubtitleTextChanged(subtitle)
        }

        purchaseViewModel.getSubtitleDateLiveData().observe(viewLifecycleOwner) { subtitle ->
            onSubtitleDateChanged(subtitle)
        }

        purchaseViewModel.shareLiveData.observe(viewLifecycleOwner) {
            onShareRequested(it)
        }
    }

    /**
     * Acts only when the value has not been consumed. With a configured event URL, it fills a
     * blank toolbar title and subtitle from the configuration, then asks the view model to check a
     * rebuilt URL. The first callback loads that URL and the other loads the raw configured URL.
     * Without an event URL, both the WebView and the spinner are hidden and the error text is
     * shown.
     */
    private fun onLoadUrlHttpError(value: SingleLiveDataValue<Int>) {
        val hasContent = value.getContentIfNotConsumed() != null
        if (hasContent) {
            val url = tmPurchaseWebsiteConfiguration.eventUrl
            if (!url.isNullOrEmpty()) {
                if (fragmentTmPurchaseBinding.toolbar.title.text.isBlank()) {
                    if (tmPurchaseWebsiteConfiguration.eventName?.isNotBlank() == true) {
                        fragmentTmPurchaseBinding.toolbar.title.text =
                            tmPurchaseWebsiteConfiguration.eventName
                    }
                }
                if (fragmentTmPurchaseBinding.toolbar.subtitle.text.isBlank()) {
                    if (tmPurchaseWebsiteConfiguration.eventDateTime?.isNotBlank() == true) {
                        // The subtitle goes through the view model, and returns here via
                        // getSubtitleDirectTextLiveData.
                        purchaseViewModel.setDirectSubtitle(
                            tmPurchaseWebsiteConfiguration.eventDateTime.orEmpty()
                        )
                    }
                }

                // Only URLs matching the prefix below get the platform and banner tags and go
                // through TMAppFlagResolver. Any other URL is used as configured.
                val url =
                    if (tmPurchaseWebsiteConfiguration.eventUrl?.startsWith("https://www.ticketmaster") == true) {

                        purchaseViewModel.getMarket(
                            tmAuthentication,
                            tmPurchaseWebsiteConfiguration
                        )

                        TMAppFlagResolver.resolveUrl(
                            tmPurchaseWebsiteConfiguration.eventUrl + URL_PLATFORM_TAG + F_APP_BANNER_TAG
                        )
                    } else {
                        tmPurchaseWebsiteConfiguration.eventUrl.orEmpty()
                    }

                val defaultUrl = tmPurchaseWebsiteConfiguration.eventUrl.orEmpty()
                purchaseViewModel.handleUrlResponse(
                    url,
                    {
                        eventUrl = url
                        fragmentTmPurchaseBinding.webView.loadUrl(url)
                    },
                    { _ ->
                        eventUrl = defaultUrl
                        fragmentTmPurchaseBinding.webView.loadUrl(defaultUrl)
                    },
                )
            } else {
                fragmentTmPurchaseBinding.webView.visibility = View.GONE
                fragmentTmPurchaseBinding.progressBar.visibility = View.GONE
                fragmentTmPurchaseBinding.textViewError.visibility = View.VISIBLE
            }
        }
    }

    private fun onLoadingVisibility(visible: Boolean) {
        fragmentTmPurchaseBinding.progressBar.setVisibility(visible)
    }

    /**
     * setVisibility is this module's Boolean extension, not View.setVisibility(Int).
     */
    private fun onWebViewVisibilityChanged(show: Boolean) {
        fragmentTmPurchaseBinding.webView.setVisibility(show)
    }

    /**
     * The title is trimmed so surrounding whitespace from the page does not show in the toolbar.
     */
    private fun onTitleChanged(title: String) {
        fragmentTmPurchaseBinding.toolbar.title.text = title.trim()
    }

    private fun onSubtitleTextChanged(subtitle: String?) {
        fragmentTmPurchaseBinding.toolbar.subtitle.text = subtitle
    }

    private fun onSubtitleDateChanged(subtitle: SubtitleDate) {
        fragmentTmPurchaseBinding.toolbar.subtitle.text = subtitle.toString(requireContext())
    }

    /**
     * Sends the text as a plain-text ACTION_SEND through a chooser. A null text is still put as
     * the extra.
     */
    private fun onShareRequested(it: String?) {
        Timber.e("On Share Called: $it")
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, it)
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.tm_share_via))
        startActivity(shareIntent)
    }

    /**
     * Enables JavaScript and DOM storage, disables file access, and lets the view model extend the
     * default user agent. Mixed content is in compatibility mode. The view model's JS interface is
     * registered under javascriptInterfaceName, the same name onDestroyView removes.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webSettings = fragmentTmPurchaseBinding.webView.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = false
        webSettings.userAgentString = purchaseViewModel.buildUserAgentString(
            webSettings.userAgentString.orEmpty()
        )
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        fragmentTmPurchaseBinding.webView.addJavascriptInterface(
            purchaseViewModel.javascriptInterface, purchaseViewModel.javascriptInterfaceName
        )
        fragmentTmPurchaseBinding.webView.webViewClient = PurchaseWebViewClient(this)

        fragmentTmPurchaseBinding.webView.webChromeClient = object : WebChromeClient() {
            // Console output is logged and then forwarded with the current page URL and an error
            // flag. The view model's return value is what the WebView receives, and true marks the
            // message as handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val consoleToString = consoleMessage?.message()
                val consoleLine = consoleMessage?.lineNumber()
                val consoleSourceId = consoleMessage?.sourceId()
                Timber.e("onConsoleMessage Webview error $consoleToString -- From line $consoleLine of $consoleSourceId")
                return purchaseViewModel.onConsoleMessage(
                    fragmentTmPurchaseBinding.webView.url ?: "",
                    consoleMessage.isError(),
                    consoleMessage?.message()
                )
            }
        }
    }

    /**
     * These observers carry the page-facing actions: panels, JS dialogs, menu refreshes, MFA
     * results, favourite state and login status.
     */
    private fun setWebViewObservers() {
        purchaseViewModel.gEDPMenuItemLiveData.observe(viewLifecycleOwner) { onGedpMenuItemSelected(it) }
        purchaseViewModel.infoLiveData.observe(viewLifecycleOwner) { onOpenEventInfo(it) }
        purchaseViewModel.calendarLiveData.observe(viewLifecycleOwner) { onToggleCalendar(it) }
        purchaseViewModel.refreshMenuLiveData.observe(viewLifecycleOwner) { onWebViewMenuRefresh(it) }
        purchaseViewModel.updateDeviceTokenLiveData.observe(viewLifecycleOwner) {
            onMfaSuccessToWebView(it)
        }
        purchaseViewModel.mfaFailedLiveData.observe(viewLifecycleOwner) { onMfaFailed(it) }
        purchaseViewModel.favoriteLiveData.observe(viewLifecycleOwner) { onFavoriteStateChanged(it) }
        purchaseViewModel.updateLoginLiveData.observe(viewLifecycleOwner) { onLoginStatusChanged(it) }
    }

    /**
     * MORE opens a custom popup anchored to the menu_more view, and a choice there goes back
     * through onGEDPMenuItemClicked. Panel items call the page's open-panel method when isGEDP is
     * set. Otherwise only EVENT_INFO and CALENDAR are handled, as native actions. Items for which
     * shouldOpenWebPanel is false do nothing here.
     */
    private fun onGedpMenuItemSelected(item: TMGEDPPanelItem) {
        if (item == TMGEDPPanelItem.MORE) {
            val purchaseOverflowMenu =
                fragmentTmPurchaseBinding.toolbar.toolbar.findViewById<View>(
                    R.id.menu_more
                )

            // findViewById returns null while the menu_more action is not laid out, and the ?.
            // call then shows nothing.
            val items = purchaseViewModel.getOverflowMenuItems(context?.packageName ?: "")
            purchaseOverflowMenu?.showCustomMenu(items, ::onGedpMenuItemSelectedSelected)
            return
        }
        if (item.shouldOpenWebPanel()) {
            if (purchaseViewModel.isGEDP) {
                _fragmentTmPurchaseBinding?.let { binding ->
                    Timber.e(
                        "Calling JS Open Panel method: %s",
                        UnifiedWebViewUtil.appviewOpenPanel(binding.webView, item.panelId),
                    )
                }
            } else when (item) {
                // native panels
                TMGEDPPanelItem.EVENT_INFO -> purchaseViewModel.onInfoMenuItemClicked()
                TMGEDPPanelItem.CALENDAR -> purchaseViewModel.onCalendarMenuItemClicked()
                else -> Unit
            }
        }
    }

    private fun onGedpMenuItemSelectedSelected(it: TMGEDPPanelItem) =
        purchaseViewModel.onGEDPMenuItemClicked(it)

    /**
     * onCreateMenu clears the menu before inflating so repeated calls do not duplicate entries.
     * onPrepareMenu rebuilds visibility from the view model each time it runs.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.clear()
            menuInflater.inflate(
                R.menu.tm_purchase_menu,
                menu
            )
        }

        // Every panel item is hidden first, then the prioritized item is shown as an action.
        // Example: showOverflow false and visibleItems [(CALENDAR, …)] shows CALENDAR as an action
        // too. With showOverflow true, menu_more is shown. With showOverflow false and no visible
        // items, menu_more is hidden.
        override fun onPrepareMenu(menu: Menu) {
            purchaseMenu = menu
            val packageName = context?.packageName ?: ""
            val menuUiModel = purchaseViewModel.getMenuUiModel(packageName)

            // Hide all menu items
            TMGEDPPanelItem.entries.forEach { item ->
                menu.findItem(item.menuItemId)?.isVisible = false
            }

            // Show and configure prioritized item
            menuUiModel.prioritizedItem?.let { item ->
                menu.findItem(item.menuItemId)?.apply {
                    isVisible = true
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(item.iconRes)
                }
            }

            purchaseViewModel.getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)

            // no overflow && we have a top item in the list right now
            if (!menuUiModel.showOverflow && menuUiModel.visibleItems.isNotEmpty()) {
                val topItem = menuUiModel.visibleItems[0].first
                menu.findItem(topItem.menuItemId)?.apply {
                    isVisible = true
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setIcon(topItem.iconRes)
                }
            } else {
                // Overflow entry follows the overflow flag
                menu.findItem(R.id.menu_more)?.isVisible = menuUiModel.showOverflow
            }
        }

        // Ids that map to no TMGEDPPanelItem are ignored, yet true is still returned, so this
        // provider consumes every item selection.
        override fun onMenuItemSelected(
            menuItem: MenuItem,
        ): Boolean {
            // Handle item selection
            val selectedItem = TMGEDPPanelItem.fromMenuItemId(menuItem.itemId)
            if (selectedItem != null) {
                purchaseViewModel.onGEDPMenuItemClicked(selectedItem)
            }
            return true
        }

        override fun onMenuClosed(menu: Menu) {
        }
    }

    /**
     * Calls a function defined on the page through a javascript: URL; the call has effect only if
     * the current page defines it.
     */
    private fun onOpenEventInfo(@Suppress("UNUSED_PARAMETER") _it: Unit) {
        fragmentTmPurchaseBinding.webView.loadUrl(
            "javascript:window.openEventInfoDialog()"
        )
    }

    private fun onToggleCalendar(@Suppress("UNUSED_PARAMETER") _it: Unit) {
        fragmentTmPurchaseBinding.webView.loadUrl(
            "javascript:window.toggleCalendar()"
        )
    }

    private fun onWebViewMenuRefresh(@Suppress("UNUSED_PARAMETER") _it: Unit) {
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Passes the device verification token to the page through UnifiedWebViewUtil once MFA
     * succeeds.
     */
    private fun onMfaSuccessToWebView(deviceVerificationToken: String) {
        Timber.e(
            "PurchaseFragment appviewMfaCompletedSuccess"
        )
        UnifiedWebViewUtil.appviewMfaCompletedSuccess(
            fragmentTmPurchaseBinding.webView, deviceVerificationToken
        )
    }

    private fun onMfaFailed(it: Event<String>) {
        Timber.e("PurchaseFragment mfaFailedLiveData: $it")
        // The error string reaches the page only while the event still has content.
        it.getContentIfNotHandled()?.let { error ->
            UnifiedWebViewUtil.appviewMfaCompletedFailure(
                fragmentTmPurchaseBinding.webView, error
            )
        }
    }

    private fun onFavoriteStateChanged(it: Boolean?) {
        Timber.e("XXX-PurchaseFragment favoriteLiveData value: $it")
        // The state is kept on the view model so onResume can re-apply the heart icon after the
        // view is recreated. A null value counts as not a favourite.
        purchaseViewModel.favoritesState = it == true
        updateFavoriteMenu(purchaseViewModel.favoritesState)
    }

    private fun onLoginStatusChanged(it: Boolean?) {
        Timber.e("XXX-PurchaseFragment updateLoginLiveData: $it")
        // A null login status throws here.
        val isLoggedIn = it!!
        val webView = fragmentTmPurchaseBinding.webView
        UnifiedWebViewUtil.appviewLoginStatusUpdated(webView, isLoggedIn)
    }

    /**
     * build() returns a Result. On failure tmAuthentication keeps its previous value, or stays
     * uninitialized, which is what onViewCreated checks.
     */
    private suspend fun setupAuthentication() {
        if (!this::tmAuthenticationBuilder.isInitialized) {
            tmAuthenticationBuilder = getKoin().get<TMAuthentication.Builder>(
                parameters = { parametersOf(tmAuthenticationParams) }
            )
        }
        tmAuthenticationBuilder.build(requireActivity())
            .getOrNull()?.let { tmAuthentication = it }
    }

    private fun setupDiscoveryAPI(market: TMMarketDomain) {
        // Koin's inject delegate resolves on first access, which happens in the assignment below
        // with the API key and the chosen market as parameters.
        val api: TMDiscoveryAPI by getKoin().inject(
            parameters = {
                parametersOf(tmPurchase.apiKey, market)
            })
        tmDiscoveryAPI = api
        tmDiscoveryAPI.setContext(requireContext())
    }

    /**
     * The OK button notifies the view model, dismisses the dialog and runs the same back logic as
     * the toolbar.
     */
    private fun showTicketSelectionErrorDialog(errMsg: String?) {
        errorDialog = showErrorDialog(
            R.string.tm_sorry,
            R.string.tm_ticket_selection_error,
            R.string.tm_ok,
            errMsg,
            { dialog: DialogInterface, _: Int ->
                purchaseViewModel.onClose()
                dialog.dismiss()
                goBack()
            })
        errorDialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach with the fragment as owner, so the callback is active only while
        // the fragment is at least STARTED and is removed when it is destroyed.
        setOnBackPressedDispatcher()
    }

    override fun onResume() {
        super.onResume()
        // The favourite icon is refreshed only when the view model accepts this package name.
        if (purchaseViewModel.isTMPackage(requireContext().packageName)) {
            updateFavoriteMenu(purchaseViewModel.favoritesState)
        }
    }

    override fun onPause() {
        super.onPause()
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun setOnBackPressedDispatcher() {
        // The callback disables itself on the first press. Later back presses go to the activity's
        // other callbacks or its default handling instead of goBack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                purchaseViewModel.onBackPressed()
                isEnabled = false
                goBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * The icon is set on the item found in purchaseMenu, so nothing changes before the menu has
     * been prepared.
     */
    private fun updateFavoriteMenu(isFav: Boolean) {
        val iconRes = if (isFav) {
            com.dranotix.foundation.R.drawable.heart_filled
        } else {
            com.dranotix.foundation.R.drawable.heart_unfilled
        }
        val icon = requireActivity().getDrawable(iconRes)
        purchaseMenu?.findItem(R.id.purchase_menu_item_favorite)?.icon = icon
    }

    /**
     * Accessors and setters for the listener fields. A value set after onLoad has run is not
     * passed to onLoad, but later reads of these fields, such as in goBack, see it.
     */
    fun getTmExternalTokenProvider(): ExternalTokenProvider? = tmExternalTokenProvider

    fun getTmPurchaseFavoritesListener(): TMPurchaseFavoritesListener? = tmPurchaseFavoritesListener

    fun getTmPurchaseLogicListener(): TMPurchaseLogicListener? = tmPurchaseLogicListener

    fun getTmPurchaseNavigationListener(): TMPurchaseNavigationListener? = tmPurchaseNavigationListener

    fun getTmPurchaseShareListener(): TMPurchaseSharingListener? = tmPurchaseShareListener

    fun getTmPurchaseUserAnalyticsListener(): TMPurchaseUserAnalyticsListener? = tmPurchaseUserAnalyticsListener

    fun getTmPurchaseWebAnalyticsListener(): TMPurchaseWebAnalyticsListener? = tmPurchaseWebAnalyticsListener

    fun setTmExternalTokenProvider(tmExternalTokenProvider: ExternalTokenProvider?) {
        this.tmExternalTokenProvider = tmExternalTokenProvider
    }

    fun setTmPurchaseFavoritesListener(tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?) {
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
    }

    fun setTmPurchaseLogicListener(tmPurchaseLogicListener: TMPurchaseLogicListener?) {
        this.tmPurchaseLogicListener = tmPurchaseLogicListener
    }

    fun setTmPurchaseNavigationListener(tmPurchaseNavigationListener: TMPurchaseNavigationListener?) {
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
    }

    fun setTmPurchaseShareListener(tmPurchaseShareListener: TMPurchaseSharingListener?) {
        this.tmPurchaseShareListener = tmPurchaseShareListener
    }

    fun setTmPurchaseUserAnalyticsListener(tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?) {
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
    }

    fun setTmPurchaseWebAnalyticsListener(tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?) {
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
    }
}
