/*
 * Runs a login activity that reads its launch extras, finds a dependency component by consumer
 * key, injects itself through that component, builds a login URL in the view model and renders a
 * Compose UI. The UI shows a pre-screen, an embedded web view or an external browser tab,
 * depending on the view model's screen state. The browser comes back through a deep link in
 * onNewIntent, and the view model exchanges its "code" parameter for tokens. The view model's
 * nextAction then either finishes with RESULT_OK and token data or asks to link accounts, which
 * re-injects from the host component and starts the login again. Every failure path sets
 * LOGIN_FAILED on the shared login state manager and finishes with RESULT_CANCELED.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.validation.hasActivityForScheme
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.Blue700
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject

internal class ModernAccountsLoginScreen : FragmentActivity() {

    /**
     * Used only by the viewModels delegate, so the view model must not be touched until injection
     * has filled this lateinit field.
     */
    @Inject
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory
    @Inject
    internal lateinit var loginInteractor: LoginInteractor
    @Inject
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient
    @Inject
    internal lateinit var urlBuilder: UrlBuilder
    @Inject
    internal lateinit var modernAccountsData: ModernAccountsData

    /**
     * Created lazily on first access. In onCreate that first access is in startLogin, which runs
     * only after injectModernAccountsScreen returned non-null.
     */
    private val viewModel: ModernAccountsLoginViewModel by viewModels { factory }

    /**
     * Forwarded to exchangeToken as quickLoginFromUser when the deep link arrives.
     */
    private var quickLogin = false
    /**
     * Set from the extras in onCreate, or a default ModernAccounts Base. Later read for the locale
     * and for the quick-login and exchange flags.
     */
    private lateinit var base: Base
    /**
     * Passed as shouldClearCookies to every embedded web view this screen shows.
     */
    private var forceNewSession: Boolean = false
    private lateinit var landingPageNameAndVersion: String
    private var loginType: TMAuthentication.LoginType? = null
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    private lateinit var modernAccountsChooser: ModernAccountsChooser

    /**
     * When true, the CustomTabClient state is still rendered inside the embedded web view instead
     * of opening an external tab.
     */
    private var openIdLogin = false

    /**
     * Becomes true once a web view or tab is shown and false when an error dialog appears. It is
     * handed to QuickLoginScreen on the next recomposition.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // A missing parcelable extra ends onCreate here, after recording LOGIN_FAILED and
        // finishing with the message as result data.
        val modernAccounts = getModernAccountsExtra() ?: return sendError("Couldn't generated a ModernAccounts object.")

        val clientName = getClientName()
        val autoQuickLogin = getAutoQuickLoginExtra()
        base = getBaseExtra()
        quickLogin = getQuickLoginExtra()
        openIdLogin = getOpenIdLoginExtra()
        forceNewSession = getForceNewSession()
        landingPageNameAndVersion = getLandingPageNameAndVersion()
        loginType = getLoginTypeExtra()

        val apiKey = getConsumerKey(modernAccounts)

        // The safe cast yields null both when no component is registered for the key and when the
        // entry is another type. Both cases end in sendError.
        val singletonComponent = SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent

        if (singletonComponent == null) {
            sendError("Apikey is wrong configured")
        } else {
            val modernAccountsLoginComponent = singletonComponent
                .modernAccountsLoginComponent()
                .build()

            modernAccountsChooser = ModernAccountsChooser(modernAccountsLoginComponent, modernAccounts)

            // Null when choose finds no component for the login type. Non-null means injection
            // ran, so the @Inject fields can be read below.
            val result: Unit? = modernAccountsChooser.choose(loginType)?.injectModernAccountsScreen(this)

            if (result == null) {
                sendError("Modern accounts configuration it's wrong")
            } else {
                // Unlike the other checks, a bad scheme throws IllegalArgumentException out of
                // onCreate instead of finishing through sendError.
                verifyScheme()
                startLogin(modernAccountsData)

                // Placed after startLogin because launchLoginWeb reads uiState.url. If the url is
                // still null, the auto launch does nothing.
                resolveAutoQuickLogin(autoQuickLogin)

                setContent {
                    AuthenticationTheme(
                        customColors = singletonComponent.sdkColors
                    ) {
                        // hasArchtics is true whenever the archtics part of the ModernAccounts
                        // extra is non-null.
                        Screen(
                            clientName = clientName,
                            hasArchtics = modernAccounts.archtics != null,
                            openIdLogin = openIdLogin
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun Screen(clientName: String, hasArchtics: Boolean, openIdLogin: Boolean)
    {
        // The login content is always composed first, so the error and link dialogs below draw
        // over it.
        ShowQuickLoginScreen(clientName,hasArchtics,openIdLogin, ::launchLoginWeb)

        val message = viewModel.uiState.errorMessage
        when {
            // While errorMessage stays set, every recomposition records LOGIN_FAILED again.
            // Pressing Okay calls sendError(null), which finishes with RESULT_CANCELED and no
            // result intent.
            message != null -> {
                isLoading = false
                loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
                AlertDialog(
                    onDismissRequest = { /* Don't do nothing */ },
                    title = {},
                    confirmButton = {
                        Button(onClick = { sendError(null) },
                            colors = ButtonDefaults.buttonColors(
                                contentColor = Color.White , containerColor = Blue700)
                        ) { Text("Okay") }
                    }
                )
            }
        }

        val nextAction = viewModel.uiState.nextAction
        if (nextAction != null) {
            // CloseScreen finishes with the collected tokens. ShowLinkAccounts shows a dialog
            // whose button runs linkAccounts and then dismissDialog.
            when(nextAction) {
                LoginInteractor.NextAction.CloseScreen -> {
                    successfulLogin()
                }
                LoginInteractor.NextAction.ShowLinkAccounts -> {
                    loginStateManager.setCurrentState(ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED)
                    AlertDialog(
                        onDismissRequest = {},
                        title = { Text("You should link your card account") },
                        confirmButton = {
                            Button(onClick = {
                                linkAccounts()
                                viewModel.dismissDialog()
                                },
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = Color.White , containerColor = Blue700)
                            ) { Text("Okay") }
                        }
                    )
                }
            }
        }
    }

    @Composable
    private fun ShowQuickLoginScreen(clientName: String, hasArchtics: Boolean, openIdLogin: Boolean,
                             launchLoginWeb: () -> Unit)
    {
        val uiState = viewModel.uiState
        when {
            // PreScreen is compared by equality, while the other states are matched by type. A
            // null screenState falls to the else branch and shows the same pre-screen.
            uiState.screenState == ModernAccountsUiState.ScreenState.PreScreen -> {
                QuickLoginScreen(clientName,hasArchtics,isLoading, landingPageNameAndVersion, ::openLearnMoreWebView, launchLoginWeb)
            }
            uiState.screenState is ModernAccountsUiState.ScreenState.WebView -> {
                isLoading = true
                // With a null url nothing is drawn for this state.
                uiState.url?.let { ComposeWebView(context = this, url = it, shouldClearCookies = forceNewSession) }
            }
            uiState.screenState is ModernAccountsUiState.ScreenState.CustomTabClient -> {
                isLoading = true
                if (openIdLogin) {
                    uiState.url?.let { url ->
                        ComposeWebView(context = this, url = url, shouldClearCookies = forceNewSession)
                    }
                } else {
                    // The external tab is opened from inside composition using the browser package
                    // stored in the state. cancelLoadCustomTabClient is then called in the same
                    // pass.
                    uiState.url?.let { url ->
                        chromeCustomTabsClient.showLogin(this, url,(uiState.screenState as ModernAccountsUiState.ScreenState.CustomTabClient).browserPackageName)
                        viewModel.cancelLoadCustomTabClient()
                    }
                }
            }
            else -> {
                QuickLoginScreen(clientName,hasArchtics,isLoading, landingPageNameAndVersion, ::openLearnMoreWebView, launchLoginWeb)
            }

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Records the abort before the default back handling finishes the activity.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_ABORTED)

        super.onBackPressed()
    }

    private fun resolveAutoQuickLogin(autoQuickLogin: Boolean) {
        if (autoQuickLogin) {
            launchLoginWeb()
        }
    }

    /**
     * Does nothing without a url. Both no-browser cases use the embedded web view, and otherwise
     * the first compatible browser's package is used.
     */
    private fun launchLoginWeb() {
        val currentUrl = viewModel.uiState.url
        if (currentUrl != null) {
            when(val browsersAppTypes = viewModel.getInstalledWebBrowserAppTypes(this)) {
                is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                    viewModel.showWebView(currentUrl)
                }

                is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                    viewModel.showWebView(currentUrl)
                }

                is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                    // Each packageNames entry is cast to ResolveInfo to reach its activity's
                    // package name.
                    val browserPackageName = (browsersAppTypes.packageNames[0] as ResolveInfo).activityInfo.packageName
                    viewModel.showChromeCustomTab(currentUrl, browserPackageName)
                }
            }
        }
    }

    /**
     * If chooseHost returns a component, the screen is injected again from it, so later reads of
     * the injected fields such as modernAccountsData see the host configuration. The URL is then
     * rebuilt and relaunched. Otherwise the login completes with the tokens gathered so far.
     */
    private fun linkAccounts() {
        modernAccountsChooser.chooseHost()?.let { modernAccountsBaseComponent ->
            modernAccountsBaseComponent.injectModernAccountsScreen(this)
            startLogin(modernAccountsData)
            launchLoginWeb()
        } ?: successfulLogin()
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun openLearnMoreWebView(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (_: Throwable) {
        }
    }

    /**
     * Finishes with RESULT_CANCELED, adding ERROR_MESSAGE only for a non-empty message. For
     * example, sendError("") and sendError(null) both return a null result intent.
     */
    private fun sendError(errorMessage: String?) {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)

        // No result data is returned when there is no message
        val resultIntent = Intent().takeIf { errorMessage?.isNotEmpty() == true }?.also {
            it.putExtra("ERROR_MESSAGE", errorMessage)
        }
        setResult(Activity.RESULT_CANCELED, resultIntent)
        finish()
    }

    private fun startLogin(modernAccountsData: ModernAccountsData) {
        // A null localeString is passed to LocaleHelper as an empty string.
        val localeCode = LocaleHelper.getLocaleForWeb(this, base.localeString ?: "")
        viewModel.buildUrlForLogin(urlBuilder, modernAccountsData, localeCode)
    }

    private fun successfulLogin() {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        setResult(Activity.RESULT_OK, buildLoginIntent())
        finish()
    }

    /**
     * Packs the view model's three tokens into one AccessTokenData extra under ACCESS_TOKEN_DATA.
     */
    private fun buildLoginIntent(): Intent {
        val accessTokens = viewModel.accessTokens
        val accessTokenData = AccessTokenData(
            accessTokens.archticsAccessToken,
            accessTokens.hostAccessToken,
            accessTokens.mfxAccessToken
        )
        return Intent().apply {
            putExtra("ACCESS_TOKEN_DATA", accessTokenData)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only VIEW intents, such as the redirect back from the browser, are treated as deep
        // links.
        if (Intent.ACTION_VIEW == intent.action) {
            handleDeepLink(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // This also runs right after onCreate. With no screen state and no deep-link flag, the
        // activity finishes with no result data.
        if (viewModel.uiState.screenState == null && viewModel.uiState.fromDeeplink.not()) {
            sendError(null)
        }
    }

    private fun handleDeepLink(data: Intent) {
        data.data?.getQueryParameter("code")?.let { code->
            data.data?.apply {
                viewModel.keepActivity()
                viewModel.exchangeToken(
                    loginInteractor = loginInteractor,
                    code = code,
                    redirectUri = "$scheme://$host",
                    language = base.localeString ?: "",
                    quickLoginFromUser = quickLogin,
                    quickLoginDisabledFromConfiguration = base.quickLoginDisabled,
                    allowTeamToHostSystemExchange = base.allowTeamToHostSystemExchange,
                    loginType = loginType
                )
            }
        } ?: viewModel.onError("Error handling deeplink")
    }

    private fun verifyScheme() {
        // A null redirect scheme throws immediately, and a scheme that no manifest activity
        // handles fails the require. Both are IllegalArgumentException.
        modernAccountsData.redirectScheme?.let { schema ->
            require(hasActivityForScheme(schema)) {
                "Scheme '$schema' is not declared in any activity of " +
                        " the AndroidManifest"
            }
        } ?: throw IllegalArgumentException("Scheme wasn't retrieved from Apigee")
    }

    private fun getModernAccountsExtra(): ModernAccounts? {
        return intent.extras?.getParcelable<ModernAccounts>("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY")
    }

    /**
     * Each boolean extra defaults to false, and each string extra defaults to "", when the extras
     * or key are absent.
     */
    private fun getAutoQuickLoginExtra(): Boolean = intent.extras?.getBoolean("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN") ?: false
    /**
     * Without the extra, a default Base for LoginFlow.ModernAccounts is used.
     */
    private fun getBaseExtra(): Base = intent.extras?.getParcelable<Base>("BASE_PARAMS_EXTRA_KEY") ?: Base(LoginFlow.ModernAccounts)
    private fun getClientName(): String = intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""
    private fun getQuickLoginExtra(): Boolean = intent.extras?.getBoolean("MODERN_ACCOUNTS_QUICK_LOGIN") ?: false
    private fun getForceNewSession(): Boolean = intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
    private fun getOpenIdLoginExtra(): Boolean = intent.extras?.getBoolean("OPEN_ID_LOGIN") ?: false
    private fun getLoginTypeExtra(): TMAuthentication.LoginType? {
        return if (intent.extras?.containsKey("LOGIN_TYPE") == true) {
            // The extra holds an ordinal into LoginType.entries. For example, 0 selects the first
            // declared entry.
            TMAuthentication.LoginType.entries[intent.extras?.getInt("LOGIN_TYPE")!!]
        } else {
            null
        }
    }

    private fun getLandingPageNameAndVersion(): String {
        return intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""
    }

    private fun getConsumerKey(modernAccounts: ModernAccounts): String {
        // The host consumer key takes precedence over the mfx one. If neither is present, or the
        // key is null, the result is "", which then goes through the component lookup in onCreate.
        return if (modernAccounts.host != null) {
            modernAccounts.host.consumerKey ?: ""
        } else if (modernAccounts.mfx != null) {
            modernAccounts.mfx.consumerKey ?: ""
        } else
            ""
    }
}
