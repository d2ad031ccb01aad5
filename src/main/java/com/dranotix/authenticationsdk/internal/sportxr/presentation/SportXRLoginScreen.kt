/*
 * Runs a SportXR sign-in inside an activity that sends back a login result and access-token data.
 * onCreate validates the intent extras, injects dependencies through a component found by API key,
 * and saves the view model's state and code verifier to private preferences. After that it shows
 * the Compose Screen, which opens the login page in a Custom Tab or an in-app WebView. The
 * redirect comes back as an ACTION_VIEW intent to onNewIntent, which passes the returned values
 * and the saved ones to the view model for the token exchange. Each outcome also updates the
 * shared LoginStateManager.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject

/**
 * The redirect intent built by SportsXRWebClient uses FLAG_ACTIVITY_SINGLE_TOP, so while this
 * activity is on top it receives the redirect in onNewIntent instead of a new instance being
 * created.
 */
class SportXRLoginScreen : FragmentActivity() {

    /**
     * Stays false when the extra is absent, because Bundle.getBoolean defaults to false. It only
     * reaches the WebView path, as shouldClearCookies.
     */
    private var forceNewSession: Boolean = false

    /**
     * Set by injectSportXRScreen in onCreate. The viewModels delegate calls this factory on first
     * access, so reading viewModel before injection would throw for an uninitialised lateinit.
     */
    @Inject
    internal lateinit var viewModelFactory: SportXRViewModel.Factory

    private val viewModel by viewModels<SportXRViewModel> { viewModelFactory }

    /**
     * Resolved from Koin when the activity object is constructed, so the Koin context must already
     * be started by then.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    // Keeps the state and code verifier of the login request for the deep link callback
    private val sharedPrefs by lazy {
        getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private companion object {
        const val PREFERENCES_NAME = "SportXRPreferences"
        /**
         * These two keys name both the preference entries and the extras that SportsXRWebClient
         * puts on its redirect intent.
         */
        const val SPORTS_XR_STATE_KEY = "sports_xr_state_key"
        const val SPORTS_XR_CODE_VERIFIER_KEY = "sports_xr_code_verifier_key"
        const val SPORTS_XR_CONFIG_PREFS_KEY = "sports_xr_config_key"
        const val API_KEY_PREFS_KEY = "api_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract component and config from intent extras
        val intent = intent
        intent?.extras?.let {
            forceNewSession = it.getBoolean("FORCE_NEW_SESSION")
        }

        // The component is looked up in a map keyed by this API key. The safe cast turns a missing
        // entry or a component of another type into null.
        val apiKey = intent.getStringExtra("EXTRA_API_KEY")
        val component = apiKey?.let {
            val comp = SingletonComponentProvider.componentsMap[it]
            // Check component
            comp as? SportXRComponent
        }

        // Extract SportXR parameters from intent extras
        val sportsXRConfig: SportXR? =
            intent.extras?.getParcelable("SPORTXR_PARAMS_EXTRA_KEY")

        // The first missing value decides the message. For example, apiKey "k" with no
        // SportXRComponent registered gives "Component not found for apiKey=k". The config message
        // appears only when both of the others are present.
        if (apiKey == null || component == null || sportsXRConfig == null) {
            val errorMessage = when {
                apiKey == null -> "API key is null"
                component == null -> "Component not found for apiKey=$apiKey"
                else -> "SportXR configuration is null"
            }
            // Returning right after finish() skips injection and setContent. A finish() inside
            // onCreate also means onResume never runs, so the uninjected viewModel is never read
            // there.
            abortLaunch("SportXRLoginScreen: $errorMessage")
            return
        }

        // Inject dependencies
        val loginComponent = component.loginComponentBuilder()
            .data(sportsXRConfig)
            .build()
        // Only after this line may viewModel, and so the factory, be touched.
        loginComponent.injectSportXRScreen(this)

        // These values are rewritten on every onCreate, including recreation. A null urlData makes
        // putString(null) remove the key, and onNewIntent then falls back to "".
        sharedPrefs.edit {
            putString(
                SPORTS_XR_STATE_KEY,
                viewModel.uiState.urlData?.state
            )
                .putString(
                    SPORTS_XR_CODE_VERIFIER_KEY,
                    viewModel.uiState.urlData?.codeVerifier
                )
        }

