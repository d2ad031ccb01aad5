/*
 * Holds the state of the login screen and the tokens it obtains. The UI observes uiState, and
 * every public method replaces uiState with a modified copy rather than changing it in place. The
 * usual sequence is: build the login URL, check installed browsers with
 * getInstalledWebBrowserAppTypes, open either a web view or a custom tab, then pass the returned
 * authorization code to exchangeToken. exchangeToken runs on viewModelScope and stores the access
 * token under its source before it publishes the next action. Both properties have private
 * setters, so only this class changes them.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes.CustomTabCompatibleAppsAvailable
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes.NoWebBrowserAppsAvailable
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState.ScreenState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import kotlinx.coroutines.launch

internal class ModernAccountsLoginViewModel : ViewModel() {
    /**
     * Starts empty. Each successful exchange fills one field through copy, so tokens from earlier
     * sources are kept.
     */
    var accessTokens: AccessTokens = AccessTokens()
        private set

    /**
     * Backed by Compose mutable state, so assigning a new copy triggers recomposition of readers.
     */
    var uiState by mutableStateOf(
        ModernAccountsUiState(),
    )
        private set

    /**
     * These browser packages are dropped from the custom-tab list even when they expose the
     * custom-tabs service.
     */
    private val firefoxPackageNames = listOf(
        "org.mozilla.firefox",
        "org.mozilla.klar",
        "org.mozilla.firefox_beta",
        "org.mozilla.fenix",
    )

    /**
     * Keeps, in input order, the activities whose package answers a service intent with the
     * custom-tabs action. For example, three resolved browsers, where one lacks the service and
     * one is on the excluded list, yield a list of one.
     */
    private fun getPackagesSupportingCustomTabs(
        activity: Activity,
        browserActivities: List<ResolveInfo>,
    ): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()

        for (info in browserActivities) {
            val serviceIntent = Intent()

            serviceIntent.action = CUSTOM_TABS_ACTION
            serviceIntent.setPackage(info.activityInfo.packageName)

            // With flags 0, resolveService returns null when the package declares no matching
            // service.
            if (activity.packageManager.resolveService(serviceIntent, 0) != null &&
                !firefoxPackageNames.contains(info.activityInfo.packageName)
            ) {
                packagesSupportingCustomTabs.add(info)
            }
        }

        return packagesSupportingCustomTabs
    }

    /**
     * Replaces only the field that matches the source. SPORTXR leaves accessTokens unchanged.
     */
    private fun populateAccessTokens(source: AuthSource, authToken: AuthToken) {
        when (source) {
            AuthSource.MFX -> accessTokens = accessTokens.copy(
                mfxAccessToken = authToken.accessToken,
            )

            AuthSource.ARCHTICS -> accessTokens = accessTokens.copy(
                archticsAccessToken = authToken.accessToken,
            )

            AuthSource.HOST -> accessTokens = accessTokens.copy(
                hostAccessToken = authToken.accessToken,
            )

            AuthSource.SPORTXR -> {
            }
        }
    }

    /**
     * Stores the URL only. screenState stays as it is, so the caller still has to choose a web
     * view or a custom tab.
     */
    internal fun buildUrlForLogin(
        urlBuilder: UrlBuilder,
        modernAccountsData: ModernAccountsData,
        language: String,
    ) {
        val url = urlBuilder.buildUrl(
            modernAccountsData = modernAccountsData,
            language = language,
        )
        uiState = uiState.copy(
            url = url,
        )
    }

    internal fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        language: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        loginType: TMAuthentication.LoginType?,
    ) {
        // The coroutine is cancelled when the view model is cleared, so no state update happens
        // after that.
        viewModelScope.launch {
            val loginResponse = loginInteractor.login(
                code = code,
                redirectUri = redirectUri,
                requireMFAEnabled = quickLoginFromUser,
                disableMfaEnabledFromConfiguration = quickLoginDisabledFromConfiguration,
                allowTeamToHostSystemExchange = allowTeamToHostSystemExchange,
                languageTag = language,
                loginType = loginType
            )

            // Tokens are stored before nextAction is published, so UI code reacting to nextAction
            // already sees the updated accessTokens.
            if (loginResponse.authToken != null) {
                populateAccessTokens(
                    source = loginResponse.source,
                    authToken = loginResponse.authToken,
                )
                uiState = uiState.copy(
                    nextAction = loginResponse.nextAction,
                )
            } else {
                // Login was not successful.
                uiState = uiState.copy(
                    errorMessage = "",
                )
            }
        }
    }

    /**
     * Overwrites any earlier message. No method in this class clears errorMessage.
     */
    fun onError(error: String) {
        uiState = uiState.copy(
            errorMessage = error,
        )
    }

    /**
     * Replacing screenState means a web view and a custom tab are never selected at the same time.
     */
    fun showWebView(url: String) {
        uiState = uiState.copy(
            screenState = ScreenState.WebView(
                url = url,
            ),
        )
    }

    /**
     * The package name is kept with the URL so the tab can be bound to that specific browser.
     */
    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(
            screenState = ScreenState.CustomTabClient(
                url = url,
                browserPackageName = browserPackageName,
            ),
        )
    }

    /**
     * MATCH_ALL includes every activity that handles a browsable http VIEW intent, not just the
     * default browser. An empty result means no browser is installed. Otherwise the custom-tab
     * filter decides between the two remaining outcomes.
     */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        val resolvedActivityList = activity.packageManager
            .queryIntentActivities(
                activityIntent,
                PackageManager.MATCH_ALL,
            )
        when {
            resolvedActivityList.isEmpty() -> return NoWebBrowserAppsAvailable
            else -> {
                val tabsBrowsers = getPackagesSupportingCustomTabs(activity, resolvedActivityList)
                return when {
                    tabsBrowsers.isEmpty() -> {
                        NoCustomTabCompatibleAppsAvailable
                    }

                    else -> {
                        CustomTabCompatibleAppsAvailable(tabsBrowsers)
                    }
                }
            }
        }
    }

    /**
     * Clears only nextAction. Tokens, errors and screenState stay as they are.
     */
    fun dismissDialog() {
        uiState = uiState.copy(
            nextAction = null,
        )
    }

    /**
     * A null screenState leaves neither a web view nor a custom tab selected.
     */
    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(
            screenState = null,
        )
    }

    /**
     * Only ever sets fromDeeplink to true. Nothing in this class resets it.
     */
    fun keepActivity() {
        uiState = uiState.copy(
            fromDeeplink = true,
        )
    }

    /**
     * Builds the view model with no arguments and ignores modelClass. The unchecked cast holds
     * only when this class is the one requested.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ModernAccountsLoginViewModel() as T
    }

    private companion object {
        /**
         * The intent action that a browser's custom-tabs service declares it handles.
         */
        const val CUSTOM_TABS_ACTION =
            "android.support.customtabs.action.CustomTabsService"
    }
}
