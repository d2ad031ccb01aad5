/*
 * Drives the login screen's state: it builds the URL data once, moves the screen between a Custom
 * Tab, a WebView or no pending request, and marks it finished or failed after a token exchange.
 * Every change goes through setUiState, which replaces the whole immutable LoginScreen held in a
 * Compose state. A caller first asks getInstalledWebBrowserAppTypes what browsers exist, then
 * picks showChromeCustomTab or showLoginWebView, and later passes the returned state and code to
 * exchangeToken.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen

import kotlinx.coroutines.launch

internal class SportXRViewModel(
    private val sportXRUrlBuilder: SportXRUrlBuilder,
    private val tokenFetcher: SportXRTokenFetcher
) : ViewModel() {

    /**
     * Packages left out of Custom Tab candidates in getPackagesSupportingCustomTabs, compared by
     * exact name.
     */
    private val firefoxPackageNames = listOf(
        "org.mozilla.firefox",
        "org.mozilla.klar",
        "org.mozilla.firefox_beta",
        "org.mozilla.fenix"
    )

    /**
     * buildUrl runs once, at construction, and every later copy keeps its result, since no method
     * here changes urlData.
     */
    private val uiStateDelegate = mutableStateOf(
        LoginScreen(
            urlData = sportXRUrlBuilder.buildUrl()
        )
    )
    /**
     * Reads the Compose state on each access, so each copy starts from the latest value.
     */
    val uiState get() = uiStateDelegate.value

    /**
     * Returns one of three results: no app handles the web intent, some do but none passes the
     * Custom Tabs filter, or the filtered list. Example: three browsers resolve, two expose the
     * service and one of those is excluded, giving a list of one.
     */
    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        // Clears any pending screen request first, even when the lookup then finds no browser.
        setUiState(
            uiState.copy(
                screenState = null
            )
        )
        // An http view intent with the browsable category matches apps that open web links.
        val browserIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))
        // MATCH_ALL asks for every matching activity, not only the default-filtered ones.
        val packagesWhereActionViewResolved =
            activity.packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_ALL)
        if (packagesWhereActionViewResolved.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }
        val packagesSupportingCustomTabs =
            getPackagesSupportingCustomTabs(activity, packagesWhereActionViewResolved)
        if (packagesSupportingCustomTabs.isEmpty()) {
            return WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        }
        return WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesSupportingCustomTabs)
    }

    fun cancelLoadCustomTabClient(){
        setUiState(uiState.copy(screenState = null))
    }

    fun showLoginWebView(url: String) {
        setUiState(uiState.copy(screenState = LoginScreen.ScreenState.WebView(url)))
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        setUiState(
            uiState.copy(
                screenState = LoginScreen.ScreenState.CustomTabClient(
                    url = url,
                    browserPackageName = browserPackageName
                )
            )
        )
    }

    fun exchangeToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ) {
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared and no
        // state is set then.
        viewModelScope.launch {
            val token = tokenFetcher.fetchToken(
                returnedState = returnedState,
                originalState = originalState,
                originalCodeVerifier = originalCodeVerifier,
                code = code
            )
            if (token != null) {
                // Copies the state as it is at completion, so changes made during the fetch are
                // kept; only the access token is set in the new AccessTokenData.
                setUiState(
                    uiState.copy(
                        finish = true,
                        accessTokenData = AccessTokenData(
                            sportXRAccessToken = token.accessToken
                        )
                    )
                )
            } else {
                // A null token, whatever its cause, only sets the error flag; finish stays as it
                // was.
                setUiState(uiState.copy(error = true))
            }
        }
    }

    /**
     * Keeps, in resolve order, each resolved activity whose package exposes the Custom Tabs
     * connection service.
     */
    private fun getPackagesSupportingCustomTabs(
        activity: Activity,
        packagesWhereActionViewResolved: List<ResolveInfo>
    ): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()
        for (info in packagesWhereActionViewResolved) {
            val serviceIntent = Intent()
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION)
            // Targets the service intent at this one package, so resolveService answers only for
            // it.
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Firefox-based browsers are left out even when they offer the Custom Tabs service
            if (activity.packageManager.resolveService(serviceIntent, 0) != null && info.activityInfo.packageName !in firefoxPackageNames) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs
    }

    /**
     * Only sets fromDeepLink; the pending screen and all other fields stay unchanged.
     */
    fun keepActivity() {
        setUiState(uiState.copy(fromDeepLink = true))
    }

    /**
     * The one writer of the state; each call replaces the whole LoginScreen value.
     */
    private fun setUiState(loginScreen: LoginScreen) {
        uiStateDelegate.value = loginScreen
    }

    class Factory(
        private val sportXRUrlBuilder: SportXRUrlBuilder,
        private val tokenFetcher: SportXRTokenFetcher
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SportXRViewModel from the factory's two
         * dependencies.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SportXRViewModel(
            sportXRUrlBuilder = sportXRUrlBuilder,
            tokenFetcher = tokenFetcher
        ) as T
    }
}