        setContent {
            AuthenticationTheme(customColors = component.sdkColors) {
                Screen(
                    uiState = viewModel.uiState,
                    redirectScheme = sportsXRConfig.redirectScheme ?: ""
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_VIEW intents are handled. A redirect that lacks a state or code query
        // parameter passes "" for that value.
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            val returnedState = data?.getQueryParameter("state") ?: ""
            val code = data?.getQueryParameter("code") ?: ""

            // The original values come from the preferences written in onCreate, not from the
            // extras on the incoming intent.
            val originalState =
                sharedPrefs.getString(SPORTS_XR_STATE_KEY, null) ?: ""

            val originalCodeVerifier = sharedPrefs.getString(
                SPORTS_XR_CODE_VERIFIER_KEY,
                null
            ) ?: ""

            handleDeepLink(
                returnedState = returnedState,
                originalState = originalState,
                originalCodeVerifier = originalCodeVerifier,
                code = code
            )
        }
    }

    private fun handleDeepLink(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ) {
        // keepActivity is called before exchangeToken. The state comparison and the code exchange
        // both happen in the view model.
        viewModel.keepActivity()
        viewModel.exchangeToken(returnedState, originalState, originalCodeVerifier, code)
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the first one after onCreate, ends the activity as a cancelled,
        // failed login when the view model has no screen state and no deep-link flag.
        if (viewModel.uiState.screenState == null &&
            !viewModel.uiState.fromDeepLink
        ) {
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun abortLaunch(errorMessage: String) {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun launchLoginWeb() {
        // Does nothing when no URL is available. The Custom Tab path uses the first package the
        // view model reports. Both other browser outcomes fall back to the in-app WebView.
        val url = viewModel.uiState.urlData?.url ?: return
        when (val webBrowserAppTypes = viewModel.getInstalledWebBrowserAppTypes(this)) {
            is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                viewModel.showLoginWebView(url)
                return
            }
            is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                viewModel.showLoginWebView(url)
                return
            }
            is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                val browserPackageName =
                    webBrowserAppTypes.packageNames[0].activityInfo.packageName
                viewModel.showChromeCustomTab(url, browserPackageName)
                return
            }
        }
    }

    @Composable
    internal fun Screen(uiState: SportXRLoginUiStates.LoginScreen, redirectScheme: String) {
        val urlData = uiState.urlData
        val screenState = uiState.screenState
        val error = uiState.error

        // The branches are checked in order, so an error wins over finish. Because the first
        // branch covers a null urlData, the later branches use urlData without a null check.
        when {
            (error || urlData == null) -> {
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(
                            onClick = {
                                setResult(RESULT_CANCELED)
                                finish()
                            }
                        ) {
                            Text(text = "OK")
                        }
                    },
                    title = {
                        Text(text = "Something went wrong")
                    }
                )
                loginStateManager.setCurrentState(
                    ServiceLoginState.LOGIN_FAILED
                )
            }

            // finish() does not stop this block, so LOGGED_IN is still set after the OK result is
            // delivered.
            uiState.finish -> {
                val intent = Intent().apply {
                    putExtra(
                        "ACCESS_TOKEN_DATA",
                        viewModel.uiState.accessTokenData
                    )
                }
                setResult(RESULT_OK, intent)
                finish()

                loginStateManager.setCurrentState(
                    ServiceLoginState.LOGGED_IN
                )
            }

            screenState is SportXRLoginUiStates.LoginScreen.ScreenState.LaunchLoginScreen -> {
                // Keyed on Unit, so recomposition does not restart it. launchLoginWeb runs once
                // while this branch stays in composition.
                LaunchedEffect(Unit) {
                    launchLoginWeb()
                }
            }

            screenState is SportXRLoginUiStates.LoginScreen.ScreenState.WebView -> {
                val url = screenState.url
                ComposeWebView(
                    this,
                    url = url,
                    shouldClearCookies = forceNewSession,
                    client = SportsXRWebClient(
                        context = this,
                        state = urlData.state,
                        codeVerifier = urlData.codeVerifier,
                        redirectScheme = redirectScheme
                    )
                )
            }

            screenState is SportXRLoginUiStates.LoginScreen.ScreenState.CustomTabClient -> {
                val browserPackageName = screenState.browserPackageName
                // The tab is opened during composition. viewModel.cancelLoadCustomTabClient
                // follows right after, in the same pass.
                chromeCustomTabsClient.showLogin(
                    activity = this,
                    url = urlData.url,
                    packageName = browserPackageName
                )
                viewModel.cancelLoadCustomTabClient()
            }

            else -> {}
        }
    }

    /**
     * A nested, non-inner class, so it receives a Context explicitly. It can still read the outer
     * class's private companion keys.
     */
    class SportsXRWebClient(
        private val context: Context,
        private val state: String,
        private val codeVerifier: String,
        private val redirectScheme: String,
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.url?.let {
                // Matches a non-empty scheme only as a prefix of the URL. Returning true
                // stops the WebView from loading the redirect itself.
                if (redirectScheme.isNotEmpty() && it.toString().startsWith(redirectScheme)) {
                    val intent = Intent(Intent.ACTION_VIEW, it, context, SportXRLoginScreen::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra(SPORTS_XR_STATE_KEY, state)
                    intent.putExtra(SPORTS_XR_CODE_VERIFIER_KEY, codeVerifier)
                    context.startActivity(intent)
                    return true
                }
            }
            // Returning false lets the WebView load every non-matching URL itself.
            return false
        }
    }

    /**
     * Filled by the same injectSportXRScreen call as the factory. Only the CustomTabClient branch
     * of Screen uses it.
     */
    @Inject
    lateinit var chromeCustomTabsClient: ChromeCustomTabsClient
}
